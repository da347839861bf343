/*
 * Shows one quote passed in by the list screens: an image banner plus labels for title, offer
 * count, description, size, color, address, invoice, valid date and state. initUI sets the title
 * first. loadPageData then reads the quote from getValue() and, when it is present, fills the
 * banner images and the labels. Last, setBanner configures the banner and its click handler.
 * imgList is shared between the banner data and the click handler, which opens a full-size image
 * viewer.
 */
package com.selviro.zd.server.framgent;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.ViewBigImageActivity;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.BargainDto;
import com.selviro.zd.server.utils.GlideImageLoader;
import com.selviro.zd.server.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * discription:报价详情
 */
public class BargainDetailActivity extends BaseActivity{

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
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_reason)
    TextView tvReason;

    /**
     * Filled from getValue() in loadPageData. It stays null when nothing was passed, and then the
     * labels keep their layout text.
     */
    private BargainDto bargainDto;
    /**
     * Stays null when the quote has no sg part. Every label that depends on it is then skipped,
     * except the title, which is set to an empty string.
     */
    private BargainDto.SgBean sgBean;
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Maps the unit codes in sgBean to display text from R.array.unit2; it is filled in showUI.
     */
    private Map<String,String> unitMap = new HashMap<>();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_bargain_detail;
    }

    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        // loadPageData runs before setBanner, so imgList is filled before the click listener can
        // use it.
        loadPageData();
        setBanner();
    }

    private void initTitle() {
        showTitle(R.string.detail_text);
        titleBar.back();
    }

    private void loadPageData() {
        bargainDto = (BargainDto) getValue();
        if(null!=bargainDto){
            setBannerData();
            showUI();
        }
    }

    private void setBannerData() {
        String bargainImage = bargainDto.getImageUrl();
        // A new list is built here. The click handler reads the field at click time, so it sees
        // this list.
        imgList = new ArrayList<>();
        // Comma-separated urls are split and empty pieces dropped, so "a.jpg,,b.jpg" gives two
        // images. A value without a comma, even an empty or null one, is added as the only entry.
        if(!StringUtils.isEmpty(bargainImage)&&bargainImage.contains(",")){
            String imgStr[] = bargainImage.split(",");
            for (int i=0 ;i<imgStr.length ;i++){
                if(!StringUtils.isEmpty(imgStr[i])){
                    imgList.add(imgStr[i]);
                }
            }
        }else{
            imgList.add(bargainImage);
        }
        banner.setImages(imgList);
        banner.start();
    }

    private void showUI() {
        // 报价描述
        if(bargainDto.getSg()!=null){
            sgBean = bargainDto.getSg();
        }
        tvGoodsTitle.setText(sgBean!=null&&!StringUtils.isEmpty(sgBean.getTitle())?sgBean.getTitle():"");
        if(sgBean!=null){
            tvBargainNum.setText(sgBean.getGiveNum()+getString(R.string.person_offer_price_text));//报价次数
            tvGoodsDesc.setText(getString(R.string.goods_desc__text)+ StringUtils.getNotNULLString(sgBean.getGoodsDescribe()));//产品描述
            // R.array.unit2 must hold at least five entries, in the order METER, CHI, KG, NUM,
            // OTHER.
            String[] unitArr = getResources().getStringArray(R.array.unit2);
            unitMap.put("METER",unitArr[0]);
            unitMap.put("CHI",unitArr[1]);
            unitMap.put("KG",unitArr[2]);
            unitMap.put("NUM",unitArr[3]);
            unitMap.put("OTHER",unitArr[4]);
            // Size shows only for a nonzero count with a unit. For example, nums 5 and unit KG
            // give 5 followed by the third unit2 entry.
            if(sgBean.getNums()!=0&&sgBean.getUnit()!=null){
                tvSpec.setText(StringUtils.getNotNULLString(sgBean.getNums()+unitMap.get(sgBean.getUnit())));//规格
            }
            tvColor.setText(StringUtils.getNotNULLString(sgBean.getColor()));//颜色
            tvAddress.setText(StringUtils.getNotNULLString(sgBean.getAddress()));//交付地址
            if(sgBean.getIsInvoice()!=null){
                // Invoice reads as open only when isInvoice equals the y_text string; any other
                // value reads as closed.
                tvInvoice.setText(sgBean.getIsInvoice().equals(getString(R.string.y_text))? R.string.open_text:R.string.close__text);//开发票
            }
            if(!StringUtils.isEmpty(sgBean.getFinishTime())){
                tvValidDate.setText(sgBean.getFinishTime()+getString(R.string.expire_text));//有效期至
            }
        }

        //  isAggreed	是否同意该报价：N,未同意/Y,同意/C,订单完成
        String state = bargainDto.getIsAggreed();
        // A state other than C, N or Y, or an empty one, leaves tvState with its layout text.
        if(!StringUtils.isEmpty(state)){
            switch (state) {
                case "C":
                    tvState.setText(R.string.already_finish_text);
                    break;
                case "N":
                    tvState.setText(R.string.going_text);
                    break;
                case "Y":
                    tvState.setText(R.string.already_deal_text);
                    break;
            }
        }

    }

    private void setBanner() {
        banner.setBannerAnimation(Transformer.ZoomOutSlide);
        banner.setImageLoader(new GlideImageLoader());
        // Waits 3000 ms between slides; start() is called after the animation, loader and delay
        // are set.
        banner.setDelayTime(3000);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                // The viewer receives the whole image list under the key imageuri.
                bundle.putStringArrayList("imageuri",imgList);
                Intent intent = new Intent(BargainDetailActivity.this, ViewBigImageActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
