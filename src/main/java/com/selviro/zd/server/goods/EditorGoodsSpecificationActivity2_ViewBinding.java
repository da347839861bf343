/*
 * Connects the activity to its views: it looks up the RecyclerView for rvGoodsSpec and routes
 * clicks on the add-color and delete-spec views to onViewClick. It keeps those two views so unbind
 * can detach their listeners. After unbind the activity's field is null, and a second unbind
 * throws.
 */
package com.selviro.zd.server.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class EditorGoodsSpecificationActivity2_ViewBinding implements Unbinder {
    private EditorGoodsSpecificationActivity2 target;

    /**
     * The add-color view, kept so unbind can remove its listener.
     */
    private View view2131296282;
    private View view2131296388;

    @UiThread
    public EditorGoodsSpecificationActivity2_ViewBinding(EditorGoodsSpecificationActivity2 target) {
        // Searches from the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditorGoodsSpecificationActivity2_ViewBinding(final EditorGoodsSpecificationActivity2 target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id or the view is not a RecyclerView, naming the field
        // in the message.
        target.rvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.rv_goods_spec, "field 'rvGoodsSpec'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_color_btn, "method 'onViewClick'");
        view2131296282 = view;
        // A debouncing listener drops rapid repeat clicks before they reach onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_spec_tv, "method 'onViewClick'");
        view2131296388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditorGoodsSpecificationActivity2 target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGoodsSpec = null;

        // Clearing the listeners removes the views' references to the activity.
        view2131296282.setOnClickListener(null);
        view2131296282 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
    }
}
