/*
 * Fills one item_store_order row for each ShopsOrderDto: goods image, title, buyer nickname,
 * colour, size, unit price, count and amount paid, and then shows the action buttons that fit the
 * order's state. The button texts here follow the same states as the switch in
 * MyStoreOrderActivity.onItemChildClick, so a state added to one needs the other too. Clicks on
 * the buttons and on ll_msg are registered as child clicks and handled by the activity.
 */
package com.selviro.zd.server.chat;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.GoodsColorDto;
import com.selviro.zd.server.dto.GoodsDto;
import com.selviro.zd.server.dto.GoodsSpecificationDto;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.util.List;

public class MyStoreOrderAdapter extends BaseQuickAdapter<ShopsOrderDto, BaseViewHolder> {


    /**
     * The list becomes the library adapter's data; the activity later swaps it out with
     * setNewData.
     */
    public MyStoreOrderAdapter(@Nullable List<ShopsOrderDto> data) {
        super(R.layout.item_store_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopsOrderDto item) {
        // Goods, buyer, specification and colour are dereferenced with no null checks, so every
        // order is expected to carry all four.
        GoodsDto itemGoods = item.getGoods();
        UserInfoDto itemUser = item.getUserDto();
        GoodsSpecificationDto itemGoodsSpecificationDto = item.getGoodsSpecification();
        GoodsColorDto itemGoodsColor = item.getGoodsColor();

        // A comma-separated image list shows only its first entry, so "a.jpg,b.jpg" gives "a.jpg";
        // a single URL or a null URL is passed on unchanged.
        if (itemGoods.getImageUrl() != null && itemGoods.getImageUrl().contains(",")) {
            ImageLoadUtils.displayRound(helper.getView(R.id.iv_img), itemGoods.getImageUrl().split(",")[0]);
        }else {
            ImageLoadUtils.displayRound(helper.getView(R.id.iv_img), itemGoods.getImageUrl());
        }

        helper.setText(R.id.tv_goods_name, itemGoods.getTitle())
                .setText(R.id.tv_name, itemUser.getNickName())
                .setText(R.id.tv_color, itemGoodsColor.getColor())
                .setText(R.id.tv_size, itemGoodsSpecificationDto.getSize())
                .setText(R.id.tv_sell_money, mContext.getString(R.string.rmb_text) + itemGoodsColor.getPrice())
                .setText(R.id.tv_goods_num, "X" + item.getCount())
                .setText(R.id.tv_pay, mContext.getString(R.string.pay_rmb_text) + item.getTotal()+ mContext.getString(R.string.rmb_include_delivery_cost_text)+item.getCost()+ mContext.getString(R.string.rmb__text));

        TextView tvActionLeft = helper.getView(R.id.tv_action_left);
        TextView tvActionCenter = helper.getView(R.id.tv_action_center);


        // Clicks are registered before the state check, so they are wired even for rows with no
        // state. tv_action_right has no handler in the activity. Rows are recycled, so both
        // buttons are hidden first and a row with no or an unknown state shows none.
        helper.addOnClickListener(R.id.tv_action_center)
                .addOnClickListener(R.id.tv_action_right)
                .addOnClickListener(R.id.tv_action_left)
                .addOnClickListener(R.id.ll_msg);
        tvActionLeft.setVisibility(View.GONE);
        tvActionCenter.setVisibility(View.GONE);
        if (StringUtils.isEmpty(item.getState())) return;
        switch (item.getState()) {
            // NOT_PAY is the only state that shows two buttons: cancel on the left and change
            // price in the centre.
            case "NOT_PAY":
                //待付款
                tvActionLeft.setVisibility(View.VISIBLE);
                tvActionCenter.setVisibility(View.VISIBLE);
                tvActionLeft.setText(R.string.cancel_order_text);
                tvActionCenter.setText(R.string.update_price_text);
                break;
            case "PAY":
                //已付款-待发货
                tvActionLeft.setVisibility(View.GONE);
                tvActionCenter.setVisibility(View.VISIBLE);
                tvActionCenter.setText(R.string.send_out_text);
                break;
            case "LOGISTICS":
                //已发货 待收货
                tvActionLeft.setVisibility(View.GONE);
                tvActionCenter.setVisibility(View.VISIBLE);
                tvActionCenter.setText(R.string.logistics_tracking_text);
                break;
            case "FINISH":
                //已完成 物流追踪
                tvActionLeft.setVisibility(View.GONE);
                tvActionCenter.setVisibility(View.VISIBLE);
                tvActionCenter.setText(R.string.deal_finish_text);
                break;
            case "CANCEL":
                //删除
                tvActionLeft.setVisibility(View.GONE);
                tvActionCenter.setVisibility(View.VISIBLE);
                tvActionCenter.setText(R.string.delete_order_text);
                break;
            default:
                break;
        }


    }
}
