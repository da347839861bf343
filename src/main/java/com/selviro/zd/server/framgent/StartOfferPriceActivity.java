/*
 * Shows one goods request passed in from the previous screen and lets the user send a price offer
 * for it, with a remark and up to three photos. initUI sets up the banner, reads the goods object,
 * prepares the photo grid and then fills the labels, so showUI and setBannerData only run after
 * dto has been read. Photos picked in the gallery come back through onActivityResult, which clears
 * the shared URL buffer sb and starts upload. upload is a chain that sends one file per request
 * and appends each returned URL to sb. submit reads sb as a comma-separated list, sends it with
 * the price and remark, and on success returns RESULT_OK to the caller and closes.
 */
package com.selviro.zd.server.framgent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.ViewBigImageActivity;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.FindGoodsDto;
import com.selviro.zd.server.dto.ImgDto;
import com.selviro.zd.server.dto.OfferPriceDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.photo.FullyGridLayoutManager;
import com.selviro.zd.server.photo.GridImageAdapter5;
import com.selviro.zd.server.utils.GlideImageLoader;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;
import com.selviro.zd.server.widget.RoundAngleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 开始报价
 */
public class StartOfferPriceActivity extends BaseActivity {

    /**
     * View fields are filled by id in StartOfferPriceActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_model)
    RoundAngleImageView ivModel;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_bargain_num)
    TextView tvBargainNum;
    @BindView(R.id.ev_price)
    EditText evPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set from getValue() in loadPageData and may stay null. When it is null, showUI fills nothing
     * and submit returns without sending.
     */
    private FindGoodsDto dto;// 商品数据
    private GridImageAdapter5 imgAdapter;// 图片适配器
    /**
     * Current picker selection. Each picker result replaces it, removeImg shrinks it after a
     * failed upload, and it is handed back to the picker as its starting selection.
     */
    private List<LocalMedia> imgSelectList = new ArrayList<>();// 图片列表
    /**
     * Banner image URLs, also passed to ViewBigImageActivity under the key imageuri when a slide
     * is clicked. It stays null until setBannerData runs.
     */
    private ArrayList imgList;
    /**
     * Grid item from the latest tap; the field keeps its value from one click to the next.
     */
    private LocalMedia media;
    private String imgPath;
    private String path;

