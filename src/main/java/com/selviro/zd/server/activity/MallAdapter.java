package com.selviro.zd.server.activity;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;

import java.util.List;

/**
 * Rows of PickerMallActivity: one carrier name per row. A tap is handled by the screen's item
 * click listener, which looks the carrier up by position.
 */
public class MallAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MallAdapter(@Nullable List<String> data) {
        super(R.layout.item_mall, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_mall_name, item);
    }
}
