/*
 * Binds each FindGoodsDto to an item_find_goods row, showing its first image, its title, a
 * stock-type label and how many offers it has received.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.FindGoodsDto;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.util.List;

public class FindGoodsAdapter extends BaseQuickAdapter<FindGoodsDto, BaseViewHolder> {
    public FindGoodsAdapter(@Nullable List<FindGoodsDto> data) {
        super(R.layout.item_find_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindGoodsDto item) {
        String url = item.getImageUrl();
        // imageUrl may hold several comma-separated addresses and only the first is shown, so
        // "a.jpg,b.jpg" displays "a.jpg".
        if (!StringUtils.isEmpty(url) && url.contains(",")) {
            url = url.split(",")[0];
        }
        if (!StringUtils.isEmpty(url)) {
            ImageLoadUtils.displayNormal(helper.getView(R.id.iv_model), url);
        } else {
            // With no usable address, the one-argument overload is called instead of loading a
            // URL.
            ImageLoadUtils.displayNormal(helper.getView(R.id.iv_model));
        }


        int state = item.getAttribute();

        helper.setText(R.id.tv_goods_name, !StringUtils.isEmpty(item.getTitle()) ? item.getTitle() : null);

        // Attribute 1 and 2 each pick a label; any other value leaves tv_state as it already is.
        switch (state) {
            case 1://现货商品
                helper.setText(R.id.tv_state, R.string.cash_commodity_text);
                break;
            case 2://定制商品
                helper.setText(R.id.tv_state, R.string.custom_made_text);
                break;
            default:
                break;
        }
        int giveNum = item.getGiveNum();
        // Ten or more offers show the already-bargained-over string. Fewer put the count in front
        // of person_offer_price_text, so 3 gives "3" followed by that text.
        if (giveNum >= 10) {
            helper.setText(R.id.tv_bargain_num, R.string.already_bargain_over_text);
        } else {
            helper.setText(R.id.tv_bargain_num, giveNum + mContext.getString(R.string.person_offer_price_text));
        }


    }
}