    /**
     * Uploaded URLs, each followed by a comma, e.g. "u1,u2,". It is cleared on each new picker
     * result and trimmed in submit.
     */
    StringBuffer sb = new StringBuffer();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_start_offer_price;
    }

    /**
     * setBanner must configure the loader before showUI calls setBannerData, and loadPageData must
     * assign dto before showUI reads it.
     */
    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        setBanner();
        loadPageData();
        initImgRecycler();
        showUI();
    }

    private void initTitle() {
        showTitle(R.string.offer_price_text);
        titleBar.back();
    }

    /**
     * 设置轮播数据
     */
    private void setBannerData() {
        // A comma-separated string becomes one entry per URL, e.g. "a.jpg,b.jpg" gives two slides.
        // A value with no comma, or an empty or null one, is added as a single entry as it stands.
        String images = dto.getImageUrl();
        imgList = new ArrayList();

        if (!StringUtils.isEmpty(images) && images.contains(",")) {
            String[] imgs = images.split(",");
            for (int i = 0; i < imgs.length; i++) {
                imgList.add(imgs[i]);
            }
        } else {
            imgList.add(images);
        }
        banner.setImages(imgList);
        banner.start();
    }

    private void setBanner() {
        banner.setBannerAnimation(Transformer.ZoomOutSlide);
        banner.setImageLoader(new GlideImageLoader());
        banner.setDelayTime(3000);// 设置轮播时间
        // No images are set yet at this point; setBannerData sets the list later and starts the
        // banner again.
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {// 设置图片点击事件
                Bundle bundle = new Bundle();
                // The whole URL list is sent; the clicked position is not passed on.
                bundle.putStringArrayList("imageuri", imgList);
                Intent intent = new Intent(StartOfferPriceActivity.this, ViewBigImageActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void loadPageData() {
        // getValue comes from BaseActivity. A non-null value of another type makes this cast throw
        // ClassCastException.
        dto = (FindGoodsDto) getValue();
    }

    private void showUI() {
        if (dto == null) return;

        String url = dto.getImageUrl();// 原图url
        if (!StringUtils.isEmpty(url)) {
            ImageLoadUtils.displayRound(ivModel, url);
        } else {
            ImageLoadUtils.displayRound(ivModel);
        }
        setBannerData();// 设置轮播图

        // Only attribute 1 and 2 match a case; any other value leaves tvState with its layout
        // text.
        int attribute = dto.getAttribute();
        // An empty title becomes null, which the TextView shows as blank.
        String name = StringUtils.isEmpty(dto.getTitle()) ? null
                : dto.getTitle();
        tvGoodsName.setText(name);// 商品

        // 1:现货 2:定制
        switch (attribute) {
            case 1:// 现货
                tvState.setText(R.string.cash_commodity_text);
                break;
            case 2://定制
                tvState.setText(R.string.custom_made_text);
                break;
        }

        int giveNum = dto.getGiveNum();// 对报价的人数
        if (giveNum >= 10) {// 大于等于10个，显示已经报价超过10次
            tvBargainNum.setText(R.string.already_bargain_over_text);
        } else {
            // For example, giveNum 7 shows "7" followed by the person_offer_price_text string.
            tvBargainNum.setText(giveNum + getString(R.string.person_offer_price_text));
        }
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked() {
        //提交报价
        submit();
    }

    /**
     * This is a field, not a local, so it keeps its value from one submit to the next. It stays
     * null until some upload has put a URL into sb.
     */
    String imageUrl;

    private void submit() {

        // The price text is sent exactly as typed, with no numeric parsing. Both price and remark
        // must be non-empty, and each has its own toast.
        String price = evPrice.getText().toString();// 单价
        if (StringUtils.isEmpty(price)) {
            ToastTool.showNormalShort(this,R.string.read_offer_price_text);
            return;
        }

        String remark = etRemark.getText().toString();
        if (StringUtils.isEmpty(remark)) {
            ToastTool.showNormalShort(this,R.string.hint_goods_intro);
            return;
        }

        // No toast here: without goods data or a purchase id the submit is dropped silently.
        if (dto == null || StringUtils.isEmpty(dto.getId())) {// 求购id
            return;
        }

        //图片
        if (sb != null && !StringUtils.isEmpty(sb.toString())) {
            imageUrl = sb.toString();
            // Drops the comma that addImg leaves after the last URL, e.g. "u1,u2," becomes
            // "u1,u2".
            if(imageUrl.endsWith(",")){
                imageUrl = imageUrl.substring(0,imageUrl.length()-1);
            }
        }
        // Sends the token, the goods id, price, remark and the joined photo URLs. imageUrl is null
        // when none were gathered.
        Observable observable = HttpClient.Builder.getServer().addAndChangeQuote(getToken(), dto.getId(), price, remark, imageUrl);
        // Only _onNext is overridden, so failures go to LoadingSubscriber's own handling and the
        // screen stays open.
        HttpUtils.getInstance().toSubscribe(observable, new LoadingSubscriber<OfferPriceDto>(this) {
            @Override
            protected void _onNext(OfferPriceDto result) {
                ToastTool.showNormalShort(StartOfferPriceActivity.this,R.string.offer_price_success_conn_text);
                // RESULT_OK tells the screen that started this one that the offer went through.
                setResult(RESULT_OK);
                finish();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * 初始化图片
     */
    private void initImgRecycler() {
        // Three columns, matching the limit of three photos set on both the adapter and the
        // picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // The add tile opens the gallery for images only, allowing one to three picks plus a
        // camera option, with compression. The result returns to onActivityResult under
        // CHOOSE_REQUEST.
        imgAdapter = new GridImageAdapter5(this, new GridImageAdapter5.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // 进入相册
                PictureSelector.create(StartOfferPriceActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)// 主题样式设置
                        .maxSelectNum(3)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .compressGrade(3)// luban压缩档次
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .compressMode(1)// 系统压缩
                        .glideOverride(100, 100)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(true)// 是否显示uCrop工具栏
                        .isGif(true)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(true)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(true)// 是否开启点击声音
                        .selectionMedia(imgSelectList)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

        });

        // Whenever imgSelectList is replaced or changed, it is given to the adapter again through
        // setList and notifyDataSetChanged, as in onActivityResult and removeImg.
        imgAdapter.setList(imgSelectList);
        imgAdapter.setSelectMax(3);
        recyclerView.setAdapter(imgAdapter);

        imgAdapter.setOnItemClickListener(new GridImageAdapter5.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // With an empty list, media is not reassigned and keeps the item from an earlier
                // tap.
                if (imgSelectList != null && imgSelectList.size() != 0)
                    media = imgSelectList.get(position);
                String pictureType = media.getPictureType();
                // pictureToVideo maps the item's MIME string to TYPE_IMAGE, TYPE_VIDEO or
                // TYPE_AUDIO. Images open a swipeable preview starting at the tapped position; the
                // other two types play the single file.
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(StartOfferPriceActivity.this).externalPicturePreview(position, imgSelectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(StartOfferPriceActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(StartOfferPriceActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled picker, leave the selection and the collected URLs
        // untouched.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            imgSelectList = PictureSelector.obtainMultipleResult(data);
            // The picker hands back the whole selection, which is uploaded again: earlier URLs go.
            sb.setLength(0);
            // 图片选择结果回调
            imgAdapter.setList(imgSelectList);
            imgAdapter.notifyDataSetChanged();
            // An empty result has already replaced the grid contents before this toast is shown.
            if (imgSelectList == null || imgSelectList.size() == 0) {
                ToastTool.showNormalShort(this,R.string.please_again_choice_photo_text);
                return;
            }
            // Starts the chain at the first photo; each successful upload starts the next index.
            upload(0);
        }
    }

    /**
     * Sends the photo at index on its own, as a multipart part named img, with the token as a text
     * part. For example, with three photos upload(0) succeeds and calls upload(1), then upload(2),
     * and upload(3) returns at the guard.
     */
    private void upload(final int index) {

        if (index > imgSelectList.size() - 1) return;

        String filePath = imgSelectList.get(index).getPath();
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), getToken());
        File file = new File(filePath);
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), fileRQ);

        Observable observable = HttpClient.Builder.getServer().qiniuUploadFiles(token, part);
        HttpUtils.getInstance().toSubscribe(observable, new LoadingSubscriber<Object>(this) {
            @Override
            protected void _onNext(Object o) {
                // The response object's toString() is taken as the URL. An empty one is skipped,
                // but the chain still moves on.
                String url = o.toString();
                if (!StringUtils.isEmpty(url)) {
                    addImg(url);
                }
                // This check holds for every index that got past the guard, so the chain actually
                // ends at the guard at the top of upload.
                if (index < imgSelectList.size()) {
                    upload(index + 1);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastTool.showNormalShort(StartOfferPriceActivity.this,R.string.upload_failure_text);
                // No further upload starts after a failure. The failed photo is dropped from the
                // list and the grid, and the URLs gathered so far stay in sb.
                removeImg(index);// 上传失败从集合中移除该张图片
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void getUrl(String imgUrl) {
        if (StringUtils.isEmpty(imgUrl)) return;
        String id = imgUrl.split("=")[1];
        LogUtils.e("id:" + id);
        if (StringUtils.isEmpty(id)) return;
        HttpClient.ImgBuilder.getServer().getPrefop(id)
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
                    public void onNext(ImgDto dto) {
                        LogUtils.e("url:" + dto.getItems().get(0).getKey());
                        if (dto.getItems() == null || dto.getItems().size() == 0) return;
                        String url = dto.getItems().get(0).getKey();

                        addImg("http://img.example/" + url);
                    }
                });
    }

    /**
     * 添加图片url
     *
     * @param url
     */
    private void addImg(String url) {
        // Each URL gets a trailing comma, and submit strips the last one.
        sb.append(url + ",");
    }

    /**
     * 上传失败移除集合中的当前图片,并设置适配器以更新页面中删除的当前图片
     */
    private void removeImg(int index) {
        // Later photos shift down one place, so any index after this one now points to a different
        // item.
        imgSelectList.remove(index);
        imgAdapter.setList(imgSelectList);
        imgAdapter.notifyDataSetChanged();
    }

}
