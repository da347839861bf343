/*
 * Lists freight templates, each with a name, a select CheckBox driven by the item's select flag,
 * and a delete button. Constructing the adapter resets a static position-to-Boolean map, with
 * false for every index.
 */
package com.selviro.zd.server.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.FreightTemplateDto;

import java.util.HashMap;
import java.util.List;

public class UpdateFreightAdapter extends BaseQuickAdapter<FreightTemplateDto, BaseViewHolder> {

    /**
     * Static, so all instances share one map, and each new adapter replaces it.
     */
    private static HashMap<Integer, Boolean> isSelected;

    public UpdateFreightAdapter(@Nullable List<FreightTemplateDto> data) {
        super(R.layout.item_freight, data);
        isSelected = new HashMap<>();
        // Reads getData() rather than the argument, since the base adapter keeps an empty list
        // when it is given null.
        initData(getData());
    }

    private void initData(List<FreightTemplateDto> data){
        for (int i = 0; i < data.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FreightTemplateDto item) {
        helper.setText(R.id.freight_name_tv,item.getName());
        // A null select counts as unchecked. The isSelected map is not consulted here.
        helper.setChecked(R.id.freight_select_icon_cb,item.getSelect() == null ? false : item.getSelect());
        helper.addOnClickListener(R.id.delete_goods_tv);
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        UpdateFreightAdapter.isSelected = isSelected;
    }
}
