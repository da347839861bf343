/*
 * Collects a merchant's trust-verification details on one screen: a legal name and ID number, a
 * business number and business scope, a value typed into etZfbNum, and one photo each for four
 * sections. Each section's grid, adapter and selection list are wired in initAdapter, and the
 * constants businessSign through cardSign tie a picker launch to its result in onActivityResult.
 * There the chosen file is uploaded, and the returned URL is stored in the matching businessImg,
 * handlerImg, boothImg or cardImg field. The submit button runs verifyInput, which counts the
 * completed sections and calls audit only when at least three are complete.
 */
package com.selviro.zd.server.framgent;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.AuditResultActivity;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.ImgDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.photo.CommonAddPicListener;
import com.selviro.zd.server.photo.FullyGridLayoutManager;
import com.selviro.zd.server.photo.GridImageAdapter3;
import com.selviro.zd.server.utils.LogUtils;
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

/**
 *用户诚信认证
 */
public class UserHonestAuthenticateActivity extends BaseActivity {

    /**
     * These four constants are handed to each CommonAddPicListener and are also the request codes
     * onActivityResult switches on, so each value must stay unique among the four.
     */
    private static final int businessSign = 1;//营业执照
    private static final int handlerSign = 2;//经办人证件
    private static final int boothSign = 3;//经营场地照片
    private static final int cardSign = 4;//资金账户证明
    /**
     * Each section pairs a RecyclerView, a GridImageAdapter3 and a selection list; the adapter is
     * built in the matching init method and pointed at that list.
     */
    @BindView(R.id.recycler_business)
    RecyclerView recyclerBusiness;
    private GridImageAdapter3 businessAdapter;
    @BindView(R.id.recycler_handler)
    RecyclerView recyclerHandler;
    private GridImageAdapter3 handlerAdapter;
    @BindView(R.id.recycler_booth)
    RecyclerView recyclerBooth;
    private GridImageAdapter3 boothAdapter;
    @BindView(R.id.recycler_card)
    RecyclerView recyclerCard;
    private GridImageAdapter3 cardAdapter;

    /**
     * onActivityResult replaces these lists when a pick returns, and errorView replaces them after
     * a failed upload; verifyInput counts a photo section only while its list is non-empty.
     */
    private List<LocalMedia> businessSelectList = new ArrayList<>();
    private List<LocalMedia> handlerImgSelectList = new ArrayList<>();
    private List<LocalMedia> boothImgSelectList = new ArrayList<>();
    private List<LocalMedia> cardImgSelectList = new ArrayList<>();

    /**
     * Holds the item last tapped in any of the four grids; the click handlers read its type to
     * choose how to preview it.
     */
    private LocalMedia media;

