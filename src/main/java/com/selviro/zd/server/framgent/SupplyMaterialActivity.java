/*
 * Shows three bargain lists as tabs. initUI sets up the title bar, fills the title and fragment
 * lists, then builds the pager adapter from them and ties the tab strip to the pager. The two
 * lists are matched by index, so titles and fragments must be added in the same order.
 */
package com.selviro.zd.server.framgent;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.selviro.zd.server.R;
import com.selviro.zd.server.adapter.base.BaseViewPagerFragmentAdapter;
import com.selviro.zd.server.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的砍价
 */
public class SupplyMaterialActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private BaseViewPagerFragmentAdapter mAdapter;
    private BargainGoingFragment goingFragment;
    private BargainDealFragment dealFragment;
    private BargainFinishFragment finishFragment;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_supply_material;
    }

    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        addTitle();
        addFrag();
        setAdapter();
    }

    private void initTitle() {
        showTitle(R.string.mine_bargain_text);
        titleBar.back();
    }

    private void addTitle() {
        mTitles.add(getString(R.string.going_text));
        mTitles.add(getString(R.string.make_deal_text));
        mTitles.add(getString(R.string.already_finish_text));
    }

    /**
     * Builds a new list on each call but reuses fragments already created, so running it again
     * keeps the same instances.
     */
    private void addFrag() {
        mFragments = new ArrayList<>();
        if (goingFragment == null) goingFragment = new BargainGoingFragment();
        mFragments.add(goingFragment);
        if (dealFragment == null) dealFragment = new BargainDealFragment();
        mFragments.add(dealFragment);
        if (finishFragment == null) finishFragment = new BargainFinishFragment();
        mFragments.add(finishFragment);
    }

    /**
     * Runs only once. An offscreen limit of 1 keeps one page on each side of the current one
     * alive.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(mAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }
}
