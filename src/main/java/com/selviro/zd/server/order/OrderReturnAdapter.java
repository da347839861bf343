/*
 * Fills one list row per RefundDto with a status line and up to two action buttons chosen from the
 * refund and return states, then with goods, buyer and price details from the attached order. The
 * refund state is applied first and the return state second, so a return state from 1 to 5
 * overwrites the status text and the bar visibility. Clicks on the two action buttons and the
 * message area are registered with the adapter only when an order is attached; the host then
 * receives them through BaseQuickAdapter's child click callback.
 */
package com.selviro.zd.server.order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.GoodsColorDto;
import com.selviro.zd.server.dto.GoodsDto;
import com.selviro.zd.server.dto.GoodsSpecificationDto;
import com.selviro.zd.server.dto.RefundDto;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.utils.ImageLoadUtils;

import java.util.List;

public class OrderReturnAdapter extends BaseQuickAdapter<RefundDto, BaseViewHolder> {
  public OrderReturnAdapter(@Nullable List<RefundDto> data) {
    super(R.layout.item_order_return, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, RefundDto item) {
    ShopsOrderDto managerDto = item.getOrder();
    int refundsState = item.getRefundsState(); // 退款状态（1.申请退款  2.同意退款 3.拒绝退款）
    int returnState = item.getReturnState(); // 退货状态（1.申请退货 2.退货中 3.已退货 4.拒绝退货 5.退货成功）

    // True when either state is in its known range; any other combination falls to the else
    // branch, which hides the bottom bar and both buttons.
    if (returnState == 1 || returnState == 2 || returnState == 3 || returnState == 4 || returnState == 5
        || refundsState == 1 || refundsState == 2 || refundsState == 3) {
      // A refund state outside 1 to 3 matches no case and sets nothing here.
      switch (refundsState) {
        case 1:
          helper.setText(R.id.tv_order_state, R.string.request_return_money_going_text);
          helper.setText(R.id.tv_action_center, R.string.agree_refund_text);
          helper.setText(R.id.tv_action_left, R.string.refuse_text);

          // 设置view的可视和隐藏
          helper.setVisible(R.id.rl_bottom, true);
          helper.setVisible(R.id.tv_action_left, true);
          helper.setVisible(R.id.tv_action_center, true);
          break;

        case 2:
          helper.setText(R.id.tv_order_state, R.string.agree_refund_already_refund_text);

          // 设置view的可视和隐藏
          helper.setVisible(R.id.rl_bottom, false);
          helper.setVisible(R.id.tv_action_left, false);
          helper.setVisible(R.id.tv_action_center, false);
          break;

        case 3:
          helper.setText(R.id.tv_order_state, R.string.refund_failure_text);

          // 设置view的可视和隐藏
          helper.setVisible(R.id.rl_bottom, false);
          helper.setVisible(R.id.tv_action_left, false);
          helper.setVisible(R.id.tv_action_center, false);
          break;
      }

      // Runs after the refund switch and overwrites it. Example: refundsState 1 with returnState 2
      // first shows the agree and refuse buttons, then ends with the returning-goods text and the
      // bottom bar hidden.
      switch (returnState) {
        case 1:
          helper.setText(R.id.tv_order_state, R.string.request_return_goods_going_text);
          helper.setText(R.id.tv_action_center, R.string.agree_return_text);
          helper.setText(R.id.tv_action_left, R.string.refuse_text);

          // 设置view的可视和隐藏
          helper.setVisible(R.id.rl_bottom, true);
          helper.setVisible(R.id.tv_action_left, true);
          helper.setVisible(R.id.tv_action_center, true);
          break;

        case 2:
          helper.setText(R.id.tv_order_state, R.string.return_goods_going_text);

          // 设置view的可视和隐藏
          helper.setVisible(R.id.rl_bottom, false);
          helper.setVisible(R.id.tv_action_left, false);
          helper.setVisible(R.id.tv_action_center, false);
          break;

        case 3:
          helper.setText(R.id.tv_order_state, R.string.already_return_goods_text);
          helper.setText(R.id.tv_action_center, R.string.confirm_receiving_text);
          // Only state 3 relabels the left button, using a string read from the context rather
          // than a resource id.
          helper.setText(R.id.tv_action_left, mContext.getString(R.string.logistics_detail_text));

          // 设置view的可视和隐藏
          helper.setVisible(R.id.rl_bottom, true);
          helper.setVisible(R.id.tv_action_left, true);
          helper.setVisible(R.id.tv_action_center, true);
          break;

        case 4:
          helper.setText(R.id.tv_order_state, R.string.disagree_return_goods_text);

          // 设置view的可视和隐藏
          helper.setVisible(R.id.rl_bottom, false);
          helper.setVisible(R.id.tv_action_left, false);
          helper.setVisible(R.id.tv_action_center, false);
          break;

        case 5:
          helper.setText(R.id.tv_order_state, R.string.return_goods_successful_text);

          // 设置view的可视和隐藏
          helper.setVisible(R.id.rl_bottom, false);
          helper.setVisible(R.id.tv_action_left, false);
          helper.setVisible(R.id.tv_action_center, false);
          break;
      }
    } else {
      // 设置view的可视和隐藏
      helper.setVisible(R.id.rl_bottom, false);
      helper.setVisible(R.id.tv_action_left, false);
      helper.setVisible(R.id.tv_action_center, false);
    }

    // Without an order, the else branch blanks every goods field, so a recycled row keeps nothing
    // from the item it showed before.
    if (managerDto != null) {
      GoodsDto goodsDto = managerDto.getGoods();
      GoodsSpecificationDto specDto = managerDto.getGoodsSpecification();
      GoodsColorDto colorDto = managerDto.getGoodsColor();

      // The returned helper allows chaining; the ids registered here reach the adapter's child
      // click listener.
      helper.addOnClickListener(R.id.tv_action_center)
          .addOnClickListener(R.id.tv_action_left)
          .addOnClickListener(R.id.ll_msg);
      if (goodsDto != null) {
        // The URL field may hold several comma-separated URLs, and only the first is shown.
        // Example: "a.jpg,b.jpg" splits into two parts and loads "a.jpg".
        if (goodsDto.getImageUrl() != null && goodsDto.getImageUrl().contains(",")) {
          String[] split = goodsDto.getImageUrl().split(",");
          ImageLoadUtils.displayRound(helper.getView(R.id.iv_img), split[0]);
        } else {
          ImageLoadUtils.displayRound(helper.getView(R.id.iv_img), goodsDto.getImageUrl());
        }
        helper.setText(R.id.tv_goods_name, goodsDto.getTitle());
      } else {
        // With no goods, the image view is loaded with no URL, and the title keeps whatever text
        // it had.
        ImageLoadUtils.displayRound(helper.getView(R.id.iv_img));
      }
      UserInfoDto userDto = managerDto.getUserDto();
      if (userDto != null) {
        helper.setText(R.id.tv_name, userDto.getNickName());
      }
      if (colorDto != null) {
        helper.setText(R.id.tv_color, colorDto.getColor());
        // The price is shown as the currency string resource followed by the price value.
        helper.setText(R.id.tv_sell_money, mContext.getString(R.string.rmb_text) + colorDto.getPrice());
      }
      if (specDto != null) {
        helper.setText(R.id.tv_size, specDto.getSize());
      }

      // Example: a count of 2 shows "X2".
      helper.setText(R.id.tv_goods_num, "X" + managerDto.getCount());
    } else {
      ImageLoadUtils.displayRound(helper.getView(R.id.iv_img));
      helper.setText(R.id.tv_goods_name, "");
      helper.setText(R.id.tv_name, "");
      helper.setText(R.id.tv_color, "");
      helper.setText(R.id.tv_sell_money, "");
      helper.setText(R.id.tv_size, "");
      helper.setText(R.id.tv_goods_num, "");
    }
  }
}
