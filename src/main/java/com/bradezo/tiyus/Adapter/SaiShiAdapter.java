/*
 * Shows SaiShiData.DataDTO.ListDataDTO entries in the item_sai_shi layout, each with a logo image
 * and five text fields taken from the entry. setDatas replaces the list and redraws every row.
 * onBindViewHolder reads the entry at each position and sends taps on the cv_content view to the
 * listener given to the constructor.
 */
package com.bradezo.tiyus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.NetWork.respond.SaiShiData;
import com.bradezo.tiyus.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SaiShiAdapter extends RecyclerView.Adapter<SaiShiAdapter.ViewHolder> {

    Context context;

    OnItemClickListener onItemClickListener;

    /**
     * Starts empty, so no rows appear until setDatas is called.
     */
    ArrayList<SaiShiData.DataDTO.ListDataDTO> datas = new ArrayList<>();

    /**
     * Keeps the caller's list object rather than a copy and rebinds every visible row.
     */
    public void setDatas(ArrayList<SaiShiData.DataDTO.ListDataDTO> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    public SaiShiAdapter(Context context,OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sai_shi, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The event logo goes to Glide, scoped to the constructor's context.
        Glide.with(context).load(datas.get(position).getEvent_logo()).into(holder.iv_pic);
        holder.tv_title.setText(datas.get(position).getEvent_name());
        // Only the date value gets a label prefix; the other fields are shown as returned.
        holder.tv_time.setText("报名时间："+datas.get(position).getDate_value());
        holder.tv_address.setText(datas.get(position).getArea_name());
        // tv_money receives the event item text and tv_date receives the status text.
        holder.tv_money.setText(datas.get(position).getEvent_item());
        holder.tv_date.setText(datas.get(position).getStatus_value());

        // The listener is replaced on every bind, so a recycled holder reports the position of its
        // latest bind.
        holder.cv_content.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position,v);
            }
        });

    }




    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Receives the bound position, which indexes the current list, and the tapped view.
     */
    public interface OnItemClickListener{
        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_time;
        TextView tv_address;
        TextView tv_date;
        TextView tv_money;
        ImageView iv_pic;
        ConstraintLayout cv_content;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_address = view.findViewById(R.id.tv_address);
            tv_date = view.findViewById(R.id.tv_date);
            tv_money = view.findViewById(R.id.tv_money);
            iv_pic = view.findViewById(R.id.iv_pic);
            cv_content = view.findViewById(R.id.cv_content);
        }
    }
}
