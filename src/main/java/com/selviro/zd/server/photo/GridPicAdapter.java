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
 * Grid of uploaded images (urls) that the screen saves as a list (shop pictures, goods photos).
 * In edit mode (setFlag(true)) each image has a delete mark and, while fewer than MAX_COUNT are
 * shown, an add cell calls the add-picture listener. A tap on an image shows the list full screen.
 */
public class GridPicAdapter extends RecyclerView.Adapter<GridPicAdapter.ViewHolder> {

    /**
     * The most images a list holds; the pickers of both screens allow nine per round.
     */
    private static final int MAX_COUNT = 9;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list: the caller adds uploaded urls to it, deletions here take them out.
     */
    private List<String> list;
    private boolean flag;
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridPicAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Turns edit mode (add cell and delete marks) on or off.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    protected int size() {
        return list == null ? 0 : list.size();
    }

    protected boolean showAdd() {
        return flag && size() < MAX_COUNT;
    }

    @Override
    public int getItemCount() {
        return showAdd() ? size() + 1 : size();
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
        if (getItemViewType(position) == TYPE_ADD) {
            holder.tvDel.setVisibility(View.GONE);
            holder.ivImg.setScaleType(ImageView.ScaleType.CENTER);
            holder.ivImg.setImageResource(R.mipmap.icon_append);
            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        ImageLoadUtils.displayNormal(holder.ivImg, list.get(position));
        holder.tvDel.setVisibility(flag ? View.VISIBLE : View.GONE);
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < size()) {
                    list.remove(index);
                    notifyDataSetChanged();
                }
            }
        });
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
