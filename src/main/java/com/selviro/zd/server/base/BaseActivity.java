/*
 * Wraps each subclass's layout in a shared frame that holds a title bar, a status-bar spacer and a
 * container, and opens a database session for the screen. It also subscribes to RxBus so that a
 * CheckTokenIllegalEvent sends the user back to login. onCreate runs in a fixed order: the token
 * subscription, then loadDB, then the frame plus setContentLayout() inflated into the container,
 * then setContentView (which calls setStatusBar), then the ButterKnife bind, registration with
 * ActivityCollectorUtils, and finally initUI. Lifecycle changes are re-emitted on
 * lifeCyclePublish. Subscriptions gathered through addSubscription are dropped together in
 * onDestroy, along with the database helper.
 */
package com.selviro.zd.server.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.LoginActivity;
import com.selviro.zd.server.dto.DaoMaster;
import com.selviro.zd.server.dto.DaoSession;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.rx.CheckTokenIllegalEvent;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.utils.ActivityCollectorUtils;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StatusBarUtil;
import com.selviro.zd.server.widget.TitleBar;

import java.io.Serializable;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends FragmentActivity {
    protected View mView;
    protected DaoSession daoSession;
    private View viewStatus;
    protected TitleBar titleBar;
    private Unbinder unbinder;
    private DaoMaster.DevOpenHelper devOpenHelper;
    /**
     * Stays null until the first addSubscription call; onDestroy checks for null before
     * unsubscribing.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * A PublishSubject replays nothing, so an observer that subscribes late misses the lifecycle
     * events already emitted.
     */
    public  PublishSubject<ActivityLifeCycleEvent> lifeCyclePublish = PublishSubject.create();
    private RelativeLayout mContent;
    //标记程序是否已从后台唤醒
    public static boolean isActive;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.e("activity" + this.toString());
        // The keyboard starts hidden, and when it opens the window pans instead of resizing; the
        // screen is locked to portrait.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        doCheckTokenEvent();
        // Runs before initUI, so subclasses can use daoSession there.
        loadDB();
        mView = LayoutInflater.from(this).inflate(R.layout.activity_base, null, false);
        titleBar = (TitleBar) mView.findViewById(R.id.title);
        viewStatus = mView.findViewById(R.id.view_status);
        mContent = (RelativeLayout) mView.findViewById(R.id.container);
        // The subclass layout fills the container's width, while its height wraps its content.
        RelativeLayout.LayoutParams rcgLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentLayout = LayoutInflater.from(this).inflate(setContentLayout(), null, false);
        contentLayout.setLayoutParams(rcgLayoutParam);
        mContent.addView(contentLayout);
        // Goes through the override below, so setStatusBar runs here, before ButterKnife has bound
        // any fields.
        setContentView(mView);
        // Binding after setContentView lets ButterKnife find views in both the shared frame and
        // the subclass layout.
        unbinder = ButterKnife.bind(this);
        // Registered so that ActivityCollectorUtils.finishAll in the token handler can close this
        // screen too.
        ActivityCollectorUtils.addActivity(this);
        // Called last, when views are bound, the title bar is looked up and daoSession is open.
        initUI();
    }

    /**
     * Returns the layout resource that onCreate inflates into the container below the title bar.
     */
    protected abstract int setContentLayout();

    public void initUI() {
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setStatusBar();
    }

    /**
     * Hook called from setContentView; fields bound by ButterKnife are still null when it runs.
     */
    protected void setStatusBar() {
    }


    /**
     * The unchecked cast only fails where the result is assigned, so a wrong T throws
     * ClassCastException at the call site; a missing id returns null.
     */
    protected <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    /**
     * 设置标题，并且对显示状态进行设置
     */
    protected void showTitle(@StringRes int title) {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(title);
    }

    /**
     * 设置标题，并且对显示状态进行设置
     */
    protected void showTitle(String title) {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(title);
    }

    public void showActivity(Class<? extends BaseActivity> activity) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        startActivity(intent);
    }

    /**
     * Reads the "value" extra that the showActivity overloads attach; it returns null when the
     * caller passed no value.
     */
    public Serializable getValue() {
        Intent intent = getIntent();
        return intent.getSerializableExtra("value");
    }

    /**
     * A null value adds no extra, so the target's getValue() returns null.
     */
    public void showActivity(Class<? extends BaseActivity> activity, Serializable value) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        if (value != null) {
            intent.putExtra("value", value);
        }
        startActivity(intent);
    }

    /**
     * The result comes back to onActivityResult with the same requestCode.
     */
    public void showActivity(Class<? extends BaseActivity> activity, Serializable value, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        if (value != null) {
            intent.putExtra("value", value);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Sets the spacer's height to the status bar height by changing its existing layout params
     * object in place.
     */
    protected void showStatusView() {
        ViewGroup.LayoutParams params = viewStatus.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
    }

    /**
     * The colour resource id is resolved to a colour value before it is applied as the spacer's
     * background.
     */
    protected void showStatusView(@ColorRes int color) {
        ViewGroup.LayoutParams params = viewStatus.getLayoutParams();
        viewStatus.setBackgroundColor(getResources().getColor(color));
        params.height = StatusBarUtil.getStatusBarHeight(this);
    }

    @Override
    protected void onDestroy() {
        // Order matters: views are unbound, DESTROY is emitted so observers tied to it can end,
        // then all collected subscriptions (the RxBus one included) are dropped and the database
        // helper is closed.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        lifeCyclePublish.onNext(ActivityLifeCycleEvent.DESTROY);
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        if (devOpenHelper != null) {
            devOpenHelper.close();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // START and RESUME are emitted after super; PAUSE and STOP are emitted before super.
        lifeCyclePublish.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    public void onPause() {
        lifeCyclePublish.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifeCyclePublish.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    /**
     * Returns the token of the UserInfoDto that Hawk stores under this key, or "" when no user is
     * stored, for example after the token handler calls Hawk.deleteAll.
     */
    public String getToken() {
        if (Hawk.contains("com_selviro_zd_server_utils.UserInfoDto")) {
            UserInfoDto userInfo = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
            return userInfo.getToken();
        } else {
            return "";
        }
    }

    /**
     * Same lookup as getToken, but it returns the stored user's id; it also gives "" when no user
     * is stored.
     */
    public String getHXUserName() {
        if (Hawk.contains("com_selviro_zd_server_utils.UserInfoDto")) {
            UserInfoDto userInfo = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
            return userInfo.getId();
        } else {
            return "";
        }
    }

    /**
     * The composite is created lazily. Under RxJava 1, once onDestroy has unsubscribed it,
     * anything added later is unsubscribed at once.
     */
    public void addSubscription(Subscription mSubscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(mSubscription);
    }

    private void doCheckTokenEvent() {
        // Receives every object posted to RxBus and acts only on CheckTokenIllegalEvent.
        Subscription eventSubscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Every live BaseActivity receives this event. The first one clears all Hawk
                // storage, finishes the collected activities, starts LoginActivity and finishes
                // itself; the others are finishing by then and do nothing.
                if (o instanceof CheckTokenIllegalEvent && !isFinishing()) {
                    Hawk.deleteAll();
                    ActivityCollectorUtils.finishAll();
                    showActivity(LoginActivity.class, null);
                    finish();
                }
            }
        });
        // Adding it to the composite stops this activity from reacting to bus events after
        // onDestroy.
        addSubscription(eventSubscription);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super may already have finished the activity; the keyboard is then hidden using the
        // decor view's window token.
        hideSoft();
    }

    protected void hideSoft() {
        // Does nothing when the input method service is unavailable; the 0 passes no hide flags.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lifeCyclePublish.onNext(ActivityLifeCycleEvent.RESUME);
        //极光统计分析
        JPushInterface.onResume(this);//极光统计时长
        // Subscribers receive RESUME twice for each resume, once before and once after the JPush
        // call.
        lifeCyclePublish.onNext(ActivityLifeCycleEvent.RESUME);
        // isActive is static and shared by every BaseActivity, so the log line fires only on a
        // resume that finds it false.
        if (!isActive) {
            isActive = true;
            Log.i("ACTIVITY", "程序从后台唤醒");
        }
    }

    /**
     * 加载数据库
     */
    private void loadDB() {
        // Each activity opens its own helper on the same database name; onDestroy closes it.
        devOpenHelper = new DaoMaster.DevOpenHelper(BaseActivity.this, "com.selviro.zd.server.db", null);
        DaoMaster daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    /**
     * Null until onCreate has run loadDB.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
