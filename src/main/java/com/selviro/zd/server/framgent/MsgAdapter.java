package com.selviro.zd.server.framgent;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.JPushMsgDto;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.util.List;

/**
 * Rows of MessageActivity's system notices: picture, title, time, content and a red dot while the
 * notice is unread (isRead 1). The row body (ll_content) and btn_delete are child clicks: the
 * screen opens the notice or deletes it.
 */
public class MsgAdapter extends BaseQuickAdapter<JPushMsgDto, BaseViewHolder> {

    public MsgAdapter(@Nullable List<JPushMsgDto> data) {
        super(R.layout.item_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JPushMsgDto item) {
        helper.addOnClickListener(R.id.btn_delete).addOnClickListener(R.id.ll_content);
        helper.setText(R.id.tv_msg_title, StringUtils.getNotNULLString(item.getInformTitle()))
                .setText(R.id.tv_msg_time, StringUtils.getNotNULLString(item.getCreateTime()))
                .setText(R.id.tv_msg_content, StringUtils.getNotNULLString(item.getInformContent()));
        helper.setVisible(R.id.iv_msg_red, item.getIsRead() == 1);
        ImageView ivPic = helper.getView(R.id.iv_msg_pic);
        if (StringUtils.isEmpty(item.getInformPictureUrl())) {
            ivPic.setVisibility(View.GONE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            ImageLoadUtils.displayNormal(ivPic, item.getInformPictureUrl());
        }
    }
}
