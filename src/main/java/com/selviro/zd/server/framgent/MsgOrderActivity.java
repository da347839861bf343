/*
 * Fills four views of one notice screen from a JPushMsgDto in two passes. initUI first shows the
 * object handed over by the previous screen at once. loadDetail then requests the same notice by
 * id and, if the reply is a JPushMsgDto, showMsg redraws every view from it. Because showMsg is
 * the only method that writes these views, both passes look the same.
 */
package com.selviro.zd.server.framgent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.JPushMsgDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateRedPointEvent;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.StringUtils;

/**
 * Shows one system notice (title, time, picture, content), passed from MessageActivity as the
 * "value" JPushMsgDto. The notice's detail is then loaded from the server (findInformDetail) and
 * replaces what is shown.
 */
public class MsgOrderActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvTime;
    private ImageView ivPic;
    private TextView tvContent;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_msg_order;
    }

    @Override
    public void initUI() {
        super.initUI();
        showTitle("消息详情");
        titleBar.back();
        tvTitle = getView(R.id.tv_notice_title);
        tvTime = getView(R.id.tv_notice_time);
        ivPic = getView(R.id.iv_notice_pic);
        tvContent = getView(R.id.tv_notice_content);

        // The cast throws ClassCastException if another type was passed. A null value leaves the
        // views at their layout defaults and sends no request.
        JPushMsgDto msgDto = (JPushMsgDto) getValue();
        if (msgDto != null) {
            showMsg(msgDto);
            loadDetail(msgDto.getId());
        }
    }

    /**
     * Null texts are replaced by getNotNULLString, and an empty picture URL hides the image, so a
     * detail without a picture hides one that was shown before.
     */
    private void showMsg(JPushMsgDto dto) {
        tvTitle.setText(StringUtils.getNotNULLString(dto.getInformTitle()));
        tvTime.setText(StringUtils.getNotNULLString(dto.getCreateTime()));
        tvContent.setText(StringUtils.getNotNULLString(dto.getInformContent()));
        if (StringUtils.isEmpty(dto.getInformPictureUrl())) {
            ivPic.setVisibility(View.GONE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            ImageLoadUtils.displayNormal(ivPic, dto.getInformPictureUrl());
        }
    }

    private void loadDetail(String informId) {
        // Without an id, nothing is requested and no UpdateRedPointEvent is sent.
        if (StringUtils.isEmpty(informId)) {
            return;
        }
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().findInformDetail(getToken(), informId), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // An empty reply keeps the notice as it was passed in.
                if (o instanceof JPushMsgDto) {
                    showMsg((JPushMsgDto) o);
                }
                // The server now counts the notice as read.
                RxBus.getDefault().send(new UpdateRedPointEvent());
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }
}
