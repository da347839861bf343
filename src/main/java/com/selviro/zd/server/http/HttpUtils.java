/*
 * Builds Retrofit service proxies for three base URLs and runs their calls through a shared Rx
 * pipeline. Each getter creates a fresh Retrofit and OkHttpClient whose interceptors add JSON and
 * cache headers and, when debug is on, log bodies. init must supply the context and debug flag
 * first: the header interceptor reads the context on every request, and the logging level is read
 * when each client is built. toSubscribe unwraps the response envelope through RxHelper, ties the
 * call to a lifecycle event, routes it through RetrofitCache and shows the subscriber's loading
 * dialog when subscription starts.
 */
package com.selviro.zd.server.http;

import android.content.Context;

import com.google.gson.Gson;
import com.selviro.zd.server.utils.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.PublishSubject;

/**
 * 网络请求工具
 */
public class HttpUtils {
    /**
     * Read in getInterceptor each time a client is built; it is false until init runs, so clients
     * built before then log nothing.
     */
    private boolean debug;
    private final String queryBankTypeUrl;

    /**
     * Lazily created singleton; see getInstance.
     */
    private static HttpUtils instance;
    /**
     * Set by init and read by HttpHeadInterceptor for the network check on each request.
     */
    private Context context;
    public String imgUrl;

    /**
     * 是否是测试环境
     */
    public static boolean isTest = false;
    /**
     * 接口IP地址
     */
    public static String IP;
    /**
     * zd后台服务器地址
     */
    private final String zdLogisticsUrl;
    public static String zdServerUrl;
    static {
        // isTest is initialized above this block, so it is still false here and the non-test host
        // is chosen. Assigning isTest later does not recompute IP or zdServerUrl, because this
        // block runs only once, when the class loads.
        if (isTest) IP = "http://203.0.113.2";
        else IP = "http://203.0.113.1";
        zdServerUrl = IP + "/server/";
    }

    /**
     * The bank-card and image base URLs are fixed here; zdLogisticsUrl appends port 8080 to IP.
     */
    public HttpUtils() {
        //获得所属银行和银行卡接口
        queryBankTypeUrl = "https://ccdcapi.alipay.com/";
        zdLogisticsUrl = IP+":8080/server/";
        imgUrl="https://api.qiniu.com/status/";
    }


    /**
     * Null is checked twice so the lock is only taken while no instance exists; the inner check
     * stops two threads that both saw null from each creating an instance.
     */
    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化请求框架，仅限调用一次
     *
     * @param context
     */
    public void init(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;

        HttpHead.init(context);


    }


    /**
     * 创建请求实例
     *
     * @param service 请求接口类
     * @param <T>     Type
     * @return
     */
    public <T> T getServer(Class<T> service) {
        // Every call builds a new Retrofit and OkHttpClient, so calling this for each request
        // repeats that work each time.
        return getBuilder(zdServerUrl).build().create(service);
    }

    public <T> T getQueryBankCardServer(Class<T> service) {
        return getBuilder(queryBankTypeUrl).build().create(service);
    }

    public <T> T getImgServer(Class<T> service) {
        return getBuilder(imgUrl).build().create(service);
    }

    private Retrofit.Builder getBuilder(String baseUrl) {
        // Retrofit consults converter factories in the order they were added, so
        // NullOnEmptyConverterFactory sees a response body before Gson does.
        Retrofit.Builder builder = new Retrofit.Builder();
        //创建Retrofit
        builder.client(getOkClient());
        //添加baseurl
        builder.baseUrl(baseUrl);
        //空字符串转化成null
        builder.addConverterFactory(new NullOnEmptyConverterFactory());
        //添加转换工厂（gson）
        builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        //添加回调适配器（支持rxjava）
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder;
    }

    private OkHttpClient getOkClient() {
        return getUnSafeOkHttpClient();
    }


    /**
     * 创建OkHttpClient，https证书使用系统默认校验
     */
    public OkHttpClient getUnSafeOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HttpHeadInterceptor());
        // Each timeout is 200000 ms, that is 200 seconds.
        builder.readTimeout(200000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(200000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(200000, TimeUnit.MILLISECONDS);
        // Application interceptors run in the order added, so this one runs after the header
        // interceptor and the logged requests include the Accept and Cache-Control headers.
        builder.addInterceptor(getInterceptor());
        return builder.build();
    }

    /**
     * 设置是否输出日志
     *
     * @return
     */
    private HttpLoggingInterceptor getInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        if (debug) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        return interceptor;
    }

    /**
     * 添加请求头
     */
    class HttpHeadInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder =
                    chain.request().newBuilder();
            builder.addHeader("Accept", "application/json;versions=1");
            // Cache-Control is chosen per request from current connectivity: max-age=60 when
            // connected, otherwise only-if-cached with max-stale of 60*60*24*28 = 2419200 seconds,
            // which is 28 days.
            if (NetworkUtils.isNetworkConnected(context)) {
                //有网络时 设置缓存超时时间60秒
                int maxAge = 60;
                builder.addHeader("Cache-Control", "public, max-age=" + maxAge);
            } else {
                //无网络时，设置超时为4周  只对get有用,post没有缓冲
                int maxStale = 60 * 60 * 24 * 28;
                builder.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
            }
            return chain.proceed(builder.build());
        }
    }


    /**
     * 获取数据
     *
     * @param observable Observable
     * @param subscriber LoadingSubscriber 订阅者
     * @param EVENT      ActivityLifeCycleEvent 生命周期
     * @param lifecycle  PublishSubject<ActivityLifeCycleEvent> 绑定生命周期
     */
    public void toSubscribe(Observable observable, final LoadingSubscriber subscriber, final ActivityLifeCycleEvent EVENT, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        // An empty cache key with writeCache false and skipCache false sends the call through
        // RetrofitCache's concat path. Any value stored under that key would be emitted instead of
        // the network result, and nothing is written back. The dialog is shown in doOnSubscribe,
        // when subscription starts.
        RetrofitCache.load("", observable

                .compose(RxHelper.handleResult(EVENT, lifecycle))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        subscriber.showProgressDialog();
                        //网络请求进行中
                    }
                }), false, false)
                .subscribe(subscriber);
    }

    /**
     * 获取数据
     *
     * @param observable   Observable
     * @param subscriber   LoadingSubscriber 订阅者
     * @param EVENT        ActivityLifeCycleEvent 生命周期
     * @param lifecycle    PublishSubject<ActivityLifeCycleEvent> 绑定生命周期
     * @param isShowDialog boolean 是否显示弹框
     */
    public void toSubscribe(Observable observable, final LoadingSubscriber subscriber, final ActivityLifeCycleEvent EVENT, PublishSubject<ActivityLifeCycleEvent> lifecycle, final boolean isShowDialog) {
        // Uses the same pipeline as the overload above, except that the dialog is shown only when
        // isShowDialog is true.
        RetrofitCache.load("", observable

                .compose(RxHelper.handleResult(EVENT, lifecycle))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isShowDialog)
                            subscriber.showProgressDialog();
                        //网络请求进行中
                    }
                }), false, false)
                .subscribe(subscriber);
    }

}
