/*
 * Holds a RecyclerView item view as the typed field v, and binds this holder's ButterKnife fields
 * against that view as soon as the holder is built.
 */
package com.selviro.zd.server.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder<V extends View> extends RecyclerView.ViewHolder {

    protected V v;

    public BaseViewHolder(V v) {
        super(v);
        this.v = v;
        ButterKnife.bind(this, v);
    }
}
