/*
 * Shows the shop profile's avatar and nickname and lets the user change either one. The profile
 * arrives through getValue(), is drawn by showUi, and is replaced whenever the server returns a
 * newer one, so dto and shopid are the state later requests read. Tapping the nickname opens
 * UpdateNickNameActivity with request code 3, and a RESULT_OK for that code makes loadShopData
 * refetch and redraw. Picking a new avatar goes through updateImage, which uploads the file and
 * then calls updateInfo to save the returned avatar against shopid.
 */
package com.selviro.zd.server.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.ImageSelActivity;
import com.selviro.zd.server.dto.UserShopDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateUserInfoEvent;
import com.selviro.zd.server.utils.ImageUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineInfoActivity extends ImageSelActivity {

    @BindView(R.id.right_)
    ImageView right;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    /**
     * Current profile; may be null if nothing was passed in, and then showUi leaves the views
     * untouched.
     */
    private UserShopDto dto;
    private String shopid = "";
    /**
     * Avatar returned by the upload; when it is empty, updateInfo falls back to the avatar in dto.
     */
    private String avatarPath;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusView();
        initUI();
    }

    @Override
    public void initUI() {
        dto = (UserShopDto) getValue();
        shopid = dto == null ? "" : StringUtils.getNotNULLString(dto.getId());
        initTitle();
        showUi();
    }

    private void initTitle() {
        showTitle(R.string.mine_info_text);
        titleBar.back();
    }

    private void showUi() {
        if (dto != null) {
            tvNickname.setText(StringUtils.getNotNULLString(dto.getNickName()));
            if (!StringUtils.isEmpty(dto.getAvatar()))
                ImageUtils.loadHead(this, dto.getAvatar(), ivAvatar);
        }
    }

    @OnClick({R.id.iv_avatar, R.id.rl_avatar, R.id.tv_nickname, R.id.rl_nickname})
    public void onViewClicked(View view) {
        // Avatar and nickname each have two click targets, the item itself and its row, so paired
        // ids share one branch.
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.rl_avatar:
                showSelectImage(true);
                break;
            case R.id.rl_nickname:
            case R.id.tv_nickname:
                updateName();
                break;
        }
    }

    private void updateName() {
        Intent intent = new Intent();
        intent.putExtra("value", dto);
        intent.setClass(this, UpdateNickNameActivity.class);
        // Request code 3 must match the case in onActivityResult, or the refetch after a rename
        // never runs.
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    loadShopData();
                    break;
            }
        }
    }

    private void loadShopData() {
        // Refetches the profile; a UserShopDto reply replaces dto and shopid, posts
        // UpdateUserInfoEvent on RxBus, then redraws, and any other reply is ignored.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getUserShop(getToken()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof UserShopDto) {
                    dto = (UserShopDto) o;
                    shopid = StringUtils.getNotNULLString(dto.getId());
                    RxBus.getDefault().send(new UpdateUserInfoEvent());
                    showUi();
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    @Override
    protected void updateImage(String filePath) {
        // Sends the file as a multipart upload: a text/plain token part and the file under form
        // field "img".
        super.updateImage(filePath);
        RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), getToken());
        File file = new File(filePath);
        RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("img", file.getName(), imgBody);
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(tokenBody, imgPart), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // The reply's string form is taken as the new avatar; an empty one stops here, so
                // nothing is saved and the old picture stays.
                String avatar = o.toString();
                if (!StringUtils.isEmpty(avatar)) {
                    avatarPath = avatar;
                    updateInfo();
                    // Shows the local file, so the new picture appears without downloading the
                    // upload.
                    Glide.with(MineInfoActivity.this).load(filePath).into(ivAvatar);
                }

            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }

    private void updateInfo() {
        // Without a fresh upload the saved avatar is resent unchanged.
        if (StringUtils.isEmpty(avatarPath)) {
            avatarPath = dto.getAvatar();
        }
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addAndUpdateShops(getToken(), shopid, avatarPath), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // Keeps the returned profile for later calls; the views are not redrawn here.
                if (o instanceof UserShopDto) {
                    dto = (UserShopDto) o;
                    dto.getAvatar();
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

}
