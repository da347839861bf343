/*
 * Binds the location-picking activity's title bar, search field, confirm and cancel texts, map,
 * locate icon and result list to its fields by resource id, and clears those fields again on
 * unbind. The one-argument constructor only picks the window's decor view as the search root and
 * hands off to the two-argument constructor, which does every lookup. Bindings are one-shot: after
 * unbind the target reference is gone, so a second unbind throws.
 */
package com.selviro.zd.server.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.selviro.zd.server.R;

public class ChoiceLocationActivity_ViewBinding implements Unbinder {
    private ChoiceLocationActivity target;

    @UiThread
    public ChoiceLocationActivity_ViewBinding(ChoiceLocationActivity target) {
        // The decor view is the window's root, so any id inflated into the activity's content can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceLocationActivity_ViewBinding(ChoiceLocationActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view is not of
        // the stated class; the quoted text names the field in that error.
        target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.etPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'etPlace'", AutoCompleteTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        // underLine is stored as a plain View, so no cast check is made for it.
        target.underLine = Utils.findRequiredView(source, R.id.under_line, "field 'underLine'");
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.ivLoc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'ivLoc'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields is what makes a repeated unbind hit the
        // exception above instead of running twice.
        this.target = null;

        target.ivTitleBack = null;
        target.tvCancel = null;
        target.etPlace = null;
        target.tvTitle = null;
        target.tvConfirm = null;
        target.underLine = null;
        target.mapView = null;
        target.ivLoc = null;
        target.recyclerView = null;
    }
}
