/*
 * Collects a service shop's details and one image, uploads the image as soon as it is picked, then
 * submits the form. A picked image comes back through onActivityResult, which sends it as a
 * multipart upload and stores the returned URL in img. The submit button runs verifyInput, which
 * requires that URL, a selection and five non-empty text fields before commitInfo posts
 * everything. A reply that is a UserShopDto puts the new shop id into the cached user info and
 * moves on to MainActivity.
 */
package com.selviro.zd.server.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.ImgDto;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.dto.UserShopDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.photo.CommonAddPicListener;
import com.selviro.zd.server.photo.FullyGridLayoutManager;
import com.selviro.zd.server.photo.GridImageAdapter3;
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

public class PerfectServiceInfoActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.et_product)
    EditText etProduct;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Grid adapter that shows selectList; its add-picture listener is built with the same list and
     * with the request code sign.
     */
    private GridImageAdapter3 imgAdapter;
    /**
     * URL of the uploaded image, set only by a successful upload; while it is empty, verifyInput
     * refuses to submit.
     */
    private String img;
    private String storeName;
    private String phone;
    private String intro;
    private String product;
    private String address;

    /**
     * Request code shared by the picker listener and onActivityResult; only results carrying this
     * code are handled.
     */
    private static final int sign = 1;
    private List<LocalMedia> selectList = new ArrayList<>();
    private LocalMedia media;
    String shopId;
    String remark;
    String smsCode;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_perfect_setvice_info;
    }

    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        initAdapter();
    }

    private void initTitle() {
        showTitle(R.string.please_perfect_service_info_text);
        titleBar.back();
    }

    /**
     * Lays the grid out as one vertical column and caps the selection at one image, so
     * selectList.get(0) in onActivityResult is the only picked file.
     */
    private void initAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        imgAdapter = new GridImageAdapter3(this, new CommonAddPicListener(this, selectList, sign));
        imgAdapter.setList(selectList);
        imgAdapter.setSelectMax(1);
        recyclerView.setAdapter(imgAdapter);
        //点击事件处理
        imgAdapter.setOnItemClickListener(new GridImageAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // When the list is empty, media keeps whatever value it had before; otherwise it
                // becomes the tapped entry.
                if (selectList != null && selectList.size() != 0) {
                    media = selectList.get(position);
                }
                // Dispatches on the media kind: images open a preview over the whole list starting
                // at the tapped position, while video and audio open a player for that one file's
                // path.
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        PictureSelector.create(PerfectServiceInfoActivity.this).externalPicturePreview(position, selectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(PerfectServiceInfoActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(PerfectServiceInfoActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current selection and img unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case sign:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgAdapter.setList(selectList);
                    imgAdapter.notifyDataSetChanged();
                    if (selectList == null || selectList.size() == 0) {
                        ToastTool.showNormalShort(PerfectServiceInfoActivity.this, R.string.please_again_choice_photo_text);
                    } else {
                        String path = selectList.get(0).getPath();
                        // The token goes as a plain-text part and the file as a form-data part
                        // named img, and both are passed to qiniuUploadFiles.
                        RequestBody bodyToken = RequestBody.create(MediaType.parse("text/plain"), getToken());
                        File file = new File(path);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("img", file.getName(), requestFile);

                        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(bodyToken, imgFile), new LoadingSubscriber(this) {
                            @Override
                            protected void _onNext(Object o) {
                                // The reply's string form is taken as the image URL, and img is
                                // set only when that string is non-empty.
                                String url = o.toString();
                                if (!StringUtils.isEmpty(url)) {
                                    if (!StringUtils.isEmpty(url)) {
                                        if (StringUtils.isEmpty(url)) {
                                            ToastTool.showNormalShort(PerfectServiceInfoActivity.this, R.string.please_not_upload_same_img_text);
                                        } else {
                                            img = url;
                                        }
                                    }
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                ToastTool.showNormalShort(PerfectServiceInfoActivity.this, message);
                                // A failed upload clears the selection, so the grid no longer
                                // shows an image that has no URL, and submission stays blocked
                                // until a new pick uploads.
                                selectList = new ArrayList<>();
                                imgAdapter.setList(selectList);
                                imgAdapter.notifyDataSetChanged();
                            }
                        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                    }
                    break;
            }
        }
    }

    private void getUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            String[] split = url.split("=");
            String id = split[1];
            if (!StringUtils.isEmpty(id)) {
                HttpClient.ImgBuilder.getServer().getPrefop(id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImgDto>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ImgDto imgDto) {
                        if (imgDto.getItems() != null && imgDto.getItems().size() != 0) {
                            img = imgDto.getItems().get(0).getKey();
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        verifyInput();
    }

    /**
     * Checks run in screen order and stop at the first failure with its own toast: image URL,
     * selection, name, phone, intro, product, address. Each text is read into its field here, so
     * commitInfo sends exactly what was checked. Example: with an uploaded image and an empty
     * phone box, the phone toast shows and nothing is sent.
     */
    private void verifyInput() {
        if (StringUtils.isEmpty(img)) {
            ToastTool.showNormalShort(this, R.string.pleaser_upload_store_avatar_text);
            return;
        }
        // Both image checks show the same message; this one catches a selection that was cleared
        // after img was set.
        if (selectList.size() == 0) {
            ToastTool.showNormalShort(this, R.string.pleaser_upload_store_avatar_text);
            return;
        }
        storeName = etName.getText().toString();
        if (StringUtils.isEmpty(storeName)) {
            ToastTool.showNormalShort(this, R.string.please_enter_store_name_text);
            return;
        }
        phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastTool.showNormalShort(this, R.string.please_enter_company_conn_phone_text);
            return;
        }
        intro = etIntro.getText().toString();
        if (StringUtils.isEmpty(intro)) {
            ToastTool.showNormalShort(this, R.string.please_enter_company_intro_text);
            return;
        }
        product = etProduct.getText().toString();
        if (StringUtils.isEmpty(product)) {
            ToastTool.showNormalShort(this, R.string.please_enter_company_main_business_text);
            return;
        }
        address = etAddress.getText().toString();
        if (StringUtils.isEmpty(address)) {
            ToastTool.showNormalShort(this, R.string.please_enter_company_locate_text);
            return;
        }
        commitInfo();
    }


    private void commitInfo() {
        // Sends the token, shopId, the five checked texts, img, remark and smsCode, plus empty
        // strings for the last two parameters.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addAndUpdateShop(getToken(), shopId,
                intro, storeName, product, address, phone, img, remark, smsCode, "", ""), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {

                // Only a UserShopDto reply finishes the flow; any other result leaves the user on
                // this screen.
                if (o instanceof UserShopDto) {
                    UserShopDto shopInfo = (UserShopDto) o;
                     // Writes the cached user info back under the same Hawk key it was read from,
                     // so later reads see the new shop id; when nothing is cached, the screen
                     // still moves on.
                     UserInfoDto infoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
                    if (infoDto != null) {
                        infoDto.setShopId(shopInfo.getId());
                        Hawk.put("com_selviro_zd_server_utils.UserInfoDto", infoDto);
                    }
                    showActivity(MainActivity.class);
                    finish();
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }

}
