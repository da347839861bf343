/*
 * Subscriber base class that pairs a request with a loading dialog and turns failures into toast
 * messages. The constructor creates the dialog with this subscriber as its cancel listener. The
 * dialog is shown when HttpUtils.toSubscribe subscribes, and it is dismissed and discarded on
 * completion or error. Subclasses receive values through _onNext and may override _onError.
 */
package com.selviro.zd.server.http;

import android.content.Context;
import android.util.Log;

import com.selviro.zd.server.R;
import com.selviro.zd.server.listener.ProgressCancelListener;
import com.selviro.zd.server.utils.NetworkUtils;
import com.selviro.zd.server.utils.ToastTool;
import com.selviro.zd.server.widget.view.LoadingDialog;

import rx.Subscriber;

/**
 * 可显示LoadingDialog的订阅者
 */
public abstract class LoadingSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private LoadingDialog loadingDialog;
    private Context context;

    public LoadingSubscriber(Context context) {
        this.context = context;
        loadingDialog = new LoadingDialog(context, this, true);
    }


    /**
     * 完成
     */
    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    private void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field turns later show and dismiss calls into no-ops, so the dialog
            // cannot reappear for this subscriber.
            loadingDialog = null;
        }
    }

    /**
     * 显示Dialog
     */
    public void showProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.showDialog();
        }
    }

    /**
     * 成功返回数据
     *
     * @param t
     */
    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    /**
     * 成功返回数据
     *
     * @param t
     */
    protected abstract void _onNext(T t);

    /**
     * 错误消息
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {

        e.printStackTrace();
        Log.e("==========",e.getMessage()+"==="+e.getLocalizedMessage());
        // Messages are chosen in priority order: no network comes first, then an ApiException's
        // own message, then the generic failure text.
        if (!NetworkUtils.isNetworkConnected(context)) {
            _onError(context.getResources().getString(R.string.net_disable_text));
        } else {
            if (e instanceof ApiException) {
                _onError(((ApiException) e).getMessage());
            } else {

                _onError(context.getResources().getString(R.string.request_failure_text));
            }
        }
        dismissProgressDialog();
    }

    /**
     * 错误消息回调方法，当有错误返回时，调用
     *
     * @param msg
     */
    protected void _onError(String msg) {
        ToastTool.showNormalShort(context, msg);
    }

    @Override
    public void onCancelProgress() {
        // Cancelling the dialog unsubscribes, which stops delivery to this subscriber; the guard
        // skips a second unsubscribe.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }


}
