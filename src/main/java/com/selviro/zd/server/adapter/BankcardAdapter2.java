package com.selviro.zd.server.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.BankcardDto;
import com.selviro.zd.server.utils.StringUtils;

import java.util.List;

/**
 * Bank card rows of WalletBankCardActivity: bank name and card number (only the last four digits
 * shown). The default mark (cb_default, tv_default) and tv_delete are child clicks that the screen
 * turns into "set default" and "delete".
 */
public class BankcardAdapter2 extends BaseQuickAdapter<BankcardDto, BaseViewHolder> {

    public BankcardAdapter2(@Nullable List<BankcardDto> data) {
        super(R.layout.item_bank_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankcardDto item) {
        helper.setText(R.id.tv_bank_name, StringUtils.getNotNULLString(item.getBankName()))
                .setText(R.id.tv_card_no, maskCardNo(item.getCardNo()));
        helper.addOnClickListener(R.id.cb_default)
                .addOnClickListener(R.id.tv_default)
                .addOnClickListener(R.id.tv_delete);
    }

    /**
     * "6222021234567890" gives "**** **** **** 7890"; a number of four digits or fewer is shown as
     * it is.
     */
    private String maskCardNo(String cardNo) {
        String no = StringUtils.getNotNULLString(cardNo);
        if (no.length() <= 4) {
            return no;
        }
        return "**** **** **** " + no.substring(no.length() - 4);
    }
}
