/*
 * Binds each GoodsColorDto into an item_edit_goods_spec row, showing its color, price and
 * quantity. Its edit and delete buttons report taps through the adapter's child-click listener.
 */
package com.selviro.zd.server.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.GoodsColorDto;

import java.util.List;

public class EditGoodsSpecificationAdapter extends BaseQuickAdapter<GoodsColorDto, BaseViewHolder> {

    public EditGoodsSpecificationAdapter(@Nullable List<GoodsColorDto> data) {
        super(R.layout.item_edit_goods_spec, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsColorDto item) {
        helper.setText(R.id.tv_color, item.getColor());
        // Appending an empty string turns the value into text, so the CharSequence form of setText
        // is used. A null value shows as "null".
        helper.setText(R.id.tv_price, item.getPrice() + "");
        helper.setText(R.id.tv_num, item.getNum() + "");
        helper.addOnClickListener(R.id.edit_goods_tv);
        helper.addOnClickListener(R.id.delete_goods_tv);
    }
}
