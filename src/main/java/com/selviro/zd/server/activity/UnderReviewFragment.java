/*
 * Fragment whose only behaviour is supplying fragment_under_review as its layout to BaseFragment.
 */
package com.selviro.zd.server.activity;

import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseFragment;

public class UnderReviewFragment extends BaseFragment {


    @Override
    protected int setContentLayout() {
        return R.layout.fragment_under_review;
    }
}
