package com.selviro.zd.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selviro.zd.server.R;

import java.util.List;

/**
 * Rows of a goods' parameters (AddShopTxtActivity): the parameter's name and its value, with edit
 * and delete buttons that are handed to the screen's OnItemOnClick. The two lists are the
 * screen's own, kept in step by position.
 */
public class AddShopTxtAdapter extends RecyclerView.Adapter<AddShopTxtAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<String> names;
    private List<String> values;
    private OnItemOnClick itemOnClick;

    public interface OnItemOnClick {
        /**
         * The edit button of the row at pos, with that row's name and value.
         */
        void onEdit(int pos, String name, String value);

        /**
         * The delete button of the row at pos.
         */
        void onDelete(int pos);
    }

    public AddShopTxtAdapter(Context context, List<String> names, List<String> values) {
        this.mInflater = LayoutInflater.from(context);
        this.names = names;
        this.values = values;
    }

    public void setItemOnClick(OnItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    @Override
    public int getItemCount() {
        return Math.min(names.size(), values.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_add_shop_txt, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvName.setText(names.get(position));
        holder.tvValue.setText(values.get(position));
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemOnClick != null && pos != RecyclerView.NO_POSITION) {
                    itemOnClick.onEdit(pos, names.get(pos), values.get(pos));
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemOnClick != null && pos != RecyclerView.NO_POSITION) {
                    itemOnClick.onDelete(pos);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvValue;
        TextView tvEdit;
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_param_name);
            tvValue = (TextView) itemView.findViewById(R.id.tv_param_value);
            tvEdit = (TextView) itemView.findViewById(R.id.tv_param_edit);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_param_delete);
        }
    }
}
