/*
 * Shows one shop order on a detail screen and lets the seller act on it according to the order's
 * state string. The order comes from the previous screen and is kept in orderDto, which nearly
 * every method reads. showUI fills the labels from it and sets the action buttons for that state.
 * onViewClicked sends button clicks, by view id and state, to a price dialog, logistics screens, a
 * cancel-reason dialog or order deletion. The dialogs and a per-second countdown share one Handler
 * keyed by message codes, and the server requests it starts either redraw the page or close it.
 */
package com.selviro.zd.server.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DateUtils;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.chat.HxUtils;
import com.selviro.zd.server.dto.CancelOrderEnum;
import com.selviro.zd.server.dto.GoodsColorDto;
import com.selviro.zd.server.dto.GoodsDto;
import com.selviro.zd.server.dto.GoodsSpecificationDto;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.logistics.HairLogisticsActivity;
import com.selviro.zd.server.rx.CancelOrderEvent;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.utils.DialogUtils;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_action)
    ImageView ivAction;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_buyer_name)
    TextView tvBuyerName;
    @BindView(R.id.tv_consignee_info)
    TextView tvConsigneeInfo;
    @BindView(R.id.tv_payment_time)
    TextView tvPaymentTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_sell_money)
    TextView tvSellMoney;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_surplus_time)
    TextView tvSurplusTime;
    @BindView(R.id.tv_action_right)
    TextView tvRight;
    @BindView(R.id.tv_action_center)
    TextView tvCenter;
    @BindView(R.id.tv_action_left)
    TextView tvLeft;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_shipment_time)
    TextView tvShipmentTime;
    @BindView(R.id.tv_state_time)
    TextView tvStateTime;
    @BindView(R.id.tv_leave_msg)
    TextView tvLeaveMsg;
    @BindView(R.id.ll_auto_receiving)
    LinearLayout llAutoReceiving;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_cancel_reason)
    TextView tvCancelReason;
    @BindView(R.id.tv_cancel_owner)
    TextView tvCancelOwner;


    /**
     * The order being shown; updatePrice and loadNet replace it with the copy the server returns.
     */
    private ShopsOrderDto orderDto;
    private long sysTimeL;//系统时间
    private long shippingTimeL;//发货时间
    /**
     * Milliseconds left before automatic receipt; set in the LOGISTICS branch of showUI and
     * lowered by 1000 on each countdown tick.
     */
    private long intervalsTimeL;//剩余时间毫秒

    @Override
    public void initUI() {
        // The title is set before the data is loaded, so the header appears even when no order was
        // passed in.
        super.initUI();

        initTitle();
        loadPageData();
    }

    private void initTitle() {

        showTitle(R.string.order_detail_text);
        titleBar.back();
    }

    private void loadPageData() {
        // The value handed over by the opening screen is cast to ShopsOrderDto; if it is null,
        // showUI is skipped and the layout keeps its default content.
        orderDto = (ShopsOrderDto) getValue();

        if (orderDto != null) {
            showUI();
        }
    }

    /**
     * Each nested object (goods, buyer, size, colour) may be null, and its labels are filled only
     * when it is present. Views are only ever made VISIBLE or GONE here and never reset first, so
     * a second call after a price update keeps whatever visibility the first call set.
     */
    private void showUI() {
        GoodsDto goods = orderDto.getGoods();
        UserInfoDto userDto = orderDto.getUserDto();
        GoodsSpecificationDto goodsSpecification = orderDto.getGoodsSpecification();
        GoodsColorDto goodsColor = orderDto.getGoodsColor();
        if (goods != null) {
            // A comma-separated URL list such as "a.jpg,b.jpg" loads only "a.jpg"; a null or
            // single URL is passed through unchanged.
            if (goods.getImageUrl() != null && goods.getImageUrl().contains(",")) {//多张图片时只显示第一张
                ImageLoadUtils.displayRound(ivImg, goods.getImageUrl().split(",")[0]);
            } else {
                ImageLoadUtils.displayRound(ivImg, goods.getImageUrl());
            }

            tvGoodsName.setText(StringUtils.getNotNULLString(goods.getTitle()));
        }
        if (userDto != null) {
            tvBuyerName.setText(StringUtils.getNotNULLString(userDto.getNickName()));
        }
        if (goodsColor != null) {
            tvColor.setText(StringUtils.getNotNULLString(goodsColor.getColor()));
            // Appending "" turns the price into text before the currency prefix is added, so 99.5
            // shows as the prefix followed by "99.5".
            tvSellMoney.setText(getString(R.string.rmb_text) + StringUtils.getNotNULLString(goodsColor.getPrice() + ""));
        }
        if (goodsSpecification != null) {
            tvSize.setText(StringUtils.getNotNULLString(goodsSpecification.getSize()));
        }
        if (!StringUtils.isEmpty(orderDto.getCloseReason())) {//订单已关闭的情况
            // The stored close reason is passed through CancelOrderEnum.getValue before it is
            // shown after the label.
            tvCancelReason.setText(getString(R.string.cancel_reason_desc_text) + CancelOrderEnum.getValue(orderDto.getCloseReason()));
        }
        if (!StringUtils.isEmpty(orderDto.getModifiedBy()) && !StringUtils.isEmpty(orderDto.getUserId())) {
            // If the user who last changed the order is the buyer (userId equals modifiedBy), the
            // buyer label is shown; any other modifier gets the seller label. Both ids must be
            // non-empty, or the owner text is left unset.
            tvCancelOwner.setText(getString(R.string.cancel_owner_seller_text) + (getString(orderDto.getUserId().equals(orderDto.getModifiedBy()) ? R.string.buyer__text : R.string.seller_text)));
        }

        // A count of 3 shows as "X3".
        tvGoodsNum.setText("X" + orderDto.getCount());
        tvConsigneeInfo.setText(getString(R.string.consignee_text) + StringUtils.getNotNULLString(orderDto.getName() + "\t" + orderDto.getPhone() + "\t" + orderDto.getProvince() + "\t" + orderDto.getAddr()));

        // An empty or null remark shows the "none" text instead of a blank after the label.
        if (StringUtils.isEmpty(orderDto.getRemark())) {
            tvLeaveMsg.setText(getString(R.string.leave_msg_text) + "\t" + getString(R.string.null_text));
        } else {
            tvLeaveMsg.setText(getString(R.string.leave_msg_text) + "\t" + StringUtils.getNotNULLString(orderDto.getRemark()));
        }


        tvOrderNum.setText(getString(R.string.deal_table_num_text) + "\t" + StringUtils.getNotNULLString(orderDto.getOrderNo()));
        tvOrderTime.setText(getString(R.string.orders_time_text) + "\t" + StringUtils.getNotNULLString(orderDto.getOrdertime()));


        // Only the five known states change the buttons and status; any other or empty state
        // leaves them as the layout defines them.
        if (!StringUtils.isEmpty(orderDto.getState()))
            switch (orderDto.getState()) {
                case "NOT_PAY":
                    // Unpaid orders offer cancel on the left and a price change in the centre,
                    // which onViewClicked handles in its NOT_PAY branches.
                    tvLeft.setVisibility(View.VISIBLE);
                    tvCenter.setVisibility(View.VISIBLE);

                    tvLeft.setText(R.string.cancel_order_text);
                    tvCenter.setText(R.string.update_price_text);
                    //修改价格
                    tvOrderState.setText(R.string.wait_for_pay_text);//待付款
                    ivAction.setImageResource(R.mipmap.icon_wait_pay);

                    break;
                case "PAY":
                    tvCenter.setVisibility(View.VISIBLE);
                    tvCenter.setText(R.string.send_out_text);
                    tvOrderState.setText(R.string.wait_for_send_goods_text);//待发货
                    ivAction.setImageResource(R.mipmap.icon_wait_receiving);
                    tvPaymentTime.setVisibility(View.VISIBLE);
                    tvPaymentTime.setText(getString(R.string.payment_time_text) + "\t" + StringUtils.getNotNULLString(orderDto.getPayTime()));

                    // Status 0 hides both buttons and marks the order as waiting to be placed.
                    // Statuses 1 and 2 hide only the left button, so the send-out button stays
                    // visible, and status 3 or any other value shows the left button. The left
                    // text is set in every case so that it is ready whenever the button is
                    // visible.
                    switch (orderDto.getNiulalaStatus()) {
                        case 0:
                            tvLeft.setVisibility(View.GONE);
                            tvCenter.setVisibility(View.GONE);
                            tvLeft.setText(R.string.cooperation_logistics_text);

                            //此处状态为“待发货（待下单）”
                            tvOrderState.setText(getString(R.string.wait_for_send_goods_text) + "(" + getString(R.string.cooperation_logistics_wait_order_text) + ")");
                            break;
                        case 1:
                            tvLeft.setVisibility(View.GONE);
                            tvLeft.setText(R.string.cooperation_logistics_text);

                            break;
                        case 2:
                            tvLeft.setVisibility(View.GONE);
                            tvLeft.setText(R.string.cooperation_logistics_text);

                            break;
                        case 3:
                            tvLeft.setVisibility(View.VISIBLE);
                            tvLeft.setText(R.string.cooperation_logistics_text);

                            tvOrderState.setText(getString(R.string.wait_for_send_goods_text) + "(" + getString(R.string.cooperation_logistics_refush_order_text) + ")");//协作物流发货单创建失败
                            break;
                        default:
                            tvLeft.setVisibility(View.VISIBLE);
                            tvLeft.setText(R.string.cooperation_logistics_text);

                            break;
                    }
                    break;
                case "LOGISTICS":
                    tvLeft.setVisibility(View.GONE);
                    tvCenter.setVisibility(View.VISIBLE);
                    tvCenter.setText(R.string.logistics_tracking_text);

                    llAutoReceiving.setVisibility(View.VISIBLE);
                    tvOrderState.setText(R.string.already_goods_text);//已经待收货
                    tvPaymentTime.setText(getString(R.string.payment_time_text) + "\t" + StringUtils.getNotNULLString(orderDto.getPayTime()));
                    tvPaymentTime.setVisibility(View.VISIBLE);

                    tvShipmentTime.setVisibility(View.VISIBLE);
                    tvShipmentTime.setText(getString(R.string.shipment_time_text) + StringUtils.getNotNULLString(orderDto.getShippingTime()));

                    //自动收货说明
                    llAutoReceiving.setVisibility(View.VISIBLE);
                    //计算时间差
                    String sysTime = orderDto.getSysTime();
                    String shippingTime = orderDto.getShippingTime();
                    LogUtils.e("sysTime:" + sysTime);
                    LogUtils.e("shippingTime:" + shippingTime);
                    // The result is treated as a millisecond difference. For example, if it is 3
                    // days (259200000), then 864000000 - 259200000 = 604800000, which is 7 days
                    // left.
                    sysTimeL = DateUtils.dateToStamp(sysTime);
                    shippingTimeL = DateUtils.dateToStamp(shippingTime);
                    //发货后10天自动收货
                    intervalsTimeL = 864000000L - DateUtils.compareDate(sysTime, shippingTime);
                    LogUtils.e("时间：" + DateUtils.stampToDate(DateUtils.compareDate(sysTime, shippingTime)));


                    // The first tick is posted one second later with what = 1. Each tick then
                    // reposts itself in handleMessage until the remaining time leaves the range
                    // shown there.
                    handler.sendMessageDelayed(handler.obtainMessage(1), 1000);

                    break;
                case "FINISH":
                    tvLeft.setVisibility(View.GONE);
                    tvCenter.setVisibility(View.VISIBLE);

                    tvOrderState.setText(R.string.deal_finish_text);//交易成功
                    ivAction.setImageResource(R.mipmap.icon_order_finish);
                    tvCenter.setText(R.string.deal_finish_text);//交易成功

                    // A finished order shows its payment and shipment times, just as a LOGISTICS
                    // order does.
                    tvPaymentTime.setText(getString(R.string.payment_time_text) + "\t" + StringUtils.getNotNULLString(orderDto.getPayTime()));
                    tvPaymentTime.setVisibility(View.VISIBLE);

                    tvShipmentTime.setVisibility(View.VISIBLE);
                    tvShipmentTime.setText(getString(R.string.shipment_time_text) + StringUtils.getNotNULLString(orderDto.getShippingTime()));

                    break;
                // A closed order shows the cancel section, which holds the reason and owner texts
                // filled earlier in this method. The centre button deletes the order.
                case "CANCEL":
                    tvLeft.setVisibility(View.GONE);
                    tvOrderState.setText(R.string.deal_close_text);//交易关闭

                    tvCenter.setVisibility(View.VISIBLE);
                    tvCenter.setText(R.string.delete_order_text);
                    llCancel.setVisibility(View.VISIBLE);
                    break;
            }
    }

    /**
     * The message row opens a chat and then falls into the state switch, where its id matches no
     * case, so nothing further happens for it.
     */
    @OnClick({R.id.ll_msg, R.id.tv_action_center, R.id.tv_action_left, R.id.rl_bottom})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_msg) {
            UserInfoDto userDto = orderDto.getUserDto();
            if (userDto != null) {
                HxUtils.singleChat(userDto.getId(), this, userDto.getNickName(), userDto.getAvatar());
            }
        }
        String state = orderDto.getState();
        // With no state, the centre and left buttons do nothing, because each of their actions
        // depends on the state.
        if (!StringUtils.isEmpty(state))
            switch (view.getId()) {
                case R.id.tv_action_center:
                    switch (state) {
                        case "NOT_PAY"://等待付款
                            //修改价格
                            DialogUtils.updateGoodsPrices(this, handler, 666, 0);
                            //弹出修改价格的dialog

                            break;
                        case "LOGISTICS":
                            showActivity(LogisticsDetailActivity.class, orderDto);
                            break;
                        case "PAY"://等待发货
                            // Request code 1024 is the one onActivityResult checks before closing
                            // this page.
                            showActivity(WriteLogisticsActivity.class, orderDto, 1024);//填写发货物流

                            break;
                        case "FINISH"://交易成功(订单结束)

                            break;
                        case "CANCEL"://交易关闭(订单结束)
                            delOrder();//删除订单
                            break;
                    }
                    break;
                case R.id.tv_action_left:
                    switch (state) {
                        case "PAY"://等待发货
                            // Statuses 0 to 2 do nothing, which matches showUI hiding the left
                            // button for them. Status 3 and any other value open the same screen.
                            switch (orderDto.getNiulalaStatus()) {
                                case 0:
                                case 1:
                                case 2:
                                    break;
                                case 3:
                                    showActivity(HairLogisticsActivity.class, orderDto);//重新发货到非自己服务区，协作物流
                                    break;
                                default:
                                    showActivity(HairLogisticsActivity.class, orderDto);//重新发货到非自己服务区，协作物流

                                    break;
                            }

                            break;
                        case "NOT_PAY"://等待付款
                            showCancelOrderDetail();//关闭订单
                            break;
                    }
                    break;
            }
    }

    private void delOrder() {
        // The request is tied to the DESTROY lifecycle event through lifeCyclePublish. On success,
        // RESULT_OK is set for the caller before the page closes.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().deleteOrderByIds(getToken(), orderDto.getId()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                setResult(RESULT_OK);
                finish();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * 列表选择关闭订单的原因
     */
    private void showCancelOrderDetail() {
        // The reasons come from a string-array resource and are copied into a new ArrayList. An
        // empty array gives an empty list, and the dialog still opens.
        List<String> reasonList = Arrays.asList(getResources().getStringArray(R.array.cancel_reason));

        List<String> cancelReason = new ArrayList<>();//关闭交易的原因
        if (reasonList != null && reasonList.size() != 0) {
            for (int i = 0; i < reasonList.size(); i++) {
                cancelReason.add(reasonList.get(i));
            }
        }
        // Code 520 is matched in handleMessage, which passes msg.obj as the reason to cancelOrder.
        DialogUtils.cancelOrderDialog(this, 520, handler, getString(R.string.cancel_reason_text), cancelReason, 0);//订单取消的类型
    }

    /**
     * One Handler serves three message codes: 666 for the price from the dialog, 520 for the
     * cancel reason, and 1 for the countdown tick. It is built on the thread that creates the
     * activity, so its callbacks run there and may touch views.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            double price;
            switch (msg.what) {
                case 666://更新商品的价格
                    // msg.obj must be numeric text; other text makes Double.valueOf throw
                    // NumberFormatException, and a null obj fails on toString.
                    price = Double.valueOf(msg.obj.toString());
                    updatePrice(price);
                    break;
                case 520://关闭交易的原因
                    String cancelReason = msg.obj.toString();
                    cancelOrder(orderDto, cancelReason);
                    break;
                case 1://根据时间戳算剩余时间
                    LogUtils.e("intervalsTimeL:" + intervalsTimeL);
                    // The second is subtracted before the split, so the first tick shows one
                    // second less than the value computed in showUI.
                    intervalsTimeL = intervalsTimeL - 1000L;
                    long wholeDays = intervalsTimeL / 86400000L;
                    // Ticks continue only while the whole-day count is 0 to 9. A starting value of
                    // 10 days or more, or a count outside that range later, posts no next tick and
                    // ends the loop.
                    if (wholeDays < 10 && wholeDays >= 0) {
                        long day = intervalsTimeL / 86400000L;

                        // Breakdown example: 90061000 ms gives day 1, hour 25 - 24 = 1, minute
                        // 1501 - 1440 - 60 = 1, and second 90061 - 86400 - 3600 - 60 = 1.
                        long hour = (intervalsTimeL / 3600000L) - (day * 24);
                        long min = ((intervalsTimeL / 60000L) - (day * 24 * 60) - (hour * 60));
                        long surplusSecond = intervalsTimeL / 1000 - (day * 60 * 60 * 24) - (hour * 60 * 60) - (min * 60);

                        // The next tick is posted before the text is updated, so the loop keeps
                        // running even when the label cannot be set.
                        handler.sendEmptyMessageDelayed(1, 1000L);
                        if (tvSurplusTime != null) {
                            tvSurplusTime.setText(getString(R.string.surplus_time_text) + day + getString(R.string.day_text) + hour + getString(R.string.hour_text) + min + getString(R.string.minute_text) + surplusSecond + getString(R.string.second_text));
                        }
                    }

                    break;
            }
            // Returning false lets Handler also call its own handleMessage, which this instance
            // does not override.
            return false;
        }
    });

    /**
     * The new price is sent with the order id. Only a ShopsOrderDto response replaces orderDto and
     * redraws the page; any other response type is ignored.
     */
    private void updatePrice(double price) {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().updateOrderMoney(getToken(), orderDto.getId(), price), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof ShopsOrderDto) {
                    orderDto = (ShopsOrderDto) o;
                    if (orderDto != null) {
                        showUI();
                    }
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Nothing is sent when the order or its id is missing. The chosen reason text is turned back
     * into a name by CancelOrderEnum.getName before the request is made.
     */
    private void cancelOrder(ShopsOrderDto dto, String cancelReason) {
        if (dto != null && !StringUtils.isEmpty(dto.getId())) {
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().closeOrderById(getToken(), dto.getId(), CancelOrderEnum.getName(cancelReason)), new LoadingSubscriber(this) {
                @Override
                protected void _onNext(Object o) {
                    ToastTool.showNormalShort(OrderDetailActivity.this, R.string.cancel_order_successful_text);
                    // A CancelOrderEvent is posted on the RxBus so that subscribers elsewhere can
                    // react to the closed order before this page finishes.
                    RxBus.getDefault().send(new CancelOrderEvent());
                    finish();

                }
            }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the 1024 request passes success back to this page's caller and
        // closes the page; other codes and results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1024:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    private void loadNet() {
        // Replaces orderDto with the server's copy when the response is a ShopsOrderDto. It does
        // not call showUI, so the views keep their current content.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().findOrderById(getToken(), orderDto.getId()), new LoadingSubscriber(this) {


            @Override
            protected void _onNext(Object o) {
                if (o instanceof ShopsOrderDto) {
                    orderDto = (ShopsOrderDto) o;
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onDestroy() {
        // Ends the countdown, whose ticks would otherwise keep rescheduling after the page is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
