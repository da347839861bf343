/*
 * A title bar layout that inflates layout_title into itself and keeps handles to its back and
 * right image views and its title, cancel and confirm text views. Its setters each make the
 * affected child visible before setting its text, image or listener. The context passed in must be
 * an Activity, because it is cast at construction and later used for resources, the input method
 * service and finish(). back() wires the back image to hide the keyboard and then finish that
 * activity.
 */
package com.selviro.zd.server.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviro.zd.server.R;

public class TitleBar extends RelativeLayout {

    RelativeLayout rlContent;
    TextView tvConfirm, tvCancel, tvTitle;
    ImageView ivBack, ivRight;

    private Activity activity;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast is unchecked, so a context that is not an Activity, such as an application
        // context, throws ClassCastException here.
        activity = (Activity) context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to the bar, so v is the bar itself
        // and the lookups below search its new children.
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_title, this);
        ivBack = (ImageView) v.findViewById(R.id.iv_back);
        tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
        rlContent = (RelativeLayout) v.findViewById(R.id.rl_content);
        ivRight = (ImageView) v.findViewById(R.id.iv_right_);
    }

    public void setBg(@ColorRes int bg) {
        // bg is a color resource id, resolved through the activity's resources rather than passed
        // in as a raw color value.
        rlContent.setBackgroundColor(activity.getResources().getColor(bg));
    }

    protected void hideSoft() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            // The decor view's token identifies the whole window, so the keyboard is hidden
            // whichever view holds focus.
            View view = activity.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void back(){
        ivBack.setVisibility(VISIBLE);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing once the activity is finishing, so repeated taps do not call finish
                // a second time.
                if(activity != null && !activity.isFinishing()) {
                    hideSoft();
                    activity.finish();
                }
            }
        });
    }

    /**
     * Writes to the same tvConfirm view as setConfirm and setRightTextClickListener.
     */
    public void setRightTextResource(int resourceId){
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setText(resourceId);
    }

    public void setRightTextClickListener(OnClickListener listener){
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setOnClickListener(listener);
    }

    public void setLeftImageViewClickListener(OnClickListener listener){
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(listener);
    }

    public void setRightImageResource(int resourceId){
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(resourceId);
    }


    public void setRightImageClickListener(OnClickListener listener){
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(listener);
    }

    public void setTitle(@StringRes int res) {
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(res);
    }

    public void setTitle(String title) {
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(title);
    }

    public void setConfirm(@StringRes int res) {
        tvConfirm.setVisibility(VISIBLE);
        tvConfirm.setText(res);
    }

    public void setConfirm(String text) {
        tvConfirm.setVisibility(VISIBLE);
        tvConfirm.setText(text);
    }

    public void showConfirm() {
        tvConfirm.setVisibility(VISIBLE);
    }

    public void setCancel(@StringRes int res) {
        tvCancel.setVisibility(VISIBLE);
        tvCancel.setText(res);
    }

    public void setCancel(String text) {
        tvCancel.setVisibility(VISIBLE);
        tvCancel.setText(text);
    }

    public void showCancel() {
        tvCancel.setVisibility(VISIBLE);
    }

    public OnBtnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * This takes an OnBtnClickListener, so it is an overload beside View's
     * setOnClickListener(View.OnClickListener) and does not replace it.
     */
    public void setOnClickListener(OnBtnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnBtnClickListener onClickListener;

    public interface OnBtnClickListener {
        void click(View view);
    }


}
