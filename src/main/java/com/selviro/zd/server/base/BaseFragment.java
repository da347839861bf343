/*
 * Fragment counterpart of BaseActivity: it inflates the shared fragment_base frame with a title
 * bar, status spacer and container, and places the subclass layout in the container. The frame is
 * built once and cached in mView, so when the view is recreated the same tree is detached from its
 * old parent and returned again. Loading is lazy: load() runs only when the view is prepared and
 * setUserVisibleHint(true) has been received, and it runs once per onCreateView. Lifecycle events
 * go out on this fragment's own lifeCyclePublish, while subscriptions are handed to the host
 * BaseActivity and live until that activity is destroyed.
 */
package com.selviro.zd.server.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.utils.StatusBarUtil;
import com.selviro.zd.server.widget.TitleBar;

import java.io.Serializable;

import rx.Subscription;
import rx.subjects.PublishSubject;

public abstract class BaseFragment extends Fragment {

    /**
     * Kept across onDestroyView, so the same view tree and its state are reused when the
     * fragment's view is recreated.
     */
    protected View mView;
    protected View contentView;
    protected Unbinder unbinder;
    protected TitleBar titleBar;
    private RelativeLayout mContent;
    private View viewStatus;
    public PublishSubject<ActivityLifeCycleEvent> lifeCyclePublish = PublishSubject.create();
    /**
     * Starts false and changes only in setUserVisibleHint, so a fragment that never gets that call
     * never runs load().
     */
    protected boolean isVisible = false;
    protected boolean isPrepared = false;

    protected abstract int setContentLayout();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused view has to leave its previous parent first, otherwise Android throws
        // IllegalStateException when the same child is added to a second parent.
        if (mView != null) {
            ViewGroup parentView = (ViewGroup) mView.getParent();
            if (parentView != null) {
                parentView.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_base, container, false);
            viewStatus = mView.findViewById(R.id.view_status);
            titleBar = (TitleBar) mView.findViewById(R.id.title);
            mContent = (RelativeLayout) mView.findViewById(R.id.container);
            // Unlike the activity version, the subclass layout fills the container in both
            // directions.
            RelativeLayout.LayoutParams rcgLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The container is passed only to supply layout params; attachToRoot is false, so the
            // view is not added to it.
            contentView = inflater.inflate(setContentLayout(), container, false);
            contentView.setLayoutParams(rcgLayoutParam);
            mContent.addView(contentView);
        }
        // The view is bound again on every onCreateView because onDestroyView unbinds it.
        unbinder = ButterKnife.bind(this, mView);
        // Setting isPrepared again each time lets a recreated view load once more if the fragment
        // is visible.
        isPrepared = true;
        lazyLoad();
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After super, getUserVisibleHint() returns isVisibleToUser, so the flag follows the value
        // just passed.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInVisible();
        }
    }

    protected void load() {
    }

    protected void onInVisible() {
    }

    private void onVisible() {
        lazyLoad();
    }

    /**
     * Example: the hint arrives as true before the view exists, so isPrepared is false and nothing
     * happens. onCreateView then sets isPrepared, and its lazyLoad call runs load(). Clearing
     * isPrepared afterwards stops later visibility changes from loading again until the next
     * onCreateView.
     */
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        load();
        isPrepared = false;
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

    /**
     * Searches the host activity's whole view hierarchy, not only this fragment's, and returns
     * null when the host is not a BaseActivity.
     */
    protected <T extends View> T getView(int id) {
        if (getActivity() instanceof BaseActivity) {
            return (T) ((BaseActivity) getActivity()).findViewById(id);
        }
        return null;
    }

    public void showActivity(Class<? extends BaseActivity> activity) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), activity);
        // Needs an attached host; getActivity() is null once the fragment is detached.
        getActivity().startActivity(intent);
    }

    /**
     * Sets the spacer to the status bar height, reapplies its layout params and makes it visible.
     */
    protected void showStatusView() {
        ViewGroup.LayoutParams params = viewStatus.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(getActivity());
        viewStatus.setVisibility(View.VISIBLE);
        viewStatus.setLayoutParams(params);
    }


    public void showActivity(Class<? extends BaseActivity> activity, Serializable value) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), activity);
        if (value != null) {
            intent.putExtra("value", value);
        }
        // Uses the fragment's own startActivity, so the extra "value" reaches the target's
        // getValue().
        startActivity(intent);
    }

    public void showActivity(Class<? extends BaseActivity> activity, Serializable value, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), activity);
        if (value != null) {
            intent.putExtra("value", value);
        }
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        // DESTROY is emitted before super, while the fragment is still alive.
        lifeCyclePublish.onNext(ActivityLifeCycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifeCyclePublish.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifeCyclePublish.onNext(ActivityLifeCycleEvent.RESUME);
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
     * Throws ClassCastException if the host is not a BaseActivity.
     */
    public void addSubscription(Subscription mSubscription) {
        ((BaseActivity) getActivity()).addSubscription(mSubscription);
    }

    /**
     * Returns the stored user's token, or "" when Hawk holds no user under this key.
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
     * Returns the stored user's id, or "" when no user is stored.
     */
    public String getUserId() {
        if (Hawk.contains("com_selviro_zd_server_utils.UserInfoDto")) {
            UserInfoDto userInfo = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
            return userInfo.getId();
        } else {
            return "";
        }
    }


}
