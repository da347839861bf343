/*
 * Fills list rows in the item_latlng layout from LatLngBean items, showing each location's name
 * and description.
 */
package com.selviro.zd.server.map;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.LatLngBean;

import java.util.List;

public class LocationAdapter extends BaseQuickAdapter<LatLngBean, BaseViewHolder> {

    public LocationAdapter(@Nullable List<LatLngBean> data) {
        super(R.layout.item_latlng, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LatLngBean item) {
        helper.setText(R.id.tv_name, item.getLocName())
                .setText(R.id.tv_desc, item.getLocDesc());
    }
}
