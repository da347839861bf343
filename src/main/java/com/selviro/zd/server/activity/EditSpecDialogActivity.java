/*
 * Lets the user add or edit one goods color entry (color name, price, stock count, unit and one
 * image) and returns it to the caller as a SpecColorBean in the result intent. initUI builds the
 * unit picker and the one-slot image grid, then prefills the fields from the passed GoodsColorDto
 * when there is one and shows its existing image. A newly picked image comes back through
 * onActivityResult, which uploads it and stores the returned URL in cardImg. submit checks the
 * fields in order and takes the image from the dto while its image area is visible, otherwise from
 * the upload.
 */
package com.selviro.zd.server.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.bean.SpecColorBean;
import com.selviro.zd.server.dto.GoodsColorDto;
import com.selviro.zd.server.dto.ImgDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.photo.CommonAddPicListener;
import com.selviro.zd.server.photo.FullyGridLayoutManager;
import com.selviro.zd.server.photo.GridImageAdapter3;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新增、编辑商品颜色
 */
public class EditSpecDialogActivity extends BaseActivity {
    /**
     * Request code given to CommonAddPicListener for the picker and matched in onActivityResult;
     * both places must use the same value.
     */
    private static final int cardSign = 4;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.iv_add_handler)
    ImageView ivAddHandler;

    @BindView(R.id.cancel)
    TextView tvCancel;
    @BindView(R.id.submit)
    TextView tvConfirm;

    @BindView(R.id.et_color)
    EditText etColor;

    @BindView(R.id.et_specifications_price)
    EditText etSpecificationsPrice;

    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv)
    TextView tvTest;


    /**
     * Null means a new entry; when set, its fields prefill the form and its id is copied into the
     * result.
     */
    private GoodsColorDto colorDto;//传递进来的颜色

    private OptionsPickerView pickerView;
    private ArrayList<String> units = new ArrayList<>();

    /**
     * URL of the last successful upload; it is reset to null on each new pick and set only when
     * the upload succeeds, so submit refuses while an upload is pending or after one fails.
     */
    private String cardImg;
    private LocalMedia media; //正在点击的对象（图、视频、音频）
    private List<LocalMedia> cardImgSelectList = new ArrayList<>(); //照片列表,（图、视频、音频）
    private GridImageAdapter3 cardAdapter;//图片适配器（图、视频、音频）


    @Override
    protected int setContentLayout() {
        return R.layout.dialog_input_spec_color;
    }

    @Override
    public void initUI() {
        super.initUI();
        // initPickerUnit has to run before the select listener is attached below, because it is
        // what creates pickerView.
        initPickerUnit();
        initPhoto();


        // The cast assumes the passed value is a GoodsColorDto or null; null takes the new-entry
        // branch below.
        colorDto = (GoodsColorDto) getValue();
        //价格只能输入到小数点后两位
        etSpecificationsPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Keeps at most two digits after the point, judged on the whole current text. Typing "."
        // into an empty field yields "0."; with "12.34" present, the dot is at index 2 and ".34"
        // has length 3, so the insertion is dropped by returning "". Returning null accepts the
        // input as typed.
        etSpecificationsPrice.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int fromDotLength = dest.toString().substring(index).length();
                    if (fromDotLength == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});


        if (this.colorDto != null) {
            if (!TextUtils.isEmpty(colorDto.getColor())) {
                etColor.setText(colorDto.getColor());
            }
            if (colorDto.getPrice() != null) {
                // Appending "" turns the numeric price into text for the field.
                etSpecificationsPrice.setText(colorDto.getPrice() + "");
            }

            if (colorDto.getNum() != null) {
                etNum.setText(colorDto.getNum() + "");
            }

            if (!StringUtils.isEmpty(colorDto.getUnit())) {
                tvUnit.setText(colorDto.getUnit());
            }
            // The visibility of rlImg is state read by submit: visible means the existing dto
            // image is kept.
            if (!StringUtils.isEmpty(colorDto.getColorImage())) {
                rlImg.setVisibility(View.VISIBLE);
                ImageLoadUtils.displayNormal(ivImg, colorDto.getColorImage());
            } else {
                rlImg.setVisibility(View.GONE);
            }
        } else {
            // A new entry starts with the image area hidden, so submit requires an uploaded image.
            rlImg.setVisibility(View.GONE);
        }

        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes units, the same list given to setPicker, so it maps straight to
                // the chosen unit text.
                tvUnit.setText(units.get(options1));
            }
        });

    }

    private void initPickerUnit() {
        pickerView = new OptionsPickerView(this);
        // The resource array is copied into the units field, which also serves the select
        // listener; index 0 is preselected.
        String[] array = getResources().getStringArray(R.array.unit);
        List<String> list = Arrays.asList(array);
        for (String item : list) {
            units.add(item);
        }
        pickerView.setPicker(units);
        pickerView.setCyclic(false);
        pickerView.setSelectOptions(0);
    }

    //初始化卡片上传布局
    private void initPhoto() {
        // A single-column grid, and setSelectMax(1) caps the selection at one image.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(
                this, 1, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        cardAdapter = new GridImageAdapter3(this, new CommonAddPicListener(this, cardImgSelectList, cardSign));
        cardAdapter.setList(cardImgSelectList);
        cardAdapter.setSelectMax(1);
        recyclerView.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new GridImageAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes cardImgSelectList, the list the adapter was last given.
                if (cardImgSelectList != null && cardImgSelectList.size() != 0) {
                    media = cardImgSelectList.get(position);
                }

                // The media type picks the viewer: images open the previewer over the whole list
                // at this position, while video and audio play from the file path.
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE://查看大图
                        PictureSelector.create(EditSpecDialogActivity.this).externalPicturePreview(position, cardImgSelectList);
                        break;
                    case PictureConfig.TYPE_VIDEO://视频查看
                        PictureSelector.create(EditSpecDialogActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(EditSpecDialogActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled pick leaves the list and cardImg as they were.
        if (resultCode == RESULT_OK) {
            //图片选择结果回调
            switch (requestCode) {
                case cardSign:
                    // The picker result replaces the list, and the adapter is handed the new
                    // instance and redrawn.
                    cardImgSelectList = PictureSelector.obtainMultipleResult(data);
                    cardAdapter.setList(cardImgSelectList);
                    cardAdapter.notifyDataSetChanged();

                    if (cardImgSelectList != null && cardImgSelectList.size() != 0) {
                        String path = cardImgSelectList.get(0).getPath();
                        // the earlier upload no longer stands for the picked image
                        cardImg = null;
                        // The token goes as a text/plain part and the file as a form part named
                        // "img".
                        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), getToken());
                        File file = new File(path);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
                        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(token, part), new LoadingSubscriber(this) {
                            @Override
                            protected void _onNext(Object o) {
                                // The server returns the uploaded image's full URL.
                                String url = o.toString();
                                cardImg = url;
                            }

                            @Override
                            protected void _onError(String message) {
                                ToastTool.showNormalShort(EditSpecDialogActivity.this, message);
                                // cardImg was set to null before this upload and is only set on
                                // success, so here it is normally null; TextUtils.equals treats
                                // two nulls as equal, and the selection is cleared. For example,
                                // pick an image, the upload fails, and errorView(null) empties the
                                // grid.
                                errorView(cardImg);
                            }
                        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

                    } else {
                        ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
                    }

                    break;
            }
        }
    }

    private void getUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            // imgId is the text between the first and second "=", so "id=abc" gives "abc".
            String[] split = url.split("=");
            String imgId = split[1];
            if (!StringUtils.isEmpty(imgId)) {
                // Looks up the image record by imgId; on a result the first item's key is appended
                // to a fixed host to form cardImg. onError is empty, so a failed lookup leaves
                // cardImg unchanged.
                HttpClient.ImgBuilder.getServer().getPrefop(imgId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ImgDto>() {
                            @Override
                            public void onNext(ImgDto imgDto) {
                                LogUtils.e("url:" + imgDto.getItems().get(0).getKey());

                                List<ImgDto.ItemsBean> items = imgDto.getItems();
                                if (items != null && items.size() != 0) {
                                    String key = items.get(0).getKey();
                                    cardImg = "http://images.example/" + key;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });

            }
        }
    }

    private void errorView(String path) {
        // Clears the picked image from the grid only when path matches the current cardImg.
        if (TextUtils.equals(path, cardImg)) {
            cardImgSelectList = new ArrayList<>();
            cardAdapter.setList(cardImgSelectList);
            cardAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.cancel, R.id.ll_del, R.id.submit, R.id.tv_unit, R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.ll_del:
                // Hiding the existing image does not touch colorDto; it makes submit require a
                // newly uploaded image instead.
                rlImg.setVisibility(View.GONE);
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.tv_unit:
                pickerView.show();
                break;
            case R.id.tv:
                ToastTool.showNormalLong(this,"test");
                break;
        }
    }

    /**
     * Checks color, price and stock in that order and stops at the first empty one with a toast;
     * only the stock text is trimmed, so only there does a spaces-only entry count as empty.
     */
    private void submit() {
        String color = etColor.getText().toString();
        if (TextUtils.isEmpty(color)) {
            ToastTool.showNormalShort(this, R.string.please_enter_color_text);
            return;
        }

        String price = etSpecificationsPrice.getText().toString();
        if (TextUtils.isEmpty(price)) {
            ToastTool.showNormalShort(this, R.string.please_enter_price_text);
            return;
        }

        String num = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            ToastTool.showNormalShort(this, R.string.please_enter_repertory_text);
            return;
        }

        // The unit is not checked; whatever tvUnit shows is sent.
        String unit = tvUnit.getText().toString();

        SpecColorBean bean = new SpecColorBean();

        // When editing with the old image still shown, the dto's image is reused; in every other
        // case an uploaded cardImg is required.
        if (colorDto != null) {
            if (rlImg.getVisibility() == View.VISIBLE) {
                bean.setColorImage(colorDto.getColorImage());
            } else {
                if (StringUtils.isEmpty(cardImg)){
                    ToastTool.showNormalLong(this,R.string.please_choice_photo_text);
                    return;
                }
                bean.setColorImage(cardImg);
            }
        } else {
            if (StringUtils.isEmpty(cardImg)){
                ToastTool.showNormalLong(this,R.string.please_choice_photo_text);
                return;
            }
            bean.setColorImage(cardImg);
        }

        if (colorDto != null) {
            // Only an edited entry carries an id; a new one leaves it unset.
            bean.setId(colorDto.getId());
        }
        bean.setColor(color);
        bean.setPrice(price);
        bean.setNum(num);
        bean.setUnit(unit);


        Intent intent = new Intent();
        // The caller reads the result under the key "bean".
        intent.putExtra("bean",bean);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

}
