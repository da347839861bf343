/*
 * Runs the merchant home screen: it shows a carousel of promotional images and a grid of sales,
 * view, order, buyer and average-price figures. Once the activity exists, onActivityCreated
 * configures the banner, title bar and pull-to-refresh view. Because auto-refresh is on, the first
 * refresh fires by itself and starts two independent network requests. One result fills the
 * statistic text views and the other rebuilds the banner images. Both results are kept in fields
 * so that the banner click handler and showUI can read them later.
 */
package com.selviro.zd.server.framgent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.WebViewActivity;
import com.selviro.zd.server.base.BaseFragment;
import com.selviro.zd.server.dto.HomeBannerDto;
import com.selviro.zd.server.dto.HomeDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.GlideImageLoader;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Both subscriptions are registered against the DESTROY lifecycle event on lifeCyclePublish, so
 * their results are only delivered while the host is alive.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.tv_today_pay)
    TextView tvTodayPay;
    @BindView(R.id.tv_yesterday_pay)
    TextView tvYesterdayPay;
    @BindView(R.id.tv_week_pay)
    TextView tvWeekPay;
    @BindView(R.id.tv_month_pay)
    TextView tvMonthPay;
    @BindView(R.id.tv_today_scan)
    TextView tvTodayScan;
    @BindView(R.id.tv_yesterday_scan)
    TextView tvYesterdayScan;
    @BindView(R.id.tv_week_scan)
    TextView tvWeekScan;
    @BindView(R.id.tv_month_scan)
    TextView tvMonthScan;
    @BindView(R.id.tv_today_order)
    TextView tvTodayOrder;
    @BindView(R.id.tv_yesterday_order)
    TextView tvYesterdayOrder;
    @BindView(R.id.tv_week_order)
    TextView tvWeekOrder;
    @BindView(R.id.tv_month_order)
    TextView tvMonthOrder;
    @BindView(R.id.tv_today_buyer)
    TextView tvTodayBuyer;
    @BindView(R.id.tv_yesterday_buyer)
    TextView tvYesterdayBuyer;
    @BindView(R.id.tv_today_price)
    TextView tvTodayPrice;
    @BindView(R.id.tv_yesterday_price)
    TextView tvYesterdayPrice;
    @BindView(R.id.x_refresh)
    XRefreshView xRefreshView;
    /**
     * Image URLs handed to the banner, one per non-null banner DTO; the list is replaced as a
     * whole on each banner response rather than appended to.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Latest banner list from the server; the click handler indexes it by banner position, so it
     * must keep the order the images were built in.
     */
    private ArrayList<HomeBannerDto> homeBannerDtos;
    Unbinder unbinder;
    /**
     * Latest statistics payload; showUI reads it only after loadHome has stored a non-null
     * HomeDto.
     */
    private HomeDto homeDto;
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBanner();
        showStatusView();
        initTitle();
        initRefresh();

    }


    private void initTitle() {
        showTitle(R.string.zd_service_text);
        titleBar.setRightImageResource(R.mipmap.icon_bargain);


        titleBar.setRightImageClickListener(this);
    }

    private void initRefresh() {
        xRefreshView.setPullLoadEnable(false);
        // Auto-refresh makes the view call onRefresh on its own, so no explicit first load is made
        // elsewhere; pull-up loading is disabled because neither request is paged.
        xRefreshView.setAutoRefresh(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPinnedContent(true);
        // Every pull-down refresh repeats both requests in full; nothing is merged with earlier
        // results.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                loadData();
                // The spinner is stopped after 200 ms whatever the state of the two requests;
                // their callbacks update the views on their own whenever they return. A tab left
                // within those 200 ms has no view any more.
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (xRefreshView != null) xRefreshView.stopRefresh();
                    }
                }, 200);
            }
        });
    }

    /**
     * The two requests are independent and either may return first, since they write to separate
     * fields and separate views.
     */
    private void loadData() {
        loadHome();
        loadBanner();
    }


    /**
     * 首页轮播图设置
     */
    private void setBanner() {
        homeBanner.setBannerAnimation(Transformer.ZoomOutSlide);
        //设置图片加载器
        homeBanner.setImageLoader(new GlideImageLoader())
                .setIndicatorGravity(6)
                .setDelayTime(3000);
        // Each click opens a web page for the banner at that position; the title, the video field
        // and a URL built from the banner id are passed as extras.
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards against clicks that arrive before any banner data or beyond its end: with
                // 3 banners, position 3 returns here instead of throwing from get.
                if (homeBannerDtos == null|| homeBannerDtos.size() == 0 || homeBannerDtos.size() <= position) return;
                HomeBannerDto homeBannerDto = homeBannerDtos.get(position);
                if (homeBannerDto != null) {
                    Intent intent = new Intent();
                    intent.putExtra("title",getString(R.string.detail_text));
                    intent.putExtra("str",homeBannerDto.getNewsVideo());
                    // The page address is a fixed prefix with the banner id appended, so a banner
                    // with id 42 opens the page with id=42.
                    intent.putExtra("url","http://banner-host.example/pages/Advertisement.html?id="+homeBannerDto.getId());
                    LogUtils.e("url:"+"http://banner-host.example/pages/Advertisement.html?id="+homeBannerDto.getId());
                    intent.setClass(getActivity(),WebViewActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void addImgs() {
        images = new ArrayList<>();
        images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503981233226&di=35be837dbd5f39db7ad155321bc0e777&imgtype=0&src=http%3A%2F%2Fpic.pptbz.com%2Fpptpic%2F201406%2F2014062707410521.jpg");
        images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503981233225&di=fbda36e176d388aa7776c531c918761f&imgtype=0&src=http%3A%2F%2Fscimg.jb51.net%2Fallimg%2F160513%2F14-16051309320L63.jpg"
        );
        images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503981233225&di=9ade2140d4dba39d1c511f7ec0944f21&imgtype=0&src=http%3A%2F%2Fimg1.3lian.com%2F2015%2Fa1%2F122%2Fd%2F75.jpg"
        );

        images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503981233225&di=569c3d4a5078694ec9261abd6b9a94ed&imgtype=0&src=http%3A%2F%2Fatt.x2.hiapk.com%2Fforum%2F201301%2F25%2F112226dxk07htaxudlkazt.jpg"
        );


    }
    /**
     * A single request for page 0 with up to 100 rows fetches every banner at once, so no further
     * banner pages are requested.
     */
    int bannerPage = 0;
    int bannerRows = 100;

    private void loadBanner() {
        // newsHeader and asId are sent with the request exactly as they are held in the fields.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getAss(getToken(), bannerPage, bannerRows,newsHeader,asId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                // The result is cast without checking its type, so any other payload would throw
                // ClassCastException here.
                homeBannerDtos = (ArrayList<HomeBannerDto>) result;
                LogUtils.e("response:" + homeBannerDtos);
                if (homeBannerDtos != null) {
                    images = new ArrayList<>();
                    // Null entries are skipped, so images can be shorter than homeBannerDtos when
                    // the server returns gaps.
                    for (int i = 0; i <homeBannerDtos.size(); i++) {
                        HomeBannerDto homeBannerDto = homeBannerDtos.get(i);
                        if (homeBannerDto != null) {
                            images.add(homeBannerDto.getNewsImgAdd());
                        }
                    }
                    // setImages must come before start so that the carousel begins with the new
                    // list; start is called again on every refresh.
                    homeBanner.setImages(images).start();
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }

    String asId;
    String newsHeader;

    private void loadHome() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getTotalMoney(getToken()), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                // The instanceof check also rejects a null result, so showUI runs only with a real
                // HomeDto.
                if (result instanceof HomeDto){
                    homeDto =   (HomeDto) result;
                    if (homeDto != null) {
                        showUI();
                    }
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }

    /**
     * Copies each figure into its view by concatenating it with an empty string, which turns a
     * numeric or object value into text before it is passed through getNotNULLString.
     */
    private void showUI() {

        tvTodayPay.setText(StringUtils.getNotNULLString(""+homeDto.getDayTotalMoney()));
        tvYesterdayPay.setText(StringUtils.getNotNULLString(""+homeDto.getYesterdayTotalMoney()));
        tvMonthPay.setText(StringUtils.getNotNULLString(""+homeDto.getMonthTotalMoney()));
        tvWeekPay.setText(StringUtils.getNotNULLString(""+homeDto.getWeekdayTotalMoney()));
        tvTodayScan.setText(StringUtils.getNotNULLString(""+homeDto.getDayreadsNum()));
        tvYesterdayScan.setText(StringUtils.getNotNULLString(""+homeDto.getYesterdayreadsNum()));
        tvWeekScan.setText(StringUtils.getNotNULLString(""+homeDto.getWeekdayreadsNum()));
        tvMonthScan.setText(StringUtils.getNotNULLString(""+homeDto.getMonthreadsNum()));
        tvTodayOrder.setText(StringUtils.getNotNULLString(""+homeDto.getDayOrdersNum()));
        tvYesterdayOrder.setText(StringUtils.getNotNULLString(""+homeDto.getYesterdayOrdersNum()));
        tvWeekOrder.setText(StringUtils.getNotNULLString(""+homeDto.getWeekdayOrdersNum()));
        tvMonthOrder.setText(StringUtils.getNotNULLString(""+homeDto.getMonthOrdersNum()));
        tvTodayBuyer.setText(StringUtils.getNotNULLString(""+homeDto.getDayOrdersPayNum()));
        tvYesterdayBuyer.setText(StringUtils.getNotNULLString(""+homeDto.getYesterdayOrdersPayNum()));
        tvTodayPrice.setText(StringUtils.getNotNULLString(""+homeDto.getDayAvgMoney()));
        tvYesterdayPrice.setText(StringUtils.getNotNULLString(""+homeDto.getYesterdayAvgMoney()));

    }


    @Override
    public void onClick(View v) {
        // The only view given this listener is the title bar's right image, so every call here
        // comes from that icon.
        showActivity(BargainActivity.class);
    }
}
