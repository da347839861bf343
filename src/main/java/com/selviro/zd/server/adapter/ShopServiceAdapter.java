/*
 * Displays a checkable list of shop services, each row showing a title and content beside a
 * CheckBox. The checked state lives in each DataBean's tag. The CheckBox is set from the tag on
 * every bind, and a row tap flips both together. After each tap the full list is handed to the
 * OnItems listener, if one is set.
 */
package com.selviro.zd.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selviro.zd.server.R;
import com.selviro.zd.server.dto.PrivateServicesDto;

import java.util.ArrayList;
import java.util.List;

public class ShopServiceAdapter extends RecyclerView.Adapter<ShopServiceAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setLists is called. setLists stores the
     * caller's list itself, not a copy.
     */
    private List<PrivateServicesDto.DataBean> list=new ArrayList<>();
    private Context context;
    private OnItems onItems;

    public ShopServiceAdapter(Context context){
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view= LayoutInflater.from(context).inflate(R.layout.adapter_shopservice,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.shopserviceTxt1.setText(list.get(position).getServiceTitle());
        holder.shopserviceTxt2.setText(list.get(position).getServiceContent());
        // Views are recycled, so the CheckBox must be set from the tag on each bind, or it would
        // keep an earlier row's state.
        if(list.get(position).isTag()){
            list.get(position).setTag(true);
            holder.shopserviceChe.setChecked(true);
        }else{
            list.get(position).setTag(false);
            holder.shopserviceChe.setChecked(false);
        }
        // The whole row layout takes the tap, not only the CheckBox. The position used is the one
        // captured at bind time.
        holder.shopserviceLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.shopserviceChe.isChecked()){
                    holder.shopserviceChe.setChecked(false);
                    list.get(position).setTag(false);
                    if(onItems!=null){
                        onItems.onItemsChanged(list);
                    }
                }else{
                    holder.shopserviceChe.setChecked(true);
                    list.get(position).setTag(true);
                    if(onItems!=null){
                        onItems.onItemsChanged(list);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setLists(List<PrivateServicesDto.DataBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public void setOnItems(OnItems onItems) {
        this.onItems = onItems;
    }

    /**
     * Receives the complete list, not just the changed item, so the caller must scan the tags to
     * find what is selected.
     */
    public interface OnItems{
         void onItemsChanged(List<PrivateServicesDto.DataBean> list);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.shopservice_che)
        CheckBox shopserviceChe;
        @BindView(R.id.shopservice_txt1)
        TextView shopserviceTxt1;
        @BindView(R.id.shopservice_txt2)
        TextView shopserviceTxt2;
        @BindView(R.id.shopservice_lay)
        LinearLayout shopserviceLay;
        public ViewHolder(View view){
            super(view);
            // Fills the BindView fields from the row view; they stay null until this runs.
            ButterKnife.bind(this,view);

        }
    }
}
