/*
 * Fills item_store_goods rows for a store's goods with the first image, the title, the stock and
 * the price. Edit, sold-out and delete taps are reported as child clicks to the adapter's
 * listener.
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

public class StoreGoodsAdapter extends BaseQuickAdapter<GoodsDto, BaseViewHolder> {

    public StoreGoodsAdapter(@Nullable List<GoodsDto> data) {
        super(R.layout.item_store_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDto item) {
        if(!TextUtils.isEmpty(item.getImageUrl())){
            String temp = item.getImageUrl();
            // A comma-joined URL list shows only its first entry, so "a.jpg,b.jpg" gives "a.jpg".
            if (temp.contains(",")) {
                String[] urls = temp.split(",");
                ImageLoadUtils.displayNormal(helper.getView(R.id.iv_goods), urls[0]);
            } else {
                ImageLoadUtils.displayNormal(helper.getView(R.id.iv_goods),item.getImageUrl());
            }
        }else{
            // An empty URL still goes to the loader as "", so the recycled iv_goods is always
            // passed through displayNormal.
            ImageLoadUtils.displayNormal(helper.getView(R.id.iv_goods),"");
        }
        helper.setText(R.id.tv_goods_name, item.getTitle()).setText(R.id.tv_reminder_num, "库存：" + item.getNums()).setText(R.id.tv_money, mContext.getString(R.string.rmb_text) + item.getGoodsPrice());
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_soldOut);
        // All three buttons share the one child-click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
