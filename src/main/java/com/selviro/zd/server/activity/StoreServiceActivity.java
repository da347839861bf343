/*
 * Edits the pictures shown for the user's store. initUI sets up the title bar and a three-column
 * picture grid, and getUserShop then fetches the current comma-separated picture list and splits
 * it into paths, the list handed to the grid adapter. The grid's add tile opens a picture picker
 * whose result returns to onActivityResult under request code 188; the picked images are then
 * uploaded one at a time, and each returned address is appended to paths. Saving joins paths back
 * with commas and sends it with the shop id from stored user info, closing the screen on success.
 * Both back and the back arrow ask for confirmation first, which arrives through handler as
 * message 1024.
 */
package com.selviro.zd.server.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.dto.UserShopDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.photo.GridPicAdapter;
import com.selviro.zd.server.utils.DialogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;
import com.selviro.zd.server.widget.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StoreServiceActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvConfirm;
    private ImageView ivBack;
    private Bitmap waterBitmap;
    /**
     * Reused builder for the comma-joined picture list sent by save; it is cleared at the start of
     * each save.
     */
    private StringBuffer buffer;
    GridPicAdapter mAdapter;
    /**
     * Images from the latest picker result; upload reads them by index.
     */
    private List<LocalMedia> imgSelectList = new ArrayList<>();
    /**
     * Picture addresses in display order: entries loaded from the server come first, followed by
     * each upload's returned address. Shared by getUserShop, uploadSuc and save.
     */
    private ArrayList<String> paths = new ArrayList<>();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_store_service;
    }

    @Override
    public void initUI() {
        super.initUI();
        showStatusView();

        initTitle();

        // initPhotoAdapter runs before getUserShop so the adapter already exists when shop data
        // arrives; the response handler still checks for null.
        initPhotoAdapter();

        getUserShop();
    }

    private void initTitle() {

        showTitle("门店图片");
        titleBar.setRightTextResource(R.string.save_text);
        titleBar.setRightTextClickListener(this);
        tvConfirm = titleBar.findViewById(R.id.tv_confirm);
        ivBack = titleBar.findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
    }

    private void getUserShop() {
        // The request is bound to the activity's DESTROY event through lifeCyclePublish, and its
        // result is cast to UserShopDto.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getUserShop(getToken()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object data) {
                UserShopDto userShopDto = (UserShopDto) data;
                String shopIntroPictureAdd = userShopDto.getShopIntroPictureAdd();

                // A null picture field leaves paths unchanged; otherwise each comma-separated
                // entry is appended, so "a.jpg,b.jpg" adds two entries.
                if (shopIntroPictureAdd != null) {
                    String[] split = shopIntroPictureAdd.split(",");
                    for (String str : split) {
                        paths.add(str);
                    }
                }
                if (mAdapter != null) {
                    mAdapter.setList(paths);
                    mAdapter.notifyDataSetChanged();
                }
            }

        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Assigned by StoreServiceActivity_ViewBinding from R.id.storeserver_rv; package-private so
     * that class can set it directly.
     */
    @BindView(R.id.storeserver_rv)
    RecyclerView storeserverRv;

    private void initPhotoAdapter() {
        buffer = new StringBuffer();
        // The null check keeps repeated calls from adding another layout manager setup, item
        // decoration and adapter to the grid.
        if (mAdapter == null) {
            storeserverRv.setLayoutManager(new GridLayoutManager(this, 3));
            storeserverRv.setHasFixedSize(true);
            //设置条目上下左右的间距
            storeserverRv.addItemDecoration(new SpacesItemDecoration(20));
            mAdapter = new GridPicAdapter(this, onAddPicClickListener);
            storeserverRv.setAdapter(mAdapter);
            mAdapter.setFlag(true);
        }
    }

    /**
     * 图片添加事件
     */
    private GridPicAdapter.onAddPicClickListener onAddPicClickListener = new GridPicAdapter.onAddPicClickListener() {
        // Opens the gallery for one to nine images with the camera option and compression enabled;
        // the request code 188 passed to forResult must match the case in onActivityResult.
        @Override
        public void onAddPicClick() {
            //进入相册
            PictureSelector.create(StoreServiceActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)//主题样式
                    .maxSelectNum(9)
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(2)// 多选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .compressGrade(3)// luban压缩档次
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .compressMode(1)// 压缩模式
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(true)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .forResult(188);//结果回调onActivityResult code
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only an OK result with request code 188 is
        // handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    imgSelectList = PictureSelector.obtainMultipleResult(data);
                    // A non-empty selection starts the upload chain at index 0; an empty one only
                    // asks the user to choose again.
                    if (imgSelectList != null && imgSelectList.size() != 0) {
                        upload(0);
                    } else {
                        ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
                    }
                    break;
            }
        }
    }

    private void upload(final int index) {
        // Ends the chain once index passes the last selection: with three images, the calls for 0,
        // 1 and 2 upload and the call for 3 returns.
        if (index > imgSelectList.size() - 1) {
            return;
        }
        String path = imgSelectList.get(index).getPath();
        // The token is sent as a plain-text part and the image as form field img under its own
        // file name.
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), getToken());
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part img = MultipartBody.Part.createFormData("img", file.getName(), requestBody);

        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(token,img), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object data) {
                String ret = data.toString();
                // An empty response adds nothing and shows a toast, but the chain still moves on
                // to the next image.
                if (!StringUtils.isEmpty(ret)) {
                    uploadSuc(ret);
                } else {
                    ToastTool.showNormalShort(StoreServiceActivity.this, R.string.please_not_upload_same_img_text);
                }
                // The next upload starts only after this response, so uploads run one after
                // another and paths keeps the selection order. Here index is always below the
                // size, so the guard at the top of upload is what ends the chain.
                if (index < imgSelectList.size()) {
                    upload(index + 1);
                }
            }

            @Override
            protected void _onError(String message) {
                // An error shows its message and starts no further upload, so images after the
                // failed one are not sent.
                ToastTool.showNormalShort(StoreServiceActivity.this, message);
            }

        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void uploadSuc(String path) {

        paths.add(path);
        // Refreshes the grid after each appended address.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * view 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // tv_confirm is the title bar's right-hand save text; the back arrow asks before leaving.
        if (view.getId() == R.id.tv_confirm) {
            save();
        } else if (view.getId() == R.id.iv_back) {
            DialogUtils.warmTipsDialog(this, 1024, handler, getString(R.string.whether_exit_edit_text));
        }
    }

    private void save() {
        // Clears the previous join so repeated saves don't accumulate; paths [a, b, c] become
        // "a,b,c", with no trailing comma.
        buffer.setLength(0);
        for (int i = 0; i < paths.size(); i++) {
            buffer.append((i != paths.size() - 1 ? paths.get(i) + "," : paths.get(i)));
        }
        // Requires user info stored in Hawk under this key; its shop id names the shop to update.
        UserInfoDto userInfoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
        String shopId = userInfoDto.getShopId();
        // Only the last argument, the joined picture list, carries data; every other field is sent
        // as an empty string. The screen closes once the server accepts.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addAndUpdateShop(getToken(), shopId, "",
                "", "", "", "", "", "", "", "", buffer.toString()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object data) {
                StoreServiceActivity.this.finish();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }

    /**
     * Receives the confirmation dialog's result: message 1024 closes the screen, and any other
     * message is ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1024:
                    finish();
                    break;
            }
            return false;
        }
    });

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the back arrow instead of closing at once,
        // because super is not called.
        DialogUtils.warmTipsDialog(this, 1024, handler, getString(R.string.whether_exit_edit_text));
    }
}