    /**
     * These three are read from their EditTexts only inside verifyInput, so they hold whatever was
     * typed at the last submit attempt and are then sent by audit.
     */
    private String businessNum;//营业执照
    private String managerRange;//经营范围
    private String zfbNum;//支付宝号
    /**
     * These hold the server's URLs for the uploaded photos and are written only by the upload
     * callbacks; a section whose field is still empty does not count in verifyInput.
     */
    String businessImg;//营业执照
    String handlerImg;//经办人证件
    String boothImg;//经营场地照片
    String cardImg;//银行对账单

    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.et_name)
    EditText etName;
    private String legalName;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    private String identifyCardNum;
    @BindView(R.id.et_business_num)
    EditText etBusinessNum;
    @BindView(R.id.et_manager_range)
    EditText etManagerRange;
    @BindView(R.id.et_zfb_num)
    EditText etZfbNum;
    @BindView(R.id.iv_business)
    ImageView ivBusiness;
    @BindView(R.id.iv_add_business)
    ImageView ivAddBusiness;
    @BindView(R.id.iv_handler)
    ImageView ivHandler;
    @BindView(R.id.iv_add_handler)
    ImageView ivAddHandler;
    @BindView(R.id.iv_booth)
    ImageView ivBooth;
    @BindView(R.id.iv_add_booth)
    ImageView ivAddBooth;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.iv_add_card)
    ImageView ivAddCard;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_user_honest_authenticate;
    }

    /**
     * The title has to be set before initAdapter, and both need the bound views, so they run after
     * super.initUI().
     */
    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        initAdapter();
    }

    private void initTitle() {
        // Shows the submit-info title, and back() on the shared title bar gives it back
        // navigation.
        showTitle(R.string.submit_check_info_text);
        titleBar.back();
    }

    /**
     * Only the next-step button is bound here; the photo grids handle their own taps through their
     * adapters.
     */
    @OnClick({R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //提交诚信信息
            case R.id.btn_next_step:
                //校验输入的信息
                verifyInput();
                break;
        }
    }

    /**
     * Each of the four sections is set up the same way, a one-photo grid whose add action reports
     * back under its own sign constant.
     */
    private void initAdapter() {
        //营业执照
        initBusiness();

        //经办人证件
        initHandler();

        //经营场地照片
        initBooth();
        //银行对账单截图
        initCard();
    }

    /**
     * The bank-statement section keeps a single photo, so after one pick the add slot is no longer
     * offered by the adapter.
     */
    private void initCard() {
        FullyGridLayoutManager viewpicturesManager = new FullyGridLayoutManager(this, 1, 1, false);
        //设置管理器
        recyclerCard.setLayoutManager(viewpicturesManager);
        // The listener is given cardImgSelectList as it is at this point, together with cardSign,
        // so its picker result comes back under request code 4.
        cardAdapter = new GridImageAdapter3(this, new CommonAddPicListener(this, cardImgSelectList, cardSign));
        //设置数据源 list
        cardAdapter.setList(cardImgSelectList);
        //设置最多选择的图片数目
        cardAdapter.setSelectMax(1);
        recyclerCard.setAdapter(cardAdapter);
        // Tapping a thumbnail previews it with PictureSelector, choosing image, video or audio
        // preview from the media type.
        cardAdapter.setOnItemClickListener(new GridImageAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // media is only replaced when the list has entries; with an empty list it keeps
                // whatever item was tapped last.
                if (cardImgSelectList != null && cardImgSelectList.size() != 0) {
                    media = cardImgSelectList.get(position);
                }
                // pictureToVideo maps the stored mime string to a PictureConfig type constant; any
                // other value falls through and nothing happens.
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片 可自定长按保存路径
                        PictureSelector.create(UserHonestAuthenticateActivity.this).externalPicturePreview(position, cardImgSelectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        //预览视频
                        PictureSelector.create(UserHonestAuthenticateActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        //预览音频
                        PictureSelector.create(UserHonestAuthenticateActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    /**
     * The booth-photo section is built like the card section but reports back under boothSign (3).
     */
    private void initBooth() {
        FullyGridLayoutManager boothManager = new FullyGridLayoutManager(this, 1, 1, false);
        //设置管理器
        recyclerBooth.setLayoutManager(boothManager);
        // The listener holds boothImgSelectList as created in the field initializer.
        boothAdapter = new GridImageAdapter3(this, new CommonAddPicListener(this, boothImgSelectList, boothSign));
        //设置数据源 list
        boothAdapter.setList(boothImgSelectList);
        //设置最多选择的图片数目
        boothAdapter.setSelectMax(1);
        recyclerBooth.setAdapter(boothAdapter);
        // Same preview flow as the other sections, reading from boothImgSelectList.
        boothAdapter.setOnItemClickListener(new GridImageAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (boothImgSelectList != null && boothImgSelectList.size() != 0) {
                    media = boothImgSelectList.get(position);
                }
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片 可自定长按保存路径
                        PictureSelector.create(UserHonestAuthenticateActivity.this).externalPicturePreview(position, boothImgSelectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        //预览视频
                        PictureSelector.create(UserHonestAuthenticateActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        //预览音频
                        PictureSelector.create(UserHonestAuthenticateActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    /**
     * The agent-ID section reports back under handlerSign (2), and verifyInput checks it together
     * with the name and ID number.
     */
    private void initHandler() {
        FullyGridLayoutManager handlerManager = new FullyGridLayoutManager(this, 1, 1, false);
        //设置管理器
        recyclerHandler.setLayoutManager(handlerManager);
        // The listener holds handlerImgSelectList as created in the field initializer.
        handlerAdapter = new GridImageAdapter3(this, new CommonAddPicListener(this, handlerImgSelectList, handlerSign));
        //设置数据源 list
        handlerAdapter.setList(handlerImgSelectList);
        //设置最多选择的图片数目
        handlerAdapter.setSelectMax(1);
        recyclerHandler.setAdapter(handlerAdapter);
        // Same preview flow as the other sections, reading from handlerImgSelectList.
        handlerAdapter.setOnItemClickListener(new GridImageAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (handlerImgSelectList != null && handlerImgSelectList.size() != 0) {
                    media = handlerImgSelectList.get(position);
                }
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片 可自定长按保存路径
                        PictureSelector.create(UserHonestAuthenticateActivity.this).externalPicturePreview(position, handlerImgSelectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        //预览视频
                        PictureSelector.create(UserHonestAuthenticateActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        //预览音频
                        PictureSelector.create(UserHonestAuthenticateActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    /**
     * The business-license section reports back under businessSign (1), and verifyInput checks it
     * together with the business number and scope.
     */
    private void initBusiness() {
        FullyGridLayoutManager viewpicturesManager = new FullyGridLayoutManager(this, 1, 1, false);
        //设置管理器
        recyclerBusiness.setLayoutManager(viewpicturesManager);

        // The listener holds businessSelectList as created in the field initializer.
        businessAdapter = new GridImageAdapter3(this, new CommonAddPicListener(this, businessSelectList, businessSign));
        //设置数据源 list
        businessAdapter.setList(businessSelectList);
        //设置最多选择的图片数目
        businessAdapter.setSelectMax(1);
        recyclerBusiness.setAdapter(businessAdapter);
        //条目点击事件
        businessAdapter.setOnItemClickListener(new GridImageAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (businessSelectList != null && businessSelectList.size() != 0) {
                    media = businessSelectList.get(position);
                }
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片 可自定长按保存路径
                        PictureSelector.create(UserHonestAuthenticateActivity.this).externalPicturePreview(position, businessSelectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        //预览视频
                        PictureSelector.create(UserHonestAuthenticateActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        //预览音频
                        PictureSelector.create(UserHonestAuthenticateActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    private void getUrl(final int sign, String url) {
        if (!StringUtils.isEmpty(url)) {
            String[] urlStr = url.split("=");
            String imgId = urlStr[1];
            if (!StringUtils.isEmpty(imgId)) {
                HttpClient.ImgBuilder.getServer().getPrefop(imgId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ImgDto>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(ImgDto imgDto) {
                                LogUtils.e("url:" + imgDto.getItems().get(0).getKey());
                                if (imgDto.getItems() != null && imgDto.getItems().size() != 0) {
                                    String realPath = imgDto.getItems().get(0).getKey();
                                    if (sign == businessSign) {
                                        businessImg = "http://img.example/" + realPath;
                                    } else if (sign == handlerSign) {
                                        handlerImg = "http://img.example/" + realPath;
                                    } else if (sign == boothSign) {
                                        boothImg = "http://img.example/" + realPath;
                                    } else if (sign == cardSign) {
                                        cardImg = "http://img.example/" + realPath;
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Handles the picker results for all four sections: it stores the new selection, refreshes the
     * grid, then uploads the first picked file and records the returned URL in that section's
     * image field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK and is ignored, so the previous
        // selection and URL stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //营业执照
                case businessSign:
                    // The picker returns a fresh list, so the field is reassigned and the adapter
                    // re-pointed at it before the grid is redrawn.
                    businessSelectList = PictureSelector.obtainMultipleResult(data);
                    businessAdapter.setList(businessSelectList);
                    businessAdapter.notifyDataSetChanged();
                    // The grid is updated before this check, so an empty result also clears the
                    // shown photo; in that case the user is asked to pick again and nothing is
                    // uploaded.
                    if (businessSelectList == null || businessSelectList.size() == 0) {
                        ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
                        return;
                    }

                    //上传图片
                    String businessPath = businessSelectList.get(0).getPath();

                    // The token goes as a text/plain part beside the file. The file part's form
                    // field name "img" is what qiniuUploadFiles sends for all four sections.
                    RequestBody token = RequestBody.create(MediaType.parse("text/plain"), getToken());

                    // Only the first entry is uploaded, which matches the select limit of one set
                    // on each adapter.
                    File businessFile = new File(businessPath);
                    // 创建 RequestBody，用于封装 请求RequestBody
                    RequestBody businessBody = RequestBody.create(MediaType.parse("multipart/form-data"), businessFile);
                    //最后创建一个MultipartBody.Part  第一个参数：表单字段; 第二个参数：文件名:; 第三个参数：RequestBody 描述请求体 ，服务器脚本与之对应即可
                    MultipartBody.Part businessPart = MultipartBody.Part.createFormData("img", businessFile.getName(), businessBody);

                    // The upload goes through HttpUtils with a LoadingSubscriber, which shows
                    // loading while it runs; the destroy event and lifeCyclePublish are passed in
                    // with it.
                    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(token, businessPart), new LoadingSubscriber(this) {


                        @Override
                        protected void _onNext(Object result) {
                            // The result's toString() is taken as the URL; an empty string leaves
                            // businessImg unchanged, so this section still fails the check in
                            // verifyInput.
                            String url = result.toString();
                            if (!StringUtils.isEmpty(url)) {
                                businessImg = url;
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastTool.showNormalShort(UserHonestAuthenticateActivity.this, message);
                            // After the error toast, errorView is meant to clear this section's
                            // grid so the failed photo is not left showing.
                            errorView(businessImg);
                        }
                    }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                    break;
                //经办人
                case handlerSign:
                    // Agent-ID branch: same steps as the license branch, but the result goes into
                    // handlerImgSelectList and handlerImg.
                    handlerImgSelectList = PictureSelector.obtainMultipleResult(data);
                    handlerAdapter.setList(handlerImgSelectList);
                    handlerAdapter.notifyDataSetChanged();
                    if (handlerImgSelectList == null || handlerImgSelectList.size() == 0) {
                        ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
                        return;
                    }

                    //上传图片
                    String handlerPath = handlerImgSelectList.get(0).getPath();

                    // A new token part is built for each upload from getToken() at the moment the
                    // result arrives.
                    RequestBody token1 = RequestBody.create(MediaType.parse("text/plain"), getToken());

                    File handlerFile = new File(handlerPath);
                    // 创建 RequestBody，用于封装 请求RequestBody
                    RequestBody handlerBody = RequestBody.create(MediaType.parse("multipart/form-data"), handlerFile);
                    //最后创建一个MultipartBody.Part  第一个参数：表单字段; 第二个参数：文件名:; 第三个参数：RequestBody 描述请求体 ，服务器脚本与之对应即可
                    MultipartBody.Part handlerPart = MultipartBody.Part.createFormData("img", handlerFile.getName(), handlerBody);

                    // On success handlerImg takes the returned URL, and on failure the error is
                    // shown and errorView(handlerImg) runs.
                    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(token1, handlerPart), new LoadingSubscriber(this) {

                        @Override
                        protected void _onNext(Object result) {
                            String url = result.toString();
                            if (!StringUtils.isEmpty(url)) {
                                handlerImg = url;
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastTool.showNormalShort(UserHonestAuthenticateActivity.this, message);
                            errorView(handlerImg);
                        }
                    }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                    break;
                //经营场地照片
                case boothSign:
                    // Booth-photo branch: same steps, but the result goes into boothImgSelectList
                    // and boothImg.
                    boothImgSelectList = PictureSelector.obtainMultipleResult(data);
                    boothAdapter.setList(boothImgSelectList);
                    boothAdapter.notifyDataSetChanged();
                    if (boothImgSelectList == null || boothImgSelectList.size() == 0) {
                        ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
                        return;
                    }
                    //上传图片
                    String boothPath = boothImgSelectList.get(0).getPath();

                    RequestBody token2 = RequestBody.create(MediaType.parse("text/plain"), getToken());

                    File boothFile = new File(boothPath);
                    // 创建 RequestBody，用于封装 请求RequestBody
                    RequestBody boothBody = RequestBody.create(MediaType.parse("multipart/form-data"), boothFile);
                    //最后创建一个MultipartBody.Part  第一个参数：表单字段; 第二个参数：文件名:; 第三个参数：RequestBody 描述请求体 ，服务器脚本与之对应即可
                    MultipartBody.Part boothPart = MultipartBody.Part.createFormData("img", boothFile.getName(), boothBody);

                    // On success boothImg takes the returned URL, and on failure
                    // errorView(boothImg) runs.
                    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(token2, boothPart), new LoadingSubscriber(this) {


                        @Override
                        protected void _onNext(Object result) {
                            String url = result.toString();
                            if (!StringUtils.isEmpty(url)) {
                                boothImg = url;
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastTool.showNormalShort(UserHonestAuthenticateActivity.this, message);
                            errorView(boothImg);
                        }
                    }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                    break;
                //银行对账单
                case cardSign:
                    // Bank-statement branch: same steps, but the result goes into
                    // cardImgSelectList and cardImg.
                    cardImgSelectList = PictureSelector.obtainMultipleResult(data);
                    cardAdapter.setList(cardImgSelectList);
                    cardAdapter.notifyDataSetChanged();
                    if (cardImgSelectList == null || cardImgSelectList.size() == 0) {
                        ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
                        return;
                    }
                    //上传图片
                    String cardPath = cardImgSelectList.get(0).getPath();

                    RequestBody token3 = RequestBody.create(MediaType.parse("text/plain"), getToken());

                    File cardFile = new File(cardPath);
                    // 创建 RequestBody，用于封装 请求RequestBody
                    RequestBody cardBody = RequestBody.create(MediaType.parse("multipart/form-data"), cardFile);
                    //最后创建一个MultipartBody.Part  第一个参数：表单字段; 第二个参数：文件名:; 第三个参数：RequestBody 描述请求体 ，服务器脚本与之对应即可
                    MultipartBody.Part cardPart = MultipartBody.Part.createFormData("img", cardFile.getName(), cardBody);

                    // On success cardImg takes the returned URL, and on failure errorView(cardImg)
                    // runs.
                    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(token3, cardPart), new LoadingSubscriber(this) {


                        @Override
                        protected void _onNext(Object result) {
                            String url = result.toString();
                            if (!StringUtils.isEmpty(url)) {
                                cardImg = url;
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastTool.showNormalShort(UserHonestAuthenticateActivity.this, message);
                            errorView(cardImg);
                        }
                    }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                    break;
            }
        }
    }

    /**
     * Compares the given value against businessImg, handlerImg, boothImg and cardImg in that order
     * and clears the grid of the first one that matches. TextUtils.equals counts two nulls as
     * equal, so a null argument matches the first field that is still null.
     */
    private void errorView(String url) {
        if (TextUtils.equals(url, businessImg)) {
            // A new empty list is installed rather than clearing the old one, and the adapter is
            // re-pointed at it, in the same way onActivityResult swaps lists.
            businessSelectList = new ArrayList<>();
            businessAdapter.setList(businessSelectList);
            businessAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(url, handlerImg)) {
            handlerImgSelectList = new ArrayList<>();
            handlerAdapter.setList(handlerImgSelectList);
            handlerAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(url, boothImg)) {
            boothImgSelectList = new ArrayList<>();
            boothAdapter.setList(boothImgSelectList);
            boothAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(url, cardImg)) {
            cardImgSelectList = new ArrayList<>();
            cardAdapter.setList(cardImgSelectList);
            cardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 校验输入的信息
     */
    private void verifyInput() {
        //校验数量 至少得三个 才可以提交
        int num = 0;
        // The EditText values are copied into fields here because audit sends these fields rather
        // than reading the views itself.
        legalName = etName.getText().toString();
        identifyCardNum = etCardNum.getText().toString();
        // The agent group counts only when the name, ID number and uploaded agent URL are all
        // non-empty and a photo is still selected; a photo whose upload has not returned yet does
        // not count.
        if (!StringUtils.isEmpty(legalName) && !StringUtils.isEmpty(identifyCardNum) && !StringUtils.isEmpty(handlerImg) && handlerImgSelectList != null && handlerImgSelectList.size() != 0) {
            //存在
            num = num + 1;
        }

        businessNum = etBusinessNum.getText().toString();
        managerRange = etManagerRange.getText().toString();
        // The business group needs the license number, the scope, the uploaded license URL and a
        // selected license photo.
        if (!StringUtils.isEmpty(businessNum) && !StringUtils.isEmpty(managerRange) && !StringUtils.isEmpty(businessImg) && businessSelectList != null && businessSelectList.size() != 0) {
            //存在
            num = num + 1;
        }

        zfbNum = etZfbNum.getText().toString();
        // The etZfbNum text counts on its own, with no photo needed.
        if (!StringUtils.isEmpty(zfbNum)) {
            //存在
            num = num + 1;
        }

        // The booth and card groups each need only their uploaded URL and a selected photo.
        if (!StringUtils.isEmpty(boothImg) && boothImgSelectList != null && boothImgSelectList.size() != 0) {
            //存在
            num = num + 1;
        }

        if (!StringUtils.isEmpty(cardImg) && cardImgSelectList != null && cardImgSelectList.size() != 0) {
            //存在
            num = num + 1;
        }

        // The groups are worth one point each, five in all. For example, a complete agent group
        // plus the etZfbNum text plus an uploaded card photo gives 3 and passes, while any two
        // groups give 2 and are rejected with a toast.
        if (num < 3) {
            //资料不足 不能提交
            ToastTool.showNormalLong(this, R.string.please_enter_at_least_3_options_text);
            return;
        }

        //可以进行认证
        audit();
    }

    /**
     * Sends every collected field in one request, including empty ones for the sections the user
     * skipped; the server gets the URLs returned by the uploads, not local file paths.
     */
    private void audit() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().giveAudit(getToken(), legalName, identifyCardNum, handlerImg, businessNum, managerRange, businessImg, boothImg, cardImg, zfbNum), new LoadingSubscriber(this) {


            @Override
            protected void _onNext(Object result) {
                //认证提交成功
                Intent intent = new Intent();
                // AuditResultActivity is started with the "audit" extra, and finish() then removes
                // this form so pressing back does not return to it after a successful submit.
                intent.putExtra("audit", "audit");
                intent.setClass(UserHonestAuthenticateActivity.this, AuditResultActivity.class);
                startActivity(intent);
                finish();

            }

        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish, false);
    }
}
