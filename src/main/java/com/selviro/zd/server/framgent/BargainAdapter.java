/*
 * Renders one BargainDto per row of item_bargain. The image, title, offer count and attribute come
 * from the nested sg bean, and a state label is chosen by the type given at construction. type is
 * fixed per adapter, so every row shows the same state.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.BargainDto;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.util.List;

public class BargainAdapter extends BaseQuickAdapter<BargainDto, BaseViewHolder> {
    /**
     * 0：进行中
     * 1 ：已成交
     * 2 : 已结束
     */
    private int type = 0;


    /**
     * type selects the state label in convert; 0, 1 and 2 match the codes listed above, and any
     * other value leaves tv_state unchanged.
     */
    public BargainAdapter(@Nullable List<BargainDto> data, int type) {
        super(R.layout.item_bargain, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainDto item) {
        //为Item的小主图赋值
        String url = null;
        // sg may be null; then url stays null and the placeholder image is shown.
        if (item.getSg() != null) {
            url = item.getSg().getImageUrl();
        }
        if (StringUtils.isEmpty(url)) {
            ImageLoadUtils.displayNormal(helper.getView(R.id.iv_goods));
        } else {
            // imageUrl may hold several comma-separated URLs and only the first is shown, e.g. a,b
            // shows a.
            ImageLoadUtils.displayNormal(helper.getView(R.id.iv_goods), url.split(",")[0]);
        }
        BargainDto.SgBean sgBean = item.getSg();
        // A missing bean or an empty title gives an empty label.
        helper.setText(R.id.tv_goods_name, (sgBean == null || StringUtils.isEmpty(sgBean.getTitle())) ? "" : sgBean.getTitle());
        if (sgBean != null) {
            // The offer count is shown as the number followed by a localized suffix. attribute 1
            // or 2 picks the attribute label; any other value leaves tv_attr as it was.
            helper.setText(R.id.tv_bargain_num, sgBean.getGiveNum() + mContext.getResources().getString(R.string.person_offer_price_text));
            switch (sgBean.getAttribute()) {       //1 现货 2 定制
                case 1:
                    helper.setText(R.id.tv_attr, mContext.getString(R.string.cash_commodity_text));
                    break;
                case 2:
                    helper.setText(R.id.tv_attr, mContext.getString(R.string.custom_made_text));
                    break;
            }
        }

        // All three states use blue; only the label text differs.
        switch (type) {
            case 0://进行中
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.blue));
                helper.setText(R.id.tv_state, mContext.getString(R.string.going_text));
                break;
            case 1://已成交
                helper.setText(R.id.tv_state, mContext.getString(R.string.already_deal_text));
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.blue));
                break;
            case 2://已结束
                helper.setText(R.id.tv_state, mContext.getString(R.string.already_finish_text));
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.blue));
                break;
        }
    }
}
