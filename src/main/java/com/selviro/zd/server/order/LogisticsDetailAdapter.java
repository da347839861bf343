/*
 * Shows a list of TracesDto tracking entries as item_logistics_detail rows, with BaseQuickAdapter
 * calling convert once per row. The row at position 0 gets a selected marker and darker text, and
 * every other row gets the hint colour.
 */
package com.selviro.zd.server.order;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.TracesDto;

import java.util.List;

public class LogisticsDetailAdapter extends BaseQuickAdapter<TracesDto, BaseViewHolder> {

    public LogisticsDetailAdapter(@Nullable List<TracesDto> data) {
        super(R.layout.item_logistics_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TracesDto item) {
        helper.setText(R.id.tv_action, item.getAcceptStation())
                .setText(R.id.tv_datetime, item.getAcceptTime());
        TextView tv = helper.getView(R.id.tv_blue);
        // Setting false on the other rows is needed because holders are recycled, and a holder
        // reused from position 0 would otherwise keep its selected state.
        tv.setSelected(helper.getLayoutPosition() == 0);
        // Both branches set both colours for the same recycling reason, so no row keeps the
        // colours of an earlier position.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setTextColor(R.id.tv_action, mContext.getResources().getColor(R.color.black_two_color));
                helper.setTextColor(R.id.tv_datetime, mContext.getResources().getColor(R.color.black_two_color));
                break;
            default:
                helper.setTextColor(R.id.tv_action, mContext.getResources().getColor(R.color.input_hint_color));
                helper.setTextColor(R.id.tv_datetime, mContext.getResources().getColor(R.color.input_hint_color));
                break;
        }
    }
}
