/*
 * Binds one order row: the goods image and title, buyer nickname, colour and price, size, count
 * and the pay line, then picks which action buttons and status label to show from the order's
 * state string. A null goods, user, colour or specification object leaves its views as they were.
 * Clicks on the three action buttons and the message area go to the adapter's child-click
 * listener, where the host decides what each button does.
 */
package com.selviro.zd.server.order;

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

public class ShopsOrderAdapter extends BaseQuickAdapter<ShopsOrderDto, BaseViewHolder> {
    public ShopsOrderAdapter(@Nullable List<ShopsOrderDto> data) {
        super(R.layout.item_order_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopsOrderDto item) {
        GoodsDto goodsDto = item.getGoods();
        UserInfoDto userDto = item.getUserDto();
        GoodsSpecificationDto specification = item.getGoodsSpecification();
        GoodsColorDto color = item.getGoodsColor();
        // 图片
        if (goodsDto != null) {
            // A comma-separated imageUrl holds several images and only the first is shown, so
            // "a.jpg,b.jpg" shows a.jpg. A null value or a single URL is passed unchanged.
            if (goodsDto.getImageUrl() != null && goodsDto.getImageUrl().contains(",")) {
                ImageLoadUtils.displayRound(helper.getView(R.id.iv_img), goodsDto.getImageUrl().split(",")[0]);
            } else {
                ImageLoadUtils.displayRound(helper.getView(R.id.iv_img), goodsDto.getImageUrl());
            }
            helper.setText(R.id.tv_goods_name, goodsDto.getTitle());
        }
        // 昵称
        if (userDto != null) {
            helper.setText(R.id.tv_name, userDto.getNickName());
        }

        // 颜色价格
        if (color != null) {
            helper.setText(R.id.tv_color, color.getColor()).
                    setText(R.id.tv_sell_money, mContext.getString(R.string.rmb_text) + color.getPrice());
        }

        // 尺寸
        if (specification != null) {
            helper.setText(R.id.tv_size, specification.getSize());
        }

        // The pay line is the pay prefix plus total, then the free-shipping label when cost is
        // exactly 0.00, otherwise the delivery-cost wording, cost and currency suffix. For
        // example, total 50 and cost 5 reads prefix, 50, delivery text, 5, suffix.
        helper.setText(R.id.tv_goods_num, "X" + item.getCount())
                .setText(R.id.tv_pay, mContext.getString(R.string.pay_rmb_text)  + item.getTotal() + ((item.getCost() == 0.00) ? "(" + mContext.getString(R.string.package_mail_text) + ")" : mContext.getString(R.string.rmb_include_delivery_cost_text) +  item.getCost() + mContext.getString(R.string.rmb__text)));


        TextView tv_action_left = helper.getView(R.id.tv_action_left);
        TextView tv_action_center = helper.getView(R.id.tv_action_center);
        TextView tvOrderOnLine = helper.getView(R.id.tv_order_state);
        // Hidden on every bind because row views are reused, and only some PAY sub-states show it
        // again.
        tvOrderOnLine.setVisibility(View.GONE);

        // 注册点击事件
        helper.addOnClickListener(R.id.tv_action_center).
                addOnClickListener(R.id.tv_action_right).
                addOnClickListener(R.id.tv_action_left).
                addOnClickListener(R.id.ll_msg);  // 跳转到单聊
        // With no state, the action buttons keep whatever visibility the layout or an earlier
        // bound row left on this reused view.
        if (StringUtils.isEmpty(item.getState())) return;

        // A state not listed here also leaves the button visibility unchanged.
        switch (item.getState()) {
            case "NOT_PAY":
                tv_action_left.setVisibility(View.VISIBLE);
                tv_action_center.setVisibility(View.VISIBLE);
                tv_action_left.setText(R.string.cancel_order_text);
                tv_action_center.setText(R.string.update_price_text);


                break;
            case "PAY":
                tv_action_center.setVisibility(View.VISIBLE);
                tv_action_center.setText(R.string.send_out_text);
                // 这个地方判断只有已支付的订单才会显示合作物流的 状态
                int niulalaStatus = item.getNiulalaStatus();
                // Case 0 hides both buttons and shows the waiting label. Cases 1 and 2 hide only
                // the left button. Case 3 shows the left button and the refused label. Any other
                // value shows the left button, and the center send-out button stays visible in
                // every case except 0.
                switch (niulalaStatus) {
                    case 0: // 待配单
                        tv_action_left.setVisibility(View.GONE);
                        tv_action_left.setText(R.string.cooperation_logistics_text);
                        tvOrderOnLine.setVisibility(View.VISIBLE);
                        tv_action_center.setVisibility(View.GONE);
                        tvOrderOnLine.setText(R.string.cooperation_logistics_wait_order_text);
                        break;
                    case 1:
                        tv_action_left.setVisibility(View.GONE);
                        tv_action_left.setText(R.string.cooperation_logistics_text);
                        break;
                    case 2:
                        tv_action_left.setVisibility(View.GONE);
                        tv_action_left.setText(R.string.cooperation_logistics_text);
                        break;
                    case 3:
                        tv_action_left.setVisibility(View.VISIBLE);
                        tv_action_left.setText(R.string.cooperation_logistics_text);
                        tvOrderOnLine.setVisibility(View.VISIBLE);
                        tvOrderOnLine.setText(R.string.cooperation_logistics_refush_order_text);
                        break;
                    default:
                        tv_action_left.setVisibility(View.VISIBLE);
                        tv_action_left.setText(R.string.cooperation_logistics_text);

                        break;
                }
                break;
            case "LOGISTICS":
                tv_action_left.setVisibility(View.GONE);
                tv_action_center.setVisibility(View.VISIBLE);
                tv_action_center.setText(R.string.logistics_tracking_text);

                break;
            case "FINISH":
                tv_action_left.setVisibility(View.GONE);
                tv_action_center.setVisibility(View.VISIBLE);
                tv_action_center.setText(R.string.deal_finish_text);

                break;
            case "CANCEL":
                tv_action_left.setVisibility(View.GONE);
                tv_action_center.setVisibility(View.VISIBLE);
                tv_action_center.setText(R.string.delete_order_text);

                break;
        }
    }
}
