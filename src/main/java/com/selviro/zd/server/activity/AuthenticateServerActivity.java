/*
 * Collects a user's verification details: name, identity number, business licence number, business
 * scope, and one photo for each of four slots (identity front, identity back, hand-held, business
 * licence). Each slot pairs a list of picked media, a one-column grid adapter that shows it, and
 * an int code. A pick comes back through onActivityResult, which uploads the file at once and
 * stores the returned image URL in that slot's string field. The next-step button runs
 * verifyInput, which requires every text field plus both a stored URL and a non-empty list per
 * slot, then audit sends everything and opens AuditResultActivity on success.
 */
package com.selviro.zd.server.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.ImgDto;
import com.selviro.zd.server.dto.UserInfoDto;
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
 * Holds per-slot state in parallel fields, so adding or removing a slot means touching the sign
 * constant, list, adapter, URL field, init method, onActivityResult case, errorView branch and
 * verifyInput check together.
 */
public class AuthenticateServerActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.iv_add_front)
    ImageView ivAddFront;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.recycler_front)
    RecyclerView recyclerFront;
    @BindView(R.id.iv_add_handler)
    ImageView ivAddHandler;
    @BindView(R.id.iv_handler)
    ImageView ivHandler;
    @BindView(R.id.recycler_handler)
    RecyclerView recyclerHandler;
    @BindView(R.id.iv_add_back)
    ImageView ivAddBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_back)
    RecyclerView recyclerBack;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.et_business_num)
    EditText etBusinessNum;
    @BindView(R.id.et_manager_range)
    EditText etManagerRange;
    @BindView(R.id.iv_add_business)
    ImageView ivAddBusiness;
    @BindView(R.id.iv_business)
    ImageView ivBusiness;
    @BindView(R.id.recycler_business)
    RecyclerView recyclerBusiness;

    /**
     * Each slot's code is handed to its CommonAddPicListener and is matched against requestCode in
     * onActivityResult and against sign in getUrl, so the four values must stay distinct.
     */
    private static final int businessSign = 1;
    private static final int frontSign = 2;
    private static final int backSign = 3;
    private static final int handlerSign = 4;

    /**
     * Picked media per slot, at most one item since each adapter's max is 1. onActivityResult and
     * errorView replace these lists rather than clearing them, which is why every replacement is
     * followed by setList on the adapter.
     */
    private List<LocalMedia> frontImgSelectList = new ArrayList<>();
    private List<LocalMedia> backImgSelectList = new ArrayList<>();
    private List<LocalMedia> handlerImgSelectList = new ArrayList<>();
    private List<LocalMedia> businessSelectList = new ArrayList<>();

    private GridImageAdapter3 frontImgAdapter;
    private GridImageAdapter3 backImgAdapter;
    private GridImageAdapter3 handlerAdapter;
    private GridImageAdapter3 businessAdapter;
    /**
     * Last tapped item, shared by all four click listeners; when the tapped slot's list is empty,
     * it still holds whatever was tapped before in any slot.
     */
    private LocalMedia media;

    /**
     * Uploaded image URLs per slot, null until an upload reply is accepted. errorView matches
     * against these values, and audit joins front, back and hand-held into one comma-separated
     * string.
     */
    String frontImg;
    String backImg;
    String handlerImg;
    String businessImg;

    /**
     * Read from the text fields in verifyInput and kept as fields so audit can send them after
     * every check has passed.
     */
    private String legalName;
    private String identityCardNum;
    private String businessNum;
    private String managerRange;



    @Override
    protected int setContentLayout() {
        return R.layout.activity_authenticate_server;
    }

    /**
     * The base class's initUI runs first, then the title, then the four photo grids.
     */
    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        initAdapter();
    }

    private void initTitle() {
        // Shows the submit-for-review title and gives the title bar its back action.
        showTitle(R.string.submit_check_info_text);
        titleBar.back();
    }

    /**
     * Only the next-step button is bound here; the photo slots react through their adapters'
     * listeners.
     */
    @OnClick({R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                verifyInput();
                break;
            default:
        }
    }

    /**
     * The four slots are built the same way, each with its own list, adapter and code; the call
     * order has no effect on the others.
     */
    private void initAdapter() {

        initBusiness();
        initHandler();
        initFront();
        initBack();
    }


    /**
     * Sets up the business licence slot: a one-column vertical grid whose adapter shows
     * businessSelectList, allows one pick, and opens a viewer when an item is tapped.
     */
    private void initBusiness() {

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerBusiness.setLayoutManager(manager);
        // The listener gets this slot's list and code; onActivityResult later replaces the list
        // field but leaves the reference given here unchanged.
        businessAdapter = new GridImageAdapter3(this, new CommonAddPicListener(this, businessSelectList, businessSign));
        // setSelectMax(1) below is what keeps this slot to one photo, which onActivityResult
        // relies on by reading only item 0.
        businessAdapter.setList(businessSelectList);
        businessAdapter.setSelectMax(1);
        recyclerBusiness.setAdapter(businessAdapter);
        businessAdapter.setOnItemClickListener(new GridImageAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The tapped position is read only when the list has items; otherwise media keeps
                // its earlier value.
                if (businessSelectList != null && businessSelectList.size() != 0) {
                    media = businessSelectList.get(position);
                }
                // The picked file's type decides the viewer: the image preview, the video player
                // or the audio player. Any other value does nothing.
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        // Images open in the library's preview, starting at the tapped position
                        // within this slot's list.
                        PictureSelector.create(AuthenticateServerActivity.this).externalPicturePreview(position, businessSelectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(AuthenticateServerActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(AuthenticateServerActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                }
            }
        });
    }


    /**
     * Same setup as the business slot, for the hand-held photo, using handlerImgSelectList and
     * handlerSign.
     */
    private void initHandler() {

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerHandler.setLayoutManager(manager);
        handlerAdapter = new GridImageAdapter3(this, new CommonAddPicListener(this, handlerImgSelectList, handlerSign));
        handlerAdapter.setList(handlerImgSelectList);
        handlerAdapter.setSelectMax(1);
        recyclerHandler.setAdapter(handlerAdapter);
        handlerAdapter.setOnItemClickListener(new GridImageAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (handlerImgSelectList != null && handlerImgSelectList.size() != 0) {
                    media = handlerImgSelectList.get(position);
                }
                // Same viewer choice as the business slot: image preview, video player or audio
                // player by the media's type.
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        PictureSelector.create(AuthenticateServerActivity.this).externalPicturePreview(position, handlerImgSelectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(AuthenticateServerActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(AuthenticateServerActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Same setup as the business slot, for the identity front photo, using frontImgSelectList and
     * frontSign.
     */
    private void initFront() {

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerFront.setLayoutManager(manager);
        frontImgAdapter = new GridImageAdapter3(this, new CommonAddPicListener(this, frontImgSelectList, frontSign));
        frontImgAdapter.setList(frontImgSelectList);
        frontImgAdapter.setSelectMax(1);
        recyclerFront.setAdapter(frontImgAdapter);
        frontImgAdapter.setOnItemClickListener(new GridImageAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (frontImgSelectList != null && frontImgSelectList.size() != 0) {
                    media = frontImgSelectList.get(position);
                }
                // Same viewer choice as the business slot, over the front list.
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        PictureSelector.create(AuthenticateServerActivity.this).externalPicturePreview(position, frontImgSelectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(AuthenticateServerActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(AuthenticateServerActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Same setup as the business slot, for the identity back photo, using backImgSelectList and
     * backSign.
     */
    private void initBack() {

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerBack.setLayoutManager(manager);
        backImgAdapter = new GridImageAdapter3(this, new CommonAddPicListener(this, backImgSelectList, backSign));
        backImgAdapter.setList(backImgSelectList);
        backImgAdapter.setSelectMax(1);
        recyclerBack.setAdapter(backImgAdapter);
        backImgAdapter.setOnItemClickListener(new GridImageAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (backImgSelectList != null && backImgSelectList.size() != 0) {
                    media = backImgSelectList.get(position);
                }
                // Same viewer choice as the business slot, over the back list.
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        PictureSelector.create(AuthenticateServerActivity.this).externalPicturePreview(position, backImgSelectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(AuthenticateServerActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(AuthenticateServerActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                }
            }
        });

    }

    /**
     * Looks up an image by id and stores its URL in the slot named by sign. The id is the text
     * after the first '=' in url; for "x=42", split gives ["x", "42"] and imgId is "42". An empty
     * url or empty id makes no request.
     */
    private void getUrl(final int sign, String url) {

        if (!StringUtils.isEmpty(url)) {
            String[] split = url.split("=");
            String imgId = split[1];
            if (!StringUtils.isEmpty(imgId)) {
                // The request runs on the io scheduler and the reply is handled on the main
                // thread, so the field writes below happen on the UI thread.
                HttpClient.ImgBuilder.getServer().getPrefop(imgId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ImgDto>() {
                    // Completion and errors are ignored, so a failed lookup leaves the slot's URL
                    // as it was.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ImgDto dto) {
                        LogUtils.e("url:" + dto.getItems().get(0).getKey());
                        // Only the first returned item is used; its key is appended to the image
                        // host to form the stored URL.
                        if (dto.getItems() != null && dto.getItems().size() != 0) {
                            String key = dto.getItems().get(0).getKey();
                            // A sign matching none of the four codes changes nothing.
                            if (sign == businessSign) {
                                businessImg = "http://images.example/" + key;
                            } else if (sign == handlerSign) {
                                handlerImg = "http://images.example/" + key;
                            } else if (sign == frontSign) {
                                frontImg = "http://images.example/" + key;
                            } else if (sign == backSign) {
                                backImg = "http://images.example/" + key;
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Handles the picker's result. Only RESULT_OK is processed, and requestCode selects the slot.
     * Each case replaces that slot's list with the picked media, refreshes its adapter, and, when
     * something was picked, uploads the first item's file and stores the returned URL.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case businessSign:
                    // The new list replaces the old one, so the adapter is given it again before
                    // being notified.
                    businessSelectList = PictureSelector.obtainMultipleResult(data);
                    businessAdapter.setList(businessSelectList);
                    businessAdapter.notifyDataSetChanged();
                    if (businessSelectList != null && businessSelectList.size() != 0) {
                        String path = businessSelectList.get(0).getPath();
                        // The request carries the token as a plain-text part and the file as a
                        // part named "img" that keeps the file's own name.
                        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), getToken());
                        File file = new File(path);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
                        // The upload subscription is tied to this activity's lifecycle publisher
                        // with the DESTROY event.
                        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(token,body), new LoadingSubscriber(AuthenticateServerActivity.this) {
                            @Override
                            protected void _onNext(Object response) {
                                String url = response.toString();
                                if (!StringUtils.isEmpty(url)){
                                    // the part after the host is the stored image key
                                    String [] split = url.split("images.example/");
                                    String img = split.length > 1 ? split[1] : "";
                                    // A reply with nothing after the host, or without it, counts
                                    // as a repeated image. The user is told so and this slot keeps its previous
                                    // URL.
                                    if (StringUtils.isEmpty(img)){
                                        ToastTool.showNormalShort(AuthenticateServerActivity.this, R.string.please_not_upload_same_img_text);
                                        return;
                                    }
                                    // Rebuilt from the host and the key, so the stored URL always
                                    // uses this host whatever the reply's scheme or prefix.
                                    businessImg = "http://images.example/" + img;
                                }

                            }

                            @Override
                            protected void _onError(String message) {
                                // On failure the message is shown and errorView clears the slot
                                // whose URL equals businessImg's current value. If this was the
                                // slot's first upload, businessImg is still null and errorView
                                // does nothing, so the picked photo stays shown but verifyInput
                                // still stops on the empty URL.
                                ToastTool.showNormalShort(AuthenticateServerActivity.this, message);
                                errorView(businessImg);
                            }
                        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                    } else {
                        // An empty pick leaves the slot with an empty list and asks the user to
                        // choose again; any URL from an earlier upload stays in the field.
                        ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
                    }
                    break;
                // Same flow as the business case, storing the result in frontImg.
                case frontSign:
                    frontImgSelectList = PictureSelector.obtainMultipleResult(data);
                    frontImgAdapter.setList(frontImgSelectList);
                    frontImgAdapter.notifyDataSetChanged();
                    if (frontImgSelectList != null && frontImgSelectList.size() != 0) {
                        String path = frontImgSelectList.get(0).getPath();
                        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), getToken());
                        File file = new File(path);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
                        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(token,body), new LoadingSubscriber(AuthenticateServerActivity.this) {
                            @Override
                            protected void _onNext(Object response) {
                                String url = response.toString();
                                if (!StringUtils.isEmpty(url)){
                                    String [] split = url.split("images.example/");
                                    String img = split.length > 1 ? split[1] : "";
                                    if (StringUtils.isEmpty(img)){
                                        ToastTool.showNormalShort(AuthenticateServerActivity.this, R.string.please_not_upload_same_img_text);
                                        return;
                                    }
                                    frontImg = "http://images.example/" + img;
                                }

                            }

                            @Override
                            protected void _onError(String message) {
                                ToastTool.showNormalShort(AuthenticateServerActivity.this, message);
                                // Clears the slot whose URL equals frontImg, which is this slot
                                // unless another slot holds the same URL.
                                errorView(frontImg);
                            }
                        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                    } else {
                        ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
                    }
                    break;
                // Same flow as the business case, storing the result in backImg.
                case backSign:
                    backImgSelectList = PictureSelector.obtainMultipleResult(data);
                    backImgAdapter.setList(backImgSelectList);
                    backImgAdapter.notifyDataSetChanged();
                    if (backImgSelectList != null && backImgSelectList.size() != 0) {
                        String path = backImgSelectList.get(0).getPath();
                        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), getToken());
                        File file = new File(path);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
                        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(token,body), new LoadingSubscriber(AuthenticateServerActivity.this) {
                            @Override
                            protected void _onNext(Object response) {
                                String url = response.toString();
                                if (!StringUtils.isEmpty(url)){
                                    String [] split = url.split("images.example/");
                                    String img = split.length > 1 ? split[1] : "";
                                    if (StringUtils.isEmpty(img)){
                                        ToastTool.showNormalShort(AuthenticateServerActivity.this, R.string.please_not_upload_same_img_text);
                                        return;
                                    }
                                    backImg = "http://images.example/" + img;
                                }

                            }

                            @Override
                            protected void _onError(String message) {
                                ToastTool.showNormalShort(AuthenticateServerActivity.this, message);
                                errorView(backImg);
                            }
                        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                    } else {
                        ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
                    }
                    break;
                // Same flow as the business case, storing the result in handlerImg.
                case handlerSign:
                    handlerImgSelectList = PictureSelector.obtainMultipleResult(data);
                    handlerAdapter.setList(handlerImgSelectList);
                    handlerAdapter.notifyDataSetChanged();
                    if (handlerImgSelectList != null && handlerImgSelectList.size() != 0) {
                        String path = handlerImgSelectList.get(0).getPath();
                        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), getToken());
                        File file = new File(path);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
                        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(token,body), new LoadingSubscriber(AuthenticateServerActivity.this) {
                            @Override
                            protected void _onNext(Object response) {
                                String url = response.toString();
                                if (!StringUtils.isEmpty(url)){
                                    String [] split = url.split("images.example/");
                                    String img = split.length > 1 ? split[1] : "";
                                    if (StringUtils.isEmpty(img)){
                                        ToastTool.showNormalShort(AuthenticateServerActivity.this, R.string.please_not_upload_same_img_text);
                                        return;
                                    }
                                    handlerImg = "http://images.example/" + img;
                                }

                            }

                            @Override
                            protected void _onError(String message) {
                                ToastTool.showNormalShort(AuthenticateServerActivity.this, message);
                                errorView(handlerImg);
                            }
                        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                    } else {
                        ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Clears the displayed photo of the slot whose stored URL equals imgUrl. The slots are checked
     * in the order hand-held, business, front, back, and only the first match is cleared; if two
     * slots hold the same URL, the earlier one in that order is cleared. The URL field itself is
     * kept, and verifyInput's list-size checks then force a new pick.
     */
    private void errorView(String imgUrl) {
        // nothing uploaded yet for this slot, so there is no url to match against
        if (imgUrl == null) {
            return;
        }

        if (imgUrl.equals(handlerImg)) {
            // A new empty list replaces the old one, and the adapter is pointed at it before
            // notifying so the grid shows no photo.
            handlerImgSelectList = new ArrayList<>();
            handlerAdapter.setList(handlerImgSelectList);
            handlerAdapter.notifyDataSetChanged();
        } else if (imgUrl.equals(businessImg)) {
            businessSelectList = new ArrayList<>();
            businessAdapter.setList(businessSelectList);
            businessAdapter.notifyDataSetChanged();
        } else if (imgUrl.equals(frontImg)) {
            frontImgSelectList = new ArrayList<>();
            // The front and back branches give the adapter a separate empty list from the one
            // stored in the field; both are empty, so the shown state matches.
            frontImgAdapter.setList(new ArrayList<>());
            frontImgAdapter.notifyDataSetChanged();
        } else if (imgUrl.equals(backImg)) {
            backImgSelectList = new ArrayList<>();
            backImgAdapter.setList(new ArrayList<>());
            backImgAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Checks inputs in screen order and stops at the first problem with a toast naming it: name,
     * identity number and its format, front, back and hand-held photos, licence number, business
     * scope, then licence photo. Only when every check passes does audit run.
     */
    private void verifyInput() {
        legalName = etName.getText().toString();
        if (StringUtils.isEmpty(legalName)) {
            ToastTool.showNormalShort(this, R.string.please_enter_real_name_text);
            return;
        }
        identityCardNum = etCardNum.getText().toString();
        if (StringUtils.isEmpty(identityCardNum)) {
            ToastTool.showNormalShort(this, R.string.please_enter_identity_card_text);
            return;
        }
        // The identity number must pass StringUtils.is18ByteIdCardComplex as well as being
        // non-empty.
        if (!StringUtils.is18ByteIdCardComplex(identityCardNum)) {
            ToastTool.showNormalShort(this, R.string.please_enter_identity_card_format_text);
            return;
        }

        // Each photo needs both checks: the URL proves an upload was accepted, and the non-empty
        // list proves the photo is still shown. errorView can empty the list while the URL stays
        // set.
        if (StringUtils.isEmpty(frontImg)) {
            ToastTool.showNormalShort(this, R.string.please_choice_front_photo_text);
            return;
        }
        if (frontImgSelectList.size() == 0) {
            ToastTool.showNormalShort(this, R.string.please_choice_front_photo_text);
            return;
        }
        if (StringUtils.isEmpty(backImg)) {
            ToastTool.showNormalShort(this, R.string.please_choice_back_photo_text);
            return;
        }
        if (backImgSelectList.size() == 0) {
            ToastTool.showNormalShort(this, R.string.please_choice_back_photo_text);
            return;
        }

        if (StringUtils.isEmpty(handlerImg)) {
            ToastTool.showNormalShort(this, R.string.please_choice_handler_photo_text);
            return;
        }
        if (handlerImgSelectList.size() == 0) {
            ToastTool.showNormalShort(this, R.string.please_choice_handler_photo_text);
            return;
        }

        // Business fields are read only after the three personal photos pass, so a missing photo
        // is reported before an empty licence number.
        businessNum = etBusinessNum.getText().toString();
        if (StringUtils.isEmpty(businessNum)) {
            ToastTool.showNormalShort(this, R.string.please_enter_business_license_num_text);
            return;
        }

        managerRange = etManagerRange.getText().toString();
        if (StringUtils.isEmpty(managerRange)) {
            ToastTool.showNormalShort(this, R.string.please_enter_manager_range_text);
            return;
        }

        // The licence photo uses the same two checks as the personal photos.
        if (StringUtils.isEmpty(businessImg)) {
            ToastTool.showNormalShort(this, R.string.please_choice_business_photo_text);
            return;
        }
        if (businessSelectList.size() == 0) {
            ToastTool.showNormalShort(this, R.string.please_choice_business_photo_text);
            return;
        }

        audit();

    }

    /**
     * Sends the collected data for review. It needs the user record cached in Hawk under the
     * UserInfoDto key; with no entry it returns silently. An empty identity id on that record
     * picks giveAudit (first submission); otherwise excuteAudit is sent with that id first
     * (resubmission).
     */
    private void audit() {

        if (!Hawk.contains("com_selviro_zd_server_utils.UserInfoDto")) {
            return;
        }
        StringBuffer imgSb = new StringBuffer();
        // Front, back and hand-held URLs are joined in that order with commas, for example
        // "f,b,h"; the licence URL is sent as its own argument.
        imgSb.append(frontImg + "," + backImg + "," + handlerImg);
        UserInfoDto dto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
        // A stored entry that reads back as null also ends the method without a request or a
        // message.
        if (dto != null) {

            if (StringUtils.isEmpty(dto.getIdentityId())) {
                HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().giveAudit(getToken(),
                        legalName,
                        identityCardNum,
                        imgSb.toString(),
                        businessNum,
                        managerRange,
                        businessImg), new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        // On success the cached record's state is set to 0 and written back under
                        // the same key, so later reads see the new state. The result screen opens
                        // with extra "audit" set to "audit", and finish removes this screen from
                        // the back stack.
                        dto.setMeState(0);
                        Hawk.put("com_selviro_zd_server_utils.UserInfoDto", dto);
                        Intent intent = new Intent();
                        intent.putExtra("audit", "audit");
                        intent.setClass(AuthenticateServerActivity.this, AuditResultActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
            } else {
                // Same fields as giveAudit, with the record's identity id passed first.
                HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().excuteAudit(getToken(),
                        dto.getIdentityId(),
                        legalName,
                        identityCardNum,
                        imgSb.toString(),
                        businessNum,
                        managerRange,
                        businessImg), new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        // Same success handling as the first-submission branch.
                        dto.setMeState(0);
                        Hawk.put("com_selviro_zd_server_utils.UserInfoDto", dto);
                        Intent intent = new Intent();
                        intent.putExtra("audit", "audit");
                        intent.setClass(AuthenticateServerActivity.this, AuditResultActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
            }
        }

    }




}
