/*
 * Shows a list of GoodsSpecificationDto entries in the item_g_specification1 layout, one text per
 * row.
 */
package com.selviro.zd.server.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.GoodsSpecificationDto;

import java.util.List;

public class GoodsSpecificationAdapter extends BaseQuickAdapter<GoodsSpecificationDto, BaseViewHolder> {

    public GoodsSpecificationAdapter(@Nullable List<GoodsSpecificationDto> data) {
        super(R.layout.item_g_specification1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecificationDto item) {
        // Only the size is shown; no other field of the entry is bound to the row.
        helper.setText(R.id.good_spe_tv, item.getSize());

    }
}
