/*
 * Shows QingSnData.DataDTO.BaomingDataDTO entries in the item_qing_sn layout, each with an image
 * from getTouxiang and text fields copied from the entry. setDatas replaces the list and redraws
 * all rows. onBindViewHolder fills one row per position and sends taps on the cv_content view to
 * the constructor's listener with the bound position.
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

import com.bradezo.tiyus.NetWork.respond.QingSnData;
import com.bradezo.tiyus.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class QingSnAdapter extends RecyclerView.Adapter<QingSnAdapter.ViewHolder> {

    Context context;

    OnItemClickListener onItemClickListener;

    /**
     * Starts empty, so getItemCount returns 0 until setDatas supplies entries.
     */
    ArrayList<QingSnData.DataDTO.BaomingDataDTO> datas = new ArrayList<>();

    /**
     * Keeps the caller's list object, so changes made to it later only appear after another notify
     * or setDatas call.
     */
    public void setDatas(ArrayList<QingSnData.DataDTO.BaomingDataDTO> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    public QingSnAdapter(Context context,OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qing_sn, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The image source is handed to Glide, scoped to the constructor's context.
        Glide.with(context).load(datas.get(position).getTouxiang()).into(holder.iv_pic);
        // Only the real name gets a fixed label prefix; the other fields are shown as returned.
        holder.tv_title.setText("考评员："+datas.get(position).getRealname());
        // getItem fills both tv_name and tv_nick_name, so those two views show the same text.
        holder.tv_name.setText(datas.get(position).getItem());
        // The start time string is shown as returned, with no date formatting.
        holder.tv_date.setText(datas.get(position).getBaoming_start_time());
        holder.tv_address.setText(datas.get(position).getAddress());
        holder.tv_nick_name.setText(datas.get(position).getItem());

        // A new listener is set on every bind, so a recycled holder reports the position it was
        // last bound to.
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
     * Receives the bound position, which indexes the list last passed to setDatas, and the tapped
     * view.
     */
    public interface OnItemClickListener{
        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_title;
        TextView tv_date;
        ImageView iv_pic;
        TextView tv_nick_name;
        TextView tv_address;
        ConstraintLayout cv_content;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_nick_name = view.findViewById(R.id.tv_nick_name);
            tv_address = view.findViewById(R.id.tv_address);
            cv_content = view.findViewById(R.id.cv_content);
        }
    }
}
