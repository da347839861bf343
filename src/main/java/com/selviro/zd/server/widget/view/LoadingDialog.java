/*
 * A Handler that shows and hides a loading Dialog, either through direct calls or through messages
 * whose what is SHOW_PROGRESS_DIALOG or DISMISS_PROGRESS_DIALOG. The context is held only through
 * a weak reference and must be an Activity, since it is cast to check its finishing and destroyed
 * state. The dialog is built lazily on the first show and reused while it exists. It is dropped
 * after dismiss, so the next show builds a fresh one. Cancelling it, when cancelable allows that,
 * notifies the ProgressCancelListener.
 */
package com.selviro.zd.server.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.selviro.zd.server.R;
import com.selviro.zd.server.listener.ProgressCancelListener;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Handler{

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    private Context context;
    /**
     * Weak, so this handler does not on its own keep the activity from being collected.
     */
    private final WeakReference<Context> reference;

    private ProgressCancelListener mProgressCancelListener;

    private Dialog load = null;

    private boolean cancelable;

    public LoadingDialog(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        reference = new WeakReference<>(context);
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void create() {
        if (load == null) {
            context = reference.get();
            if(context != null) {
                load = new Dialog(context, R.style.load_dialog_style_);
                View view = LayoutInflater.from(context).inflate(R.layout.loading_view, null);
                load.setCanceledOnTouchOutside(false);
                load.setCancelable(cancelable);
                load.setContentView(view);
                load.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mProgressCancelListener != null){
                            mProgressCancelListener.onCancelProgress();
                        }
                    }
                });
                load.getWindow().setGravity(Gravity.CENTER);
            }
        }

        // load is still null here when the activity has already been collected, and nothing is
        // shown then.
        if(load == null) {
            return;
        }

        // isDestroyed requires API 17, which is why this path is marked RequiresApi
        // JELLY_BEAN_MR1.
        if (!load.isShowing() && context != null && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            load.show();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showDialog(){
        create();
    }

    public void dismiss() {
        context = reference.get();
        if (load != null && load.isShowing() && !((Activity) context).isDestroyed()) {
            load.dismiss();
            // Cleared so that the next showDialog creates a new dialog instead of reusing this
            // one.
            load = null;
        }
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case SHOW_PROGRESS_DIALOG:
                showDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismiss();
                break;
            default:
                break;
        }
    }

}
