/*
 * Shows the details of one goods request passed in as JSON under the "value" extra, and lets the
 * user open a quote screen or chat with the poster. initUI first parses the extra and fills the
 * banner list and text views, then configures and restarts the banner. Meanwhile a background
 * request fetches the poster's nickname and avatar, which a main-thread Handler stores for the
 * chat action. The alreadyOffered flag set while filling the views decides whether the quote
 * button does anything, and a quote that finishes with request code 11 closes this screen with
 * RESULT_OK.
 */
package com.selviro.zd.server.framgent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.ViewBigImageActivity;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.chat.HxUtils;
import com.selviro.zd.server.dto.FindGoodsDto;
import com.selviro.zd.server.dto.OfferGoodsDto;
import com.selviro.zd.server.dto.UserComenDto;
import com.selviro.zd.server.utils.GlideImageLoader;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OfferGoodsDetailActivity extends BaseActivity {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_bargain_num)
    TextView tvBargainNum;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_valid_date)
    TextView tvValidDate;
    @BindView(R.id.btn_bargain)
    Button btnBargain;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_dan)
    TextView tvDan;
    @BindView(R.id.iv_right3)
    ImageView ivRight3;
    @BindView(R.id.rv_lay)
    LinearLayout rvLay;

    /**
     * Parsed from the "value" extra; stays null when there are no extras, and then no view is
     * filled.
     */
    private FindGoodsDto dto;
    /**
     * Image URLs for the banner, also handed to the full-screen viewer; setBannerData replaces it
     * with a new list each time it runs.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private OfferGoodsDto bean;
    /**
     * Maps the unit codes the server sends to labels from the unit2 array; filled in showUI.
     */
    private Map<String,String> unitMap = new HashMap<>();

    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        // Data must be loaded before setBanner, so that its start call, made after the image
        // loader is set, shows the images already given to the banner.
        loadPageData();
        setBanner();
    }

    private void initTitle() {
        showTitle(R.string.detail_text);
        titleBar.back();
    }

    private void loadPageData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String value = bundle.getString("value");
            dto = new Gson().fromJson(value,FindGoodsDto.class);
        }
        if (dto != null){
            setBannerData();
            showUI();
        }
    }

    private void setBannerData() {
        String imgs = dto.getImageUrl();
        imgList = new ArrayList<>();
        // Comma-separated URLs are split, e.g. "a.jpg,b.jpg" gives two entries; any other value,
        // even null or empty, becomes the single entry.
        if (!StringUtils.isEmpty(imgs) && imgs.contains(",")){
            String[] split = imgs.split(",");
            for (int i = 0; i < split.length; i++) {
                imgList.add(split[i]);
            }
        }else {
            imgList.add(imgs);
        }
        banner.setImages(imgList);
        banner.start();
    }

    /**
     * Poster's id, used for the nickname lookup and kept for the chat action.
     */
    String userId;

    /**
     * Set by showUI and checked by onViewClicked before it opens the quote screen.
     */
    private boolean alreadyOffered = false;
    private void showUI() {
        userId = dto.getUserId();
        setUserComent(userId);
        // A non-empty quote list puts the screen in the already-quoted state: the chat row is
        // visible, the label changes, and the quote button does nothing.
        if (dto.getqList().size() > 0){
            alreadyOffered = true;
            rvLay.setVisibility(View.VISIBLE);
            btnBargain.setText("已报价");
        }else {
            alreadyOffered = false;
            rvLay.setVisibility(View.GONE);
            btnBargain.setText("报价");
        }
        tvGoodsTitle.setText(StringUtils.getNotNULLString(dto.getTitle()));
        tvBargainNum.setText(StringUtils.getNotNULLString(dto.getGiveNum()+"")+
                getString(R.string.person_offer_price_text));
        tvGoodsDesc.setText(getString(R.string.goods_desc__text)+StringUtils.getNotNULLString(dto.getGoodsDescribe()));
        // The unit2 array must hold at least five entries in this order, because indices 0 to 4
        // are read without a check.
        String[] unitArr = getResources().getStringArray(R.array.unit2);
        unitMap.put("METER",unitArr[0]);
        unitMap.put("CHI",unitArr[1]);
        unitMap.put("KG",unitArr[2]);
        unitMap.put("NUM",unitArr[3]);
        unitMap.put("OTHER",unitArr[4]);
        // Spec, number and unit are shown only for a non-zero quantity with a known unit code; an
        // unknown code is only logged, and those views stay unchanged.
        if (dto.getNums() != 0 && dto.getUnit() != null){
            if (unitMap.containsKey(dto.getUnit())){
                tvSpec.setText(StringUtils.getNotNULLString(unitMap.get(dto.getUnit())));
                tvNumber.setText(dto.getNums()+"");
                tvDan.setText(dto.getUnit()+"");
            }else {
                LogUtils.e("unit:"+dto.getUnit());
            }
        }
        tvColor.setText(StringUtils.getNotNULLString(dto.getColor()));
        tvAddress.setText(StringUtils.getNotNULLString(dto.getAddress()));
        // Invoice reads as open only when the value equals the y_text string; any other non-null
        // value reads as closed, and null leaves the view as laid out.
        if (dto.getIsInvoice() != null){
            tvInvoice.setText(dto.getIsInvoice().equals(getString(R.string.y_text))?R.string.open_text:R.string.close__text);
        }
        // The expiry text is set only when a finish time is present.
        if (!StringUtils.isEmpty(dto.getFinishTime())){
            tvValidDate.setText(dto.getFinishTime()+getString(R.string.expire_text));
        }

    }

    private void setBanner() {
        //设置banner样式
        banner.setBannerAnimation(Transformer.ZoomOutSlide);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置轮播时间
        banner.setDelayTime(3000);

        banner.start();

        // Tapping any banner page opens the full-screen viewer with the whole image list, whatever
        // position was tapped.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                goToBigImage();
            }
        });

    }
    private void goToBigImage() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageuri", imgList);
        Intent intent = new Intent(this, ViewBigImageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    protected int setContentLayout() {
        return R.layout.activity_offer_goods_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            // 11 is the request code used when starting the quote screen; a successful quote
            // passes RESULT_OK back to this screen's caller and closes it.
            if (requestCode == 11){
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @OnClick({R.id.rv_lay,R.id.btn_bargain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_lay:
                // Nickname and avatar arrive asynchronously through the handler, so a tap before
                // the lookup answers sends empty strings instead of nulls.
                HxUtils.singleChat(userId==null?"":userId, this,nickName==null?"":nickName,avatar==null?"":avatar);

                break;
            case R.id.btn_bargain:
                // Once quoted, the button stays visible but a tap does nothing.
                if (!alreadyOffered){
                    showActivity(StartOfferPriceActivity.class,dto,11);
                }
                break;
        }
    }

    /**
     * Posts the token and the poster id as a form and returns at once. The response body is read
     * on OkHttp's background thread and handed to the handler as message 123, so the fields are
     * written on the main thread; a failed call leaves nickName and avatar null.
     */
    private void setUserComent(String id) {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token",getToken());
        // A missing id is sent as an empty string.
        builder.add("idStr",id == null ? "" : id);
        Request request = new Request.Builder().url("http://203.0.113.10/app/api/user/getUserComentById.v1").post(builder.build()).build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("str",json);
                msg.what = 123;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Created with the looper of the main thread it is constructed on, so handleMessage runs
     * there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 123){
                Bundle bundle = msg.getData();
                String json = bundle.getString("str");
                UserComenDto userComenDto;
                // Malformed JSON is dropped, leaving nickName and avatar as they were.
                try {
                    userComenDto = new Gson().fromJson(json,UserComenDto.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                // Only a code of "0" with a non-empty data list is used, and only its first entry.
                if (userComenDto != null && "0".equals(userComenDto.getCode())){
                    if (userComenDto.getData().size() > 0){
                        nickName = userComenDto.getData().get(0).getNickName();
                        avatar = userComenDto.getData().get(0).getAvatar();
                    }

                }
            }
        }
    };
    private String nickName;
    private String avatar;

}
