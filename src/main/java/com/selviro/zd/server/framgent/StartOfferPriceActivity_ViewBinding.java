/*
 * Links the activity's view fields to the views found by id under a root view. It also routes
 * clicks on the submit button to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the window's decor view as that root. unbind clears every field and detaches
 * the click listener, and it throws IllegalStateException if it is called again.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.selviro.zd.server.R;
import com.selviro.zd.server.widget.RoundAngleImageView;

public class StartOfferPriceActivity_ViewBinding implements Unbinder {
    private StartOfferPriceActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View btnSubmitView;

    @UiThread
    public StartOfferPriceActivity_ViewBinding(StartOfferPriceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartOfferPriceActivity_ViewBinding(final StartOfferPriceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type, so the layout and the field types must stay in step.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.ivModel = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'ivModel'", RoundAngleImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvBargainNum = Utils.findRequiredViewAsType(source, R.id.tv_bargain_num, "field 'tvBargainNum'", TextView.class);
        target.evPrice = Utils.findRequiredViewAsType(source, R.id.ev_price, "field 'evPrice'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The button is looked up once and used both for the btnSubmit field and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // Quick repeat taps are ignored, so a double tap does not reach onViewClicked twice at
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StartOfferPriceActivity target = this.target;
        // target also serves as the bound flag. It is set to null just below, so a second unbind
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.ivModel = null;
        target.tvGoodsName = null;
        target.tvState = null;
        target.tvBargainNum = null;
        target.evPrice = null;
        target.etRemark = null;
        target.recyclerView = null;
        target.btnSubmit = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
