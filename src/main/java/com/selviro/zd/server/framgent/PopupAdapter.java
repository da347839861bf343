/*
 * Lists plain strings for a popup, one row per item, with a divider under every row except the
 * last.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;

import java.util.List;

public class PopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {



    public PopupAdapter(@Nullable List<String> data) {
        super(R.layout.item_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item,item);
        // Visibility is set both ways because rows are recycled; with 3 items, only position 2
        // hides its line.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.setVisible(R.id.under_line, false);
        } else {
            helper.setVisible(R.id.under_line, true);
        }
    }
}
