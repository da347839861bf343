/*
 * Product management screen with two tabs, on-sale goods and stored goods, each a child fragment
 * in a ViewPager. A title-bar button opens EditorGoodsActivity with type 1, but only after a
 * background request has reported that the account has a shop. That request posts the token to
 * app/category/selectGoods_1 when the view is created and on every resume. It writes hasShop and
 * goodsDto, which the button's click listener reads later on the main thread.
 */
package com.selviro.zd.server.framgent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selviro.zd.server.R;
import com.selviro.zd.server.adapter.base.BaseViewPagerFragmentAdapter;
import com.selviro.zd.server.base.BaseFragment;
import com.selviro.zd.server.dto.GetGoods;
import com.selviro.zd.server.dto.GoodsDto;
import com.selviro.zd.server.goods.EditorGoodsActivity;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 商品管理页面
 */
public class GoodsFragment extends BaseFragment {
    @BindView(R.id.shop_tab)
    TabLayout shopTab;
    @BindView(R.id.shop_pager)
    ViewPager shopPager;
    private List<Fragment> fragments;
    private List<String> titles;
    private SellFragment sellFragment;
    private StoreFragment storeFragment;
    private BaseViewPagerFragmentAdapter goodsAdapter;
    private GoodsDto goodsDto;
    /**
     * Stays false until a shop check succeeds, so a tap before the first answer arrives shows the
     * no-shop toast.
     */
    private boolean hasShop = false;


    @Override
    protected int setContentLayout() {
        return R.layout.fragment_shop;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView needs the bound shopTab and shopPager, and it runs before the title bar is set
        // up.
        initView();

        showStatusView();
        showTitle(R.string.goods_manager_text);


        titleBar.setRightTextResource(R.string.add_shop_text);

        // On first display this request and the one in onResume both run, so two calls go out.
        getGoods();

        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasShop) {
                    Intent intent = new Intent(getActivity(), EditorGoodsActivity.class);
                    // goodsDto is whatever the last successful response held.
                    intent.putExtra("value", goodsDto);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    ToastTool.showNormalShort(getActivity(), "该账号还未有店铺！");
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so hasShop and goodsDto are refreshed after returning from
        // the editor.
        getGoods();
    }

    private void initView() {

        addFragment();
        addTitle();

        setContentUI();

    }

    private void setContentUI() {

        shopTab.setTabMode(TabLayout.MODE_FIXED);

        goodsAdapter = new BaseViewPagerFragmentAdapter(getChildFragmentManager(), fragments, titles);


        shopPager.setAdapter(goodsAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive when the user switches
        // tabs.
        shopPager.setOffscreenPageLimit(1);
        goodsAdapter.notifyDataSetChanged();
        // TabLayout builds its tabs from the pager adapter, so this call has to come after
        // setAdapter.
        shopTab.setupWithViewPager(shopPager);
    }

    /**
     * Titles pair with fragments by index, so this order must match addFragment, with the sell tab
     * first and the store tab second.
     */
    private void addTitle() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.sell_goods_text));
        titles.add(getString(R.string.store_goods_text));
    }

    private void addFragment() {
        sellFragment = new SellFragment();
        storeFragment = new StoreFragment();
        fragments = new ArrayList<>();

        fragments.add(sellFragment);
        fragments.add(storeFragment);
    }

    private void getGoods() {
        // A new OkHttpClient is built on each call, and the form body carries only the token.
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", getToken());
        Request request = new Request.Builder().url(HttpUtils.zdServerUrl + "app/category/selectGoods_1").post(builder.build()).build();
        final Call call = client.newCall(request);
        // The callbacks run on an OkHttp background thread and only set fields, touching no views.
        // A failure leaves hasShop and goodsDto unchanged.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole response body into memory at once.
                String json = response.body().string();
                Log.e("获取空对象", json);

                Gson gson = new Gson();
                GetGoods getGoods;
                try {
                    // Malformed JSON ends the callback with hasShop and goodsDto unchanged.
                    getGoods = gson.fromJson(json, GetGoods.class);
                } catch (JsonSyntaxException e) {
                    return;
                }

                // Any code other than "0" clears hasShop but keeps the previous goodsDto.
                if (getGoods != null && "0".equals(getGoods.getCode())) {
                    hasShop = true;
                    goodsDto = getGoods.getData();

                } else {
                    hasShop = false;

                }
            }
        });
    }
}
