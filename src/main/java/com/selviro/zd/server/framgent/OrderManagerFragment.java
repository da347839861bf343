/*
 * Hosts five order-list fragments as tabbed pages in one ViewPager. onActivityCreated builds the
 * child fragments and the tab titles, then hands both lists to one pager adapter and ties the
 * TabLayout to the pager. The two lists are matched by index, so their orders must stay aligned.
 */
package com.selviro.zd.server.framgent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.selviro.zd.server.R;
import com.selviro.zd.server.adapter.base.BaseViewPagerFragmentAdapter;
import com.selviro.zd.server.base.BaseFragment;
import com.selviro.zd.server.order.AllOrderFragment;
import com.selviro.zd.server.order.AlreadyMailFragment;
import com.selviro.zd.server.order.ReturnOrderFragment;
import com.selviro.zd.server.order.WaitMailFragment;
import com.selviro.zd.server.order.WaitPayFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerFragment extends BaseFragment {


    @BindView(R.id.shop_tab)
    TabLayout shopTab;
    @BindView(R.id.shop_pager)
    ViewPager shopPager;
    /**
     * Pages in tab order; the fragment at index i pairs with the title at index i.
     */
    private List<Fragment> fragments;
    private BaseViewPagerFragmentAdapter goodsAdapter;
    private AllOrderFragment allOrderFragment;
    private WaitPayFragment waitPayFragment;
    private WaitMailFragment waitMailFragment;
    private AlreadyMailFragment alreadyMailFragment;
    private List<String> titles;
    private ReturnOrderFragment returnOrderFragment;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showStatusView();
        showTitle(R.string.order_manager_text);
        initView();
    }

    private void initView() {
        // Both lists must exist before setContentUI passes them to the adapter.
        addFragment();
        addTitle();
        setContentUI();
    }

    private void setContentUI() {
        // The null check keeps a repeated call from replacing the adapter and its pages.
        if (goodsAdapter == null) {
            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            goodsAdapter = new BaseViewPagerFragmentAdapter(getChildFragmentManager(), fragments, titles);
            shopPager.setAdapter(goodsAdapter);
            // Keeps one page on each side of the current one alive.
            shopPager.setOffscreenPageLimit(1);
            goodsAdapter.notifyDataSetChanged();
            // setupWithViewPager builds the tabs from the pager's current adapter, so it must
            // follow setAdapter.
            shopTab.setupWithViewPager(shopPager);
        }
    }

    private void addTitle() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.all_text));
        titles.add(getString(R.string.wait_for_pay_text));
        titles.add(getString(R.string.wait_for_send_goods_text));
        titles.add(getString(R.string.already_goods_text));
        titles.add("退货/退款");
    }

    private void addFragment() {

        allOrderFragment = new AllOrderFragment();
        waitPayFragment = new WaitPayFragment();
        waitMailFragment = new WaitMailFragment();
        alreadyMailFragment = new AlreadyMailFragment();
        returnOrderFragment = new ReturnOrderFragment();

        fragments = new ArrayList<>();
        fragments.add(allOrderFragment);
        fragments.add(waitPayFragment);
        fragments.add(waitMailFragment);
        fragments.add(alreadyMailFragment);
        fragments.add(returnOrderFragment);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_shop;
    }
}
