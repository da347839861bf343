/*
 * Fills each item_logistics row from a LogisticsDTO with the company name and a checkbox state.
 * Four child views are registered, so taps on them reach the adapter's child-click listener.
 */
package com.selviro.zd.server.logistics;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsDTO, BaseViewHolder> {

  public LogisticsAdapter(@Nullable List<LogisticsDTO> data) {

    super(R.layout.item_logistics, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, LogisticsDTO item) {
    helper.setText(R.id.tv_logistics_name, item.getCompanyName());
    // The box is checked for any non-null tacitly other than "N", e.g. "Y".
    helper.setChecked(R.id.cb_logistics_name, item.getTacitly() != null && !item.getTacitly().equals("N"));
    helper.addOnClickListener(R.id.tv_action_center).addOnClickListener(R.id.tv_action_right)
        .addOnClickListener(R.id.tv_action_left).addOnClickListener(R.id.ll_msg);
  }
}
