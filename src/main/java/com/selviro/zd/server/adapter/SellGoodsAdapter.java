/*
 * Fills item_sell_goods rows for goods on sale with the first product image, the title, the stock
 * count and the price. Edit and sold-out taps are reported as child clicks.
 */
package com.selviro.zd.server.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.GoodsDto;
import com.selviro.zd.server.utils.ImageLoadUtils;

import java.util.List;

public class SellGoodsAdapter extends BaseQuickAdapter<GoodsDto, BaseViewHolder> {


    public SellGoodsAdapter(@Nullable List<GoodsDto> data) {
        super(R.layout.item_sell_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDto item) {
        // When the image URL is empty no load is made, so sold_img keeps whatever the recycled
        // view showed before.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            String temp = item.getImageUrl();
            // The URL field can hold several addresses joined by commas, and only the first is
            // shown, so "a.jpg,b.jpg" loads "a.jpg".
            if (temp.contains(",")) {
                String[] urls = temp.split(",");
                ImageLoadUtils.displayNormal(helper.getView(R.id.sold_img), urls[0]);
            } else {
                ImageLoadUtils.displayNormal(helper.getView(R.id.sold_img), item.getImageUrl());
            }
        }
        helper.setText(R.id.tv_goods_name, item.getTitle()).setText(R.id.tv_goods_num, "库存：" + item.getNums()).setText(R.id.tv_money, mContext.getString(R.string.rmb_text) + item.getGoodsPrice());
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_soldOut);
    }
}
