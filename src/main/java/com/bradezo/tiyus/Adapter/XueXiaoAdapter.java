/*
 * Shows a list of venue records in a RecyclerView, one item_xue_xiao row each, with a picture,
 * name, score, shortened address and distance. The owner builds the adapter with a click listener
 * and then hands it a list through setDatas, which replaces the list and redraws every row. Each
 * bind reads the record at its position, fills the row, and wires the row's container to report
 * that position back to the listener.
 */
package com.bradezo.tiyus.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.NetWork.respond.ChangDiData;
import com.bradezo.tiyus.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class XueXiaoAdapter extends RecyclerView.Adapter<XueXiaoAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 and no rows show until setDatas is called.
     */
    ArrayList<ChangDiData.ResBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public XueXiaoAdapter(Context context,OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the reference the caller passed rather than copying it, then calls
     * notifyDataSetChanged so every visible row binds again.
     */
    public void setDatas(ArrayList<ChangDiData.ResBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xue_xiao,parent,false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With no face path the row's picture is cleared, so a recycled row shows none of the
        // row it showed before.
        if(!TextUtils.isEmpty(datas.get(position).getStadiumfacepath())){
            Glide.with(context).load(datas.get(position).getStadiumfacepath()).into(holder.iv_pic);
        }else {
            Glide.with(context).clear(holder.iv_pic);
        }
        holder.tv_title.setText(datas.get(position).getName());
        holder.tv_ping_fen.setText("评分："+ datas.get(position).getScore());
        // Addresses longer than ten characters are cut to their first ten plus an ellipsis. For
        // example, a 12-character address shows 10 characters and "...", while one of exactly 10
        // characters shows in full. The address must be non-null, since length() is called on it
        // directly.
        if (datas.get(position).getAddress().length()>10){
            holder.tv_address.setText(datas.get(position).getAddress().substring(0,10)+"...");
        }else {
            holder.tv_address.setText(datas.get(position).getAddress());
        }

        holder.tv_address_num.setText(datas.get(position).getDistance());

        // A new listener is set on every bind, replacing the one left from the row's earlier data.
        holder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position,view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up its child views once when the row is inflated, so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_pic;
        TextView tv_ping_fen;
        TextView tv_address;
        TextView tv_address_num;
        ConstraintLayout cl_tiyu;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tv_title = itemView.findViewById(R.id.tv_title);
            this.iv_pic = itemView.findViewById(R.id.iv_pic);
            this.tv_ping_fen = itemView.findViewById(R.id.tv_ping_fen);
            this.tv_address = itemView.findViewById(R.id.tv_address);
            this.tv_address_num = itemView.findViewById(R.id.tv_address_num);
            this.cl_tiyu = itemView.findViewById(R.id.cl_tiyu);
        }
    }

    /**
     * Implemented by the owner; receives the position bound to the row and the tapped container
     * view.
     */
    public interface OnItemClickListener {
       void onClick(int position,View view);
    }
}
