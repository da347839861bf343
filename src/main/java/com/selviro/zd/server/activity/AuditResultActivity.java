/*
 * Shows the audit result by placing one of two fragments, an under-review panel or an
 * authentication-failure panel, into the fl_content container. initUI sets the title and back
 * button, creates both fragments, then lets loadData pick one from the launching Intent's extras.
 * The "audit" extra is checked first, then "authenticateFailure"; with neither, nothing is shown.
 * shift hides the other fragment and attaches the chosen one if needed.
 */
package com.selviro.zd.server.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;

// 审核结果显示
public class AuditResultActivity extends BaseActivity {
    UnderReviewFragment underReviewFragment;
    AuthenticateFailureFragment authenticateFailureFragment;

    private FragmentManager fm;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_audit_result;
    }

    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        initFragmentManager();
        loadData();
    }

    private void initTitle() {
        showTitle(R.string.audit_result_text);
        titleBar.back();
    }

    private void loadData() {
        // recreated (e.g. on rotation): the fragment manager has put the shown fragment back already
        if (!fm.getFragments().isEmpty()) return;
        Intent intent = getIntent();
        if (intent.hasExtra("audit")) {
            shift(underReviewFragment, authenticateFailureFragment);
        } else if (intent.hasExtra("authenticateFailure")) {
            shift(authenticateFailureFragment, underReviewFragment);
        }
    }

    private void initFragmentManager() {
        fm = getSupportFragmentManager();
        // Both fragments must exist before loadData calls shift, which dereferences them.
        if (underReviewFragment == null) {
            underReviewFragment = new UnderReviewFragment();
        }
        if (authenticateFailureFragment == null) {
            authenticateFailureFragment = new AuthenticateFailureFragment();
        }
    }

    private void shift(Fragment showFragment, Fragment hideFragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        // Adding a fragment that is already added throws, so an attached fragment is only shown
        // again.
        if (showFragment.isAdded()) {
            transaction.hide(hideFragment).show(showFragment).commit();
        } else {
            transaction.hide(hideFragment).add(R.id.fl_content, showFragment).show(showFragment).commit();
        }
    }
}
