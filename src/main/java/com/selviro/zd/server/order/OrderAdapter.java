/*
 * Lists OrderManagerDto orders as item_order_manager rows through BaseRecyclerViewAdapter and sets
 * up the two action buttons of each row from a single EOrderStatus fixed when the adapter is
 * built. Every row is created as an OrderViewHolder. After the base class has bound the row,
 * onBindViewHolder attaches click handlers that pass the clicked view and the bound position to
 * whichever left or right listener is set at the moment of the click. Listeners can therefore be
 * set or replaced at any time, and a click is ignored while its listener is null.
 */
package com.selviro.zd.server.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selviro.zd.server.R;
import com.selviro.zd.server.adapter.base.BaseRecyclerViewAdapter;
import com.selviro.zd.server.adapter.base.BaseViewHolder;
import com.selviro.zd.server.dto.OrderManagerDto;
import com.selviro.zd.server.listener.EOrderStatus;

public class OrderAdapter extends BaseRecyclerViewAdapter<OrderManagerDto> {

    /**
     * Shared by every row; left null by the one-argument constructor, in which case the buttons
     * keep the layout's own visibility and text.
     */
    private EOrderStatus orderStatus;

    public OrderAdapter(Context context) {
        super(context);
    }

    public OrderAdapter(Context context, EOrderStatus orderStatus) {
        super(context);
        this.orderStatus = orderStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only one view type exists, so viewType is not consulted.
        return new OrderViewHolder(createView(parent, R.layout.item_order_manager));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The base binding runs first, and the status-specific button setup below is applied after
        // it.
        super.onBindViewHolder(holder, position);
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder vh = ((OrderViewHolder) holder);
            // A new listener is attached on each bind and replaces the previous one, so a recycled
            // holder reports the position of its latest bind.
            vh.tvActionLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftListener != null) {
                        leftListener.clickLeft(v, position);
                    }
                }
            });
            vh.tvActionRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightListener != null) {
                        rightListener.clickRight(v, position);
                    }
                }
            });
            // The null check is required because a switch on a null enum throws
            // NullPointerException.
            if (null != orderStatus) {
            switch (orderStatus) {
                // Awaiting payment shows both buttons: cancel on the left and modify price on the
                // right.
                case WaitPay:
                    vh.tvActionLeft.setVisibility(View.VISIBLE);
                    vh.tvActionRight.setVisibility(View.VISIBLE);
                    vh.tvActionLeft.setText(R.string.cancel_order_text);
                    vh.tvActionRight.setText(R.string.modify_price_text);
                    break;
                // The remaining mapped states hide the left button and reuse the right one for a
                // single action. For example, Delivered shows the logistics-tracking text. Because
                // the right listener receives only the view and the position, it has to work out
                // which action applies from the status.
                case WaitMail:
                    vh.tvActionLeft.setVisibility(View.GONE);
                    vh.tvActionRight.setVisibility(View.VISIBLE);
                    vh.tvActionRight.setText(R.string.deliver_goods_text);
                    break;
                case Delivered:
                    vh.tvActionLeft.setVisibility(View.GONE);
                    vh.tvActionRight.setVisibility(View.VISIBLE);
                    vh.tvActionRight.setText(R.string.logistics_tracking_text);
                    break;
                case Return:
                    vh.tvActionLeft.setVisibility(View.GONE);
                    vh.tvActionRight.setVisibility(View.VISIBLE);
                    vh.tvActionRight.setText(R.string.agree_refund_text);
                    break;
                    // Any other status leaves the buttons' visibility and text unchanged.
                    default:
                        break;
            }
        }
        }
    }


    public class OrderViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_msg)
        ImageView ivMsg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_sell_money)
        TextView tvSellMoney;
        @BindView(R.id.tv_classify)
        TextView tvClassify;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.tv_action_left)
        TextView tvActionLeft;
        @BindView(R.id.tv_action_right)
        TextView tvActionRight;

        public OrderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Read when a click happens rather than when a row is bound, so a listener set after binding
     * still receives clicks.
     */
    OnClickLeftListener leftListener;

    public interface OnClickLeftListener {
        void clickLeft(View view, int position);
    }

    public OnClickLeftListener getLeftListener() {
        return leftListener;
    }

    public void setLeftListener(OnClickLeftListener leftListener) {
        this.leftListener = leftListener;
    }

    OnClickRightListener rightListener;

    /**
     * clickRight receives the adapter position captured when the row was bound.
     */
    public interface OnClickRightListener {
        void clickRight(View view, int position);
    }

    public OnClickRightListener getRightListener() {
        return rightListener;
    }

    public void setRightListener(OnClickRightListener rightListener) {
        this.rightListener = rightListener;
    }
}
