package com.selviro.zd.server.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.ViewBigImageActivity;
import com.selviro.zd.server.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one of a goods' image sets (urls) in the goods editor. While fewer than the set maximum
 * are shown, an add cell follows them and calls the listener with this grid's type (1 main
 * images, 2 try-on images, 3 description images), which opens the photo editor for that set. A tap
 * on an image shows the set full screen.
 */
public class GridImageAdapter2 extends RecyclerView.Adapter<GridImageAdapter2.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> list;
    private int selectMax = 9;
    private int type;
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick(int type);
    }

    public GridImageAdapter2(Context context, onAddPicClickListener onAddPicClickListener, int type) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
        this.type = type;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    private int size() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemCount() {
        return size() < selectMax ? size() + 1 : size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvDel.setVisibility(View.GONE);
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImg.setScaleType(ImageView.ScaleType.CENTER);
            holder.ivImg.setImageResource(R.mipmap.icon_append);
            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick(type);
                    }
                }
            });
            return;
        }
        ImageLoadUtils.displayNormal(holder.ivImg, list.get(position));
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION || index >= size()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imageuri", new ArrayList<>(list));
                bundle.putInt("position", index);
                Intent intent = new Intent(mContext, ViewBigImageActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_grid_img);
            tvDel = (TextView) itemView.findViewById(R.id.tv_grid_del);
        }
    }
}
