/*
 * Lets the user pick one image as the shop watermark, uploads it, and saves the resulting image
 * URL into the shop settings. At creation, loadNet fetches the current settings into settingDto.
 * An image chosen in the picker comes back through onActivityResult, which uploads it as a
 * multipart request and builds watermarkUrl from the response. It then calls updateInfo, which
 * resends the shop settings with the new watermark URL and every other value copied from
 * settingDto. getUrl is a second route to watermarkUrl: it looks up an image key through the image
 * service and then also calls updateInfo. Until loadNet succeeds, updateInfo does nothing.
 */
package com.selviro.zd.server.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.ImgDto;
import com.selviro.zd.server.dto.SettingDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.photo.AddPicListener;
import com.selviro.zd.server.photo.FullyGridLayoutManager;
import com.selviro.zd.server.photo.GridImageAdapter;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WatermarkSettingActivity extends BaseActivity {


    @BindView(R.id.iv_model)
    ImageView ivModel;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rl_upload)
    RelativeLayout rlUpload;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private GridImageAdapter imageAdapter;
    /**
     * Backing list for the grid. It is replaced on each picker result and on upload failure, and
     * each new list is handed to the adapter again through setList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private LocalMedia media;
    /**
     * Set from the upload response or from getUrl; updateInfo sends it as the watermark field.
     */
    private String watermarkUrl;
    /**
     * Null until loadNet's request succeeds.
     */
    private SettingDto settingDto; //设置信息


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusView();
        initTitle();
        // loadNet only starts an asynchronous request, so settingDto may still be null while the
        // grid is set up and used.
        loadNet();
        initBusiness();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_watermark_setting;
    }

    private void initTitle() {
        showTitle(R.string.watermark_set_text);
        titleBar.back();
    }

    private void initBusiness() {

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, 1, false);
        recyclerView.setLayoutManager(manager);

        imageAdapter = new GridImageAdapter(this, new AddPicListener(this, selectList));
        imageAdapter.setList(selectList);
        // Limits the grid to a single image, matching the single watermark slot.
        imageAdapter.setSelectMax(1);
        recyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(int position, View v) {
                // media keeps the last tapped item; the preview type is chosen from its mime type.
                if (selectList != null && selectList.size() != 0) {
                    media = selectList.get(position);
                }
                // pictureToVideo maps the item's picture type string to one of the picker's TYPE
                // constants, which selects image, video or audio preview.
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(WatermarkSettingActivity.this).externalPicturePreview(position, selectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(WatermarkSettingActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(WatermarkSettingActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked() {

    }


    /**
     * 提交店铺设置中的水印图片
     */
    private void updateInfo() {
        // Without loaded settings there is nothing to resend. Only the watermark URL changes;
        // every other argument is copied unchanged from settingDto.
        if (settingDto == null) {
            return;
        }

        HttpUtils.getInstance()
                .toSubscribe(HttpClient.Builder
                        .getServer()
                        .addShopSet(getToken(), settingDto.getId(), watermarkUrl, settingDto.getLogoImage(),
                                settingDto.getAppwersionName(), settingDto.getAppwersionCode(), settingDto.getQtBack(), settingDto.getMsgRemind()), new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastTool.showNormalShort(WatermarkSettingActivity.this, R.string.upload_img_successful_text);
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; CHOOSE_REQUEST is the picker's request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    // The grid is refreshed before the upload starts, so the chosen image shows at
                    // once.
                    imageAdapter.setList(selectList);
                    imageAdapter.notifyDataSetChanged();

                    if (selectList != null && selectList.size() != 0) {
                        String path = selectList.get(0).getPath();

                        // The token goes as a plain-text part, and the file goes in the "img" form
                        // field under its own file name.
                        RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), getToken());
                        File file = new File(path);
                        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), fileRequestBody);

                        HttpUtils.getInstance()
                                .toSubscribe(HttpClient
                                                .Builder
                                                .getServer()
                                                .qiniuUploadFile(tokenBody, part),
                                        new LoadingSubscriber(this) {
                                            @Override
                                            protected void _onNext(Object o) {
                                                // The response's string form is split on the image
                                                // host path, and the text after the first occurrence
                                                // is the key. A result ending with that path plus
                                                // "abc.png" gives the key "abc.png". If the path is
                                                // absent, the split yields one piece, the key is
                                                // empty, and the user is asked not to upload the
                                                // same image.
                                                String result = o.toString();
                                                if (!StringUtils.isEmpty(result)) {
                                                    String[] parts = result.split("images.example/");
                                                    String imageKey = parts.length > 1 ? parts[1] : "";
                                                    if (StringUtils.isEmpty(imageKey)) {
                                                        ToastTool.showNormalShort(WatermarkSettingActivity.this, R.string.please_not_upload_same_img_text);
                                                        return;
                                                    }
                                                    // The URL is rebuilt from the fixed host prefix plus
                                                    // the key and saved straight away.
                                                    watermarkUrl = "http://images.example/" + imageKey;
                                                    updateInfo();
                                                }
                                            }

                                            @Override
                                            protected void _onError(String message) {
                                                ToastTool.showNormalShort(WatermarkSettingActivity.this, R.string.upload_picture_failure_text);
                                                selectList = new ArrayList<>();
                                                imageAdapter.setList(selectList);
                                                imageAdapter.notifyDataSetChanged();
                                            }
                                        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                    } else {
                        // The picker returned OK but with no items.
                        ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
                    }
                    break;
            }
        }
    }

    /**
     * 根据图片的url地址请求图片信息，并更新水印图片
     */
    private void getUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        // The key is the text between the first and second "="; for example, "a?k=x" gives "x",
        // and "a?k=x=y" also gives "x".
        String[] parts = url.split("=");
        String imageKey = parts.length > 1 ? parts[1] : "";
        if (StringUtils.isEmpty(imageKey)) {
            return;
        }
        HttpClient.ImgBuilder
                .getServer()
                .getPrefop(imageKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImgDto>() {
                    // Completion and errors cause no change on screen.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ImgDto imgDto) {
                        // With no items the watermark is left as it is.
                        if (imgDto.getItems() == null || imgDto.getItems().size() == 0) {
                            return;
                        }
                        // Only the first item's key is used; the URL is built the same way as
                        // after an upload.
                        String key = imgDto.getItems().get(0).getKey();
                        watermarkUrl = "http://images.example/" + key;
                        updateInfo();
                    }
                });
    }

    /**
     * 加载界面数据
     */
    private void loadNet() {
        HttpUtils.getInstance()
                .toSubscribe(HttpClient.Builder
                        .getServer()
                        .selectShopSet(getToken()), new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        // The cast expects the server to return a SettingDto for this request.
                        settingDto = (SettingDto) o;
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

}
