package com.selviro.zd.server.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.ViewBigImageActivity;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.chat.HxUtils;
import com.selviro.zd.server.dto.GoodsColorDto;
import com.selviro.zd.server.dto.GoodsDto;
import com.selviro.zd.server.dto.GoodsSpecificationDto;
import com.selviro.zd.server.dto.RefundDto;
import com.selviro.zd.server.dto.ReturnGoodsEnum;
import com.selviro.zd.server.dto.ReturnMoneyEnum;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.util.ArrayList;

public class ReturnOrderDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_state_time)
    TextView tvStateTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_orders_time)
    TextView tvOrdersTime;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_buyer_name)
    TextView tvBuyerName;
    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.tv_return_desc)
    TextView tvReturnDesc;
    @BindView(R.id.tv_consignee_info)
    TextView tvConsigneeInfo;
    @BindView(R.id.tv_leave_msg)
    TextView tvLeaveMsg;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_sell_money)
    TextView tvSellMoney;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_action_center)
    TextView tvCenter;
    @BindView(R.id.tv_action_left)
    TextView tvLeft;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;

    private RefundDto dto;

    int refundsState;//退款申请状态 0  未申请   1已申请 2 已同意退款 3  已拒绝

    int returnState;//退货申请状态 0  未申请   1已申请  2 已同意退货 3 已退货 4  不退货 5 已退货

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ReturnImgsAdapter mAdapter;          //apply购物图片


    private ArrayList<String> imgs = new ArrayList<>();


    @Override   public void initUI() {
        super.initUI();
        initTitle();
        setAdapter();
        loadPage();
    }

    private void initTitle() {
        titleBar.back();
    }


    private void loadPage() {
        dto= (RefundDto) getValue();
        if(dto!=null){

             int refundsState = dto.getRefundsState();


            if (refundsState ==1 ||refundsState ==2 ||refundsState ==3) {
                showTitle(R.string.refund_detail_text);
                tvReturnReason.setText(getString(R.string.refund_reason_text)+"\t"+ ReturnMoneyEnum.getvalue(dto.getRefundsReson()));
                tvReturnTime.setText(getString(R.string.refund_time_text)+"\t"+ dto.getRefundTime());
                if(dto.getOrder()!=null){
                    tvReturnMoney.setText(getString(R.string.refund_money_text)+"\t"+getString(R.string.rmb_text)+dto.getOrder().getTotal());
                 }
                switch (refundsState) {

                    case 1://等待处理退款申请中
                        rlBottom.setVisibility(View.VISIBLE);
                        tvOrderState.setText(R.string.request_return_money_going_text);
                        tvCenter.setText(R.string.agree_refund_text);
                        tvLeft.setText(R.string.refuse_text);
                        break;

                    case 2://已退款
                        tvOrderState.setText(R.string.agree_refund_already_refund_text);
                        tvReturnTime.setText(getString(R.string.refund_time_text)+"\t"+ dto.getRefundEndDate());
                        rlBottom.setVisibility(View.GONE);
                        break;

                    case 3://退款失败

                        tvOrderState.setText(R.string.refund_failure_text);
                        rlBottom.setVisibility(View.GONE);
                        break;

                }
            }

            int returnState = dto.getReturnState();

            if(returnState ==1 ||returnState ==2 ||returnState ==3 ||returnState ==4 ||returnState ==5){
                showTitle(R.string.return_goods_detail_text);
                tvReturnReason.setText(getString(R.string.return_reason_text)+"\t"+ ReturnGoodsEnum.getvalue(dto.getRetrunType()));
                tvReturnTime.setText(getString(R.string.return_time_text)+"\t"+ dto.getReturnTime());

                if(dto.getOrder()!=null){
                    tvReturnMoney.setText(getString(R.string.return_money_text)+"\t"+getString(R.string.rmb_text)+dto.getOrder().getTotal());
                }

                switch (returnState) {

                    case 1://等待处理退货申请
                        tvOrderState.setText(R.string.request_return_goods_going_text);
                        tvCenter.setText(R.string.agree_return_text);
                        rlBottom.setVisibility(View.VISIBLE);
                        tvLeft.setText(R.string.refuse_text);
                        break;

                    case 2://已同意退货 未退货
                        rlBottom.setVisibility(View.GONE);
                        tvOrderState.setText(R.string.return_goods_going_text);
                        break;

                    case 3://买家以退货 等待处理
                        tvOrderState.setText(R.string.already_return_goods_text);
                        tvCenter.setText(R.string.confirm_receiving_text);

                        rlBottom.setVisibility(View.VISIBLE);
                        tvLeft.setVisibility(View.VISIBLE);
                        tvLeft.setText(getString(R.string.logistics_detail_text));
                        break;

                    case 4://不同意退货
                        rlBottom.setVisibility(View.GONE);
                        tvOrderState.setText(R.string.disagree_return_goods_text);
                        break;

                    case 5://已退货
                        rlBottom.setVisibility(View.GONE);
                        tvOrderState.setText(R.string.return_goods_successful_text);
                        break;

                }
            }
            showUI();

        }
    }

    private void setAdapter() {
        if(mAdapter==null){
            mAdapter = new ReturnImgsAdapter(imgs);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

    }

    private void showUI() {
        String images = dto.getImages();
        if(!StringUtils.isEmpty(images)){
            if(images.contains(",")){
                String[] split = images.split(",");
                for (String st: split){
                    if(!StringUtils.isEmpty(st)){
                        imgs.add(st);
                    }
                }
             }else{
                imgs.add(images);
             }
            mAdapter.setNewData(imgs);
         }

        tvReturnDesc.setText(getString(R.string.return_desc_text)+"\t"+StringUtils.getNotNULLString(dto.getRemark()));

        ShopsOrderDto order = dto.getOrder();
        if(order!=null){

            GoodsDto goods = order.getGoods();

            UserInfoDto userDto=  order.getUserDto();

            GoodsSpecificationDto goodsSpecification =  order.getGoodsSpecification();

            GoodsColorDto goodsColor =  order.getGoodsColor();

            if(!StringUtils.isEmpty(order.getRemark())){
                tvLeaveMsg.setText(getString(R.string.leave_msg_text)+"\t"+StringUtils.getNotNULLString( order.getRemark()));
            }

            if(goods!=null){
                if(goods.getImageUrl()!=null&&goods.getImageUrl().contains(",")){
                    ImageLoadUtils.displayRound(ivImg,goods.getImageUrl().split(",")[0]);
                }else{
                    ImageLoadUtils.displayRound(ivImg,goods.getImageUrl() );
                }
                 tvGoodsName.setText(StringUtils.getNotNULLString(goods.getTitle()));
             }else {
                ImageLoadUtils.displayRound(ivImg );
            }


            if(userDto!=null){
                tvBuyerName.setText(StringUtils.getNotNULLString(userDto.getNickName()));
            }

            if(goodsColor!=null){
                tvColor.setText(StringUtils.getNotNULLString(goodsColor.getColor()));
                tvSellMoney.setText(getString(R.string.rmb_text) +StringUtils.getNotNULLString(goodsColor.getPrice()+""));
             }

            if(goodsSpecification!=null){
                tvSize.setText(StringUtils.getNotNULLString(goodsSpecification.getSize()));
             }

            tvGoodsNum.setText("X"+order.getCount());
            tvConsigneeInfo.setText(getString(R.string.consignee_text)+ StringUtils.getNotNULLString(order.getName()+"\t"+order.getPhone()+"\t"+order.getProvince()+"\t"+order.getAddr()));
            tvOrderNum.setText(getString(R.string.deal_table_num_text)+"\t"+StringUtils.getNotNULLString(order.getOrderNo()));
            tvOrderTime.setText(getString(R.string.orders_time_text)+"\t"+StringUtils.getNotNULLString(order.getOrdertime()));
          }




    }

    @OnClick({R.id.tv_action_center, R.id.tv_action_left,R.id.ll_msg})
    public void onViewClicked(View view) {

        if(view.getId()==R.id.ll_msg){

            ShopsOrderDto order = dto.getOrder();
            if(order!=null){
                UserInfoDto userDto=  order.getUserDto();
                if(userDto!=null){
                    HxUtils.singleChat(order.getShopUserId(),this,userDto.getNickName(),userDto.getAvatar());
                }
            }
         }

        int refundsState = dto.getRefundsState();

        int returnState = dto.getReturnState();




        switch (view.getId()) {

            case R.id.tv_action_center:




                if (refundsState ==1) {
                    agreeRefund(2);//同意退款
                }

                if (returnState ==1) {
                    agreeReturn(2);//同意退货
                }

                if (returnState ==3) {
                    confirmReceiving();//确认收货
                }



                break;

            case R.id.tv_action_left:
                 if (refundsState ==1) {//拒绝退款
                    agreeRefund(3);
                }

                if (returnState ==1) {
                    agreeReturn(4);//拒绝退货
                }

                if (returnState ==3) {
                    showActivity(ReturnLogisticsDetailActivity.class,dto);//物流详情
                }
                break;
        }
    }

    private void confirmReceiving() {
        //确认收货
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                        .confirmReturnGood(getToken(),dto.getId()),
                new LoadingSubscriber(this){
                    @Override
                    protected void _onNext(Object o) {
                        if (o instanceof RefundDto) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, ActivityLifeCycleEvent.DESTROY,lifeCyclePublish);
    }

    private void agreeRefund(int state) {//1等待处理 2是通过退款 3 退款失败


        this.refundsState = state;
        //退款退单
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                        .refundAgreeOrderById(getToken(),dto.getId(),refundsState),
                new LoadingSubscriber(this){
                    @Override
                    protected void _onNext(Object o) {
                        if (o instanceof RefundDto) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, ActivityLifeCycleEvent.DESTROY,lifeCyclePublish);
    }


    private void agreeReturn(int state) {//2是同意退货 4 不同意退货

        this.returnState = state;

        LogUtils.e("returnState :"+ returnState);

        //同意或拒绝退货
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                        .agreeReturnGoods(getToken(),dto.getId(),returnState),
                new LoadingSubscriber(this){
                    @Override
                    protected void _onNext(Object o) {
                        if (o instanceof RefundDto) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, ActivityLifeCycleEvent.DESTROY,lifeCyclePublish);
    }

    @Override   protected int setContentLayout() {
        return R.layout.activity_return_order_detail;
    }


    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageuri", imgs);
        Intent intent = new Intent(this, ViewBigImageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
     }



}
