/*
 * Renders payment history rows from PaymentRecordDto: the creation time, a label for the kind of
 * deal and a signed amount string. The deal type chooses both the label resource and whether the
 * amount gets the add or the reduce prefix.
 */
package com.selviro.zd.server.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.PaymentRecordDto;
import com.selviro.zd.server.utils.StringUtils;

import java.util.List;

public class PaymentRecordAdapter extends BaseQuickAdapter<PaymentRecordDto, BaseViewHolder> {

    public PaymentRecordAdapter(@Nullable List<PaymentRecordDto> data) {
        super(R.layout.item_pay_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentRecordDto item) {
        helper.setText(R.id.tv_time, item.getCreateTime());

        // An empty or unrecognised deal type leaves tv_action and tv_yuan blank.
        helper.setText(R.id.tv_action, "").setText(R.id.tv_yuan, "");
        // The emptiness check comes before the switch because switching on a null String throws
        // NullPointerException.
        String dealType = item.getDealType();
        if (!StringUtils.isEmpty(dealType)) {
            switch (dealType) {
                case "TOP_UP_DEAL"://充值
                    // Top-ups and product deals count as money in. The amount is built as the add
                    // prefix, then the currency text, then the raw value, so a deal money of 50
                    // ends with the currency text followed by 50.
                    helper.setText(R.id.tv_action, R.string.charge_text).setText(R.id.tv_yuan, mContext.getString(R.string.add_money_text) + mContext.getString(R.string.rmb_text) + item.getDealMoney());
                    break;
                case "PRODUCT_DEAL"://交易
                    helper.setText(R.id.tv_action, R.string.goods_deal_text).setText(R.id.tv_yuan, mContext.getString(R.string.add_money_text) + mContext.getString(R.string.rmb_text) + item.getDealMoney());
                    break;
                // Withdrawals, refunds and returns use the reduce prefix instead, with the parts
                // in the same order.
                case "KITING_DEAL"://提现
                    helper.setText(R.id.tv_action, R.string.withdraw_record_text).setText(R.id.tv_yuan, mContext.getString(R.string.reduce_money_text) + mContext.getString(R.string.rmb_text) + item.getDealMoney());
                    break;
                case "REFUND"://退款
                    helper.setText(R.id.tv_action, R.string.refund_record_text).setText(R.id.tv_yuan, mContext.getString(R.string.reduce_money_text) + mContext.getString(R.string.rmb_text) + item.getDealMoney());
                    break;
                // Case labels must match the deal type strings character for character, as they
                // are compared exactly.
                case "RETRUN"://退货
                    helper.setText(R.id.tv_action, R.string.return_record_text).setText(R.id.tv_yuan, mContext.getString(R.string.reduce_money_text) + mContext.getString(R.string.rmb_text) + item.getDealMoney());
                    break;
                // Only the label is set here; tv_yuan stays blank for this type.
                case "REST_DEAL":
                    helper.setText(R.id.tv_action, R.string.other_deal_text);
                    break;
            }
        }

    }
}
