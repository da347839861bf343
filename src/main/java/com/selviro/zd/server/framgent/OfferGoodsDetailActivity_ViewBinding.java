/*
 * Wires the views of OfferGoodsDetailActivity to its fields and routes taps on the quote button
 * and the chat row to onViewClicked; unbind undoes all of it. The constructor must run after the
 * layout is set, since each required lookup throws when its view is absent. unbind may be called
 * only once, and afterwards the activity's bound fields are null.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.selviro.zd.server.R;

public class OfferGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which also marks the bindings as released.
     */
    private OfferGoodsDetailActivity target;

    /**
     * Clickable views are kept so unbind can detach their listeners.
     */
    private View bargainView;
    private View rvLayView;

    @UiThread
    public OfferGoodsDetailActivity_ViewBinding(OfferGoodsDetailActivity target) {
        // Binding to an activity searches its whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfferGoodsDetailActivity_ViewBinding(final OfferGoodsDetailActivity target, View source) {
        this.target = target;

        // Writes straight into the activity's package-visible fields, so those fields cannot be
        // private and this class must stay in the same package.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.tvBargainNum = Utils.findRequiredViewAsType(source, R.id.tv_bargain_num, "field 'tvBargainNum'", TextView.class);
        target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
        target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
        View view;
        // The button is looked up as a plain View first, so the same reference can carry both the
        // field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_bargain, "field 'btnBargain' and method 'onViewClicked'");
        target.btnBargain = Utils.castView(view, R.id.btn_bargain, "field 'btnBargain'", Button.class);
        bargainView = view;
        // The debouncing listener drops rapid repeat taps, then forwards the clicked view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvDan = Utils.findRequiredViewAsType(source, R.id.tv_dan, "field 'tvDan'", TextView.class);
        target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'ivRight3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rv_lay, "field 'rvLay' and method 'onViewClicked'");
        target.rvLay = Utils.castView(view, R.id.rv_lay, "field 'rvLay'", LinearLayout.class);
        rvLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OfferGoodsDetailActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tvGoodsTitle = null;
        target.tvBargainNum = null;
        target.tvGoodsDesc = null;
        target.tvSpec = null;
        target.tvColor = null;
        target.tvAddress = null;
        target.tvInvoice = null;
        target.tvValidDate = null;
        target.btnBargain = null;
        target.tvNumber = null;
        target.tvDan = null;
        target.ivRight3 = null;
        target.rvLay = null;

        // Removing the listeners drops their references to the activity.
        bargainView.setOnClickListener(null);
        bargainView = null;
        rvLayView.setOnClickListener(null);
        rvLayView = null;
    }
}
