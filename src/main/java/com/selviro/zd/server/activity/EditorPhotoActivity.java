/*
 * Lets the user edit one image list of a goods item and save it back to the server. onCreate reads
 * a JSON list of image paths and an OneGoodsDto from the intent extras and shows the paths in a
 * three-column grid. Picking images in the grid's gallery uploads them one at a time and appends
 * each returned URL to paths. The save button joins paths with commas and sends the whole goods
 * record through addGoods, placing the list in one of three slots chosen by types. In parallel,
 * the shop settings are fetched and a watermark bitmap is loaded on a background thread.
 */
package com.selviro.zd.server.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.ImgDto;
import com.selviro.zd.server.dto.OneGoodsDto;
import com.selviro.zd.server.dto.SettingDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.photo.GridPicAdapter;
import com.selviro.zd.server.utils.DialogUtils;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;
import com.selviro.zd.server.widget.SpacesItemDecoration;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditorPhotoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_temp)
    ImageView ivTemp;

    private TextView tvConfirm;
    private ImageView ivBack;
    private ArrayList<String> paths = new ArrayList<>();
    GridPicAdapter mAdapter;
    /**
     * Picks the addGoods slot that receives the joined paths: 1 the first, 2 and 3 the two
     * trailing ones; the other slots get "". Extras without "type" make getInt return 0, and then
     * every slot is sent empty.
     */
    private int types = 1;

    OneGoodsDto oneGoodsDto;
    private List<LocalMedia> imgSelectList = new ArrayList<>();
    /**
     * Created in initPhotoAdapter and reused by every save; save clears it with setLength(0)
     * before joining.
     */
    private StringBuffer buffer;
    /**
     * Called from the grid's add tile: opens a gallery of images only, allowing 1 to 9 selected
     * with the camera tile shown and compression on. The 188 passed to forResult must match the
     * case in onActivityResult.
     */
    private GridPicAdapter.onAddPicClickListener onAddPicClickListener = new GridPicAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(EditorPhotoActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)//主题样式
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(2)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .compressGrade(3)// 压缩档次
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .compressMode(1)// 压缩模式
                    .glideOverride(160, 160)// int glide 加载宽高
                    .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(true)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .forResult(188);//结果回调onActivityResult code
        }
    };

    /**
     * Assigned on a background thread in loadPicFile; it stays null until Glide returns, or if
     * loading fails.
     */
    private Bitmap waterBitmap;
    private File currentFile;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_editor_photo;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusView();
        initTitle();
        // loadData must run before initPhotoAdapter, because the adapter is handed paths as
        // loadData left it.
        loadData();

        initPhotoAdapter();
    }

    private void initTitle() {
        showTitle(R.string.edit_photo_text);
        titleBar.setRightTextResource(R.string.save_text);
        titleBar.setRightTextClickListener(this);
        tvConfirm = titleBar.findViewById(R.id.tv_confirm);
        ivBack = titleBar.findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
    }

    private void loadData() {
        Intent intent = getIntent();
        // Without extras, paths stays empty and oneGoodsDto stays null, which makes save do
        // nothing; the settings request still runs.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String value = bundle.getString("value");
            types = bundle.getInt("type");
            // The TypeToken keeps the generic type, so Gson builds a list of strings instead of a
            // raw list.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // A missing or malformed "value" leaves paths as the empty list it started with.
            try {
                ArrayList<String> list = new Gson().fromJson(value, type);
                if (list != null) paths = list;
            } catch (Exception e) {

            }
            // If this extra is empty, oneGoodsDto stays null and the save button has no effect.
            String oneGoodsDtoJson = bundle.getString("oneGoodsDto");
            if (!StringUtils.isEmpty(oneGoodsDtoJson)) {
                oneGoodsDto = new Gson().fromJson(oneGoodsDtoJson, OneGoodsDto.class);
            }
        }
        loadWaterPic();
    }

    SettingDto settingDto;
    private void loadWaterPic() {
        // Requests the shop settings with the user's token; the subscription is tied to DESTROY
        // through lifeCyclePublish, and the reply is cast to SettingDto before loadPicFile runs.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                        .selectShopSet(getToken())
                , new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        settingDto = (SettingDto) o;
                        loadPicFile();
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void loadPicFile() {
        if (settingDto != null) {
            if (!StringUtils.isEmpty(settingDto.getSetImage())) {
                // Glide's get() blocks until the image is decoded, so the load runs on a new
                // thread rather than the main thread; into(100, 50) requests a 100 by 50 bitmap.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            waterBitmap = Glide.with(EditorPhotoActivity.this)
                                    .asBitmap()
                                    .load(settingDto.getSetImage())
                                    .into(100, 50).get();
                        } catch (Exception e) {
                            // A failure only logs, and waterBitmap keeps its previous value.
                            LogUtils.e("加载图片失败");
                        }
                    }
                }).start();

            }
        }
    }

    private void initPhotoAdapter() {
        buffer = new StringBuffer();
        // The guard stops a second call from adding another item decoration and adapter; the
        // layout is 3 columns with 20 as the spacing.
        if (mAdapter == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new SpacesItemDecoration(20));
            mAdapter = new GridPicAdapter(this, onAddPicClickListener);
            mAdapter.setList(paths);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setFlag(true);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    imgSelectList = PictureSelector.obtainMultipleResult(data);
                    // An empty or null selection shows a toast asking the user to choose again;
                    // otherwise the chained upload starts at index 0.
                    if (imgSelectList != null && imgSelectList.size() != 0) {
                        upload(0);
                    } else {
                        ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads imgSelectList one item per request, starting the next only after the server replies.
     * With 3 images: upload(0) replies and calls upload(1), then upload(2), then upload(3), which
     * stops at the guard. _onError only shows the message and never calls upload(index + 1), so an
     * error stops the chain and the rest are not sent.
     */
    private void upload(final int index) {
        if (index > imgSelectList.size() - 1) {
            return;
        }
        String imagePath = imgSelectList.get(index).getPath();

        // The token goes as a text/plain part, next to the file part.
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), getToken());
        File file = new File(imagePath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("img", file.getName(), requestFile);
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                        .qiniuUploadFiles(token, body)
                , new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        // The reply's string form is taken as the image URL. An empty reply shows
                        // a toast about repeated images and adds nothing; the chain goes on in
                        // both cases.
                        String resultString = o.toString();
                        if (!StringUtils.isEmpty(resultString)) {
                            uploadSuc(resultString);
                        } else {
                            ToastTool.showNormalShort(EditorPhotoActivity.this, R.string.please_not_upload_same_img_text);
                        }

                        if (index < imgSelectList.size()) {
                            upload(index + 1);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastTool.showNormalShort(EditorPhotoActivity.this, message);
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void getUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            // The id is the text between the first and second '='; a URL without '=' has no
            // element 1, so the index throws.
            String imgId = url.split("=")[1];
            if (!StringUtils.isEmpty(imgId)) {
                // Runs the query on the io scheduler and delivers on the main thread; onError does
                // nothing, so a failed query leaves paths unchanged.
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
                            public void onNext(ImgDto dto) {
                                LogUtils.e("url:" + dto.getItems().get(0).getKey());
                                if (dto.getItems() != null && dto.getItems().size() != 0) {
                                    // Only the first item's key is used; prefixed with the fixed
                                    // host, it is appended through uploadSuc.
                                    String key = dto.getItems().get(0).getKey();
                                    uploadSuc("http://img-host.example/" + key);
                                }
                            }
                        });
            }
        }
    }

    private void uploadSuc(String url) {
        // Appends to the list and then tells the adapter to redraw the grid.
        paths.add(url);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        // The right title text acts as a toggle, read by comparing its displayed text with the
        // string resources. Showing the edit text, a tap switches it to save; showing save, a tap
        // saves. initTitle starts it on save, so the first tap saves.
        if (view.getId() == R.id.tv_confirm) {//编辑 or 保存
            if (tvConfirm != null) {
                String content = tvConfirm.getText().toString();
                String edit = getString(R.string.edit_text);
                String save = getString(R.string.save_text);
                if (content.equals(edit)) {
                    tvConfirm.setText(R.string.save_text);
                    mAdapter.setFlag(true);

                } else if (content.equals(save)) {
                    save();
                }
            }
        } else if (view.getId() == R.id.iv_back) {
            // Shows the exit confirmation with what 1024 and handler; handler finishes the
            // activity only when it receives what 1024.
            DialogUtils.warmTipsDialog(this, 1024, handler, getString(R.string.whether_exit_edit_text));
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1024) {
                finish();
            }
            return false;
        }
    });


    /**
     * Does nothing, and shows no message, when oneGoodsDto is null.
     */
    private void save() {
        if (oneGoodsDto != null) {
            buffer.setLength(0);
            // Joins without a trailing comma: ["a","b","c"] gives "a,b,c"; an empty paths list
            // gives "".
            for (int i = 0; i < paths.size(); i++) {
                buffer.append(i == paths.size() - 1 ? paths.get(i) : paths.get(i) + ",");
            }
            // Sends every field of oneGoodsDto unchanged; only the image slot chosen by types
            // carries the new list.
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addGoods(getToken()
                            , oneGoodsDto.getId()
                            , oneGoodsDto.getShopId()
                            , oneGoodsDto.getFtIds()
                            , oneGoodsDto.getTitle()
                            , oneGoodsDto.getGoodsState()
                            , oneGoodsDto.getSales()
                            , types == 1 ? buffer.toString() : ""
                            , oneGoodsDto.getGoodsInformation()
                            , oneGoodsDto.getGoodsDescribe()
                            , oneGoodsDto.getParameters()
                            , oneGoodsDto.getCategorySecondId()
                            , oneGoodsDto.getIsUseCoupon()
                            , oneGoodsDto.getIsMenber()
                            , types == 2 ? buffer.toString() : ""
                            , types == 3 ? buffer.toString() : ""
                    )
                    , new LoadingSubscriber(this) {
                        @Override
                        protected void _onNext(Object o) {
                            // RESULT_OK tells the calling screen that the goods record was saved
                            // before this screen closes.
                            EditorPhotoActivity.this.setResult(RESULT_OK);
                            finish();
                        }
                    }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back only opens the confirmation, and leaving depends on the
        // handler's 1024 message.
        DialogUtils.warmTipsDialog(this, 1024, handler, getString(R.string.whether_exit_edit_text));

    }


    private void errorView(int errorVisibility) {

    }

}
