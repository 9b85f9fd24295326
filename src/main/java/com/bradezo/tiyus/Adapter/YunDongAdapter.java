/*
 * Shows team sport events in a RecyclerView using item_yun_dong rows, each with a title, sport
 * name, head count, creation time cut to minutes, address and organiser name. The owner passes a
 * click listener at construction and a list through setDatas, which replaces the list and redraws
 * every row. Each bind fills one row from the record at its position and reports taps with that
 * position.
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

import com.bradezo.tiyus.NetWork.respond.YunDongData;
import com.bradezo.tiyus.R;

import java.util.ArrayList;

public class YunDongAdapter extends RecyclerView.Adapter<YunDongAdapter.ViewHolder> {
    /**
     * Starts empty, so the list shows no rows until setDatas supplies records.
     */
    ArrayList<YunDongData.ResBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public YunDongAdapter(Context context,OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list itself and redraws every row through notifyDataSetChanged.
     */
    public void setDatas(ArrayList<YunDongData.ResBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yun_dong,parent,false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  int position) {
        holder.tv_title.setText(datas.get(position).getTitle());
        holder.tv_biaoqian.setText(datas.get(position).getSportname());
        // Shown as on the team sport's own page (YunDongActivity): 14, a slash and the users
        // signed up, e.g. 14/5.
        holder.tv_ren_shu.setText("14/"+datas.get(position).getUsernum());
        // Keeps the first 16 characters of the creation time, so a value laid out as "yyyy-MM-dd
        // HH:mm:ss" shows as "yyyy-MM-dd HH:mm". The string must hold at least 16 characters, or
        // substring throws.
        holder.tv_date.setText(datas.get(position).getCreatetime().substring(0,16));
        holder.tv_address.setText(datas.get(position).getAddress());
        // The organiser name follows a fixed label meaning "initiator".
        holder.tv_nick_name.setText("发起人:"+datas.get(position).getTeamleadername());
        // The listener is replaced on each bind, so a recycled row reports the position it was
        // last bound to.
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_biaoqian;
        TextView tv_ren_shu;
        TextView tv_date;
        ImageView iv_pic;
        TextView tv_address;
        TextView tv_nick_name;
        ConstraintLayout cl_tiyu;

        /**
         * Finds each child view once per inflated row, so binding only sets values.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tv_title = itemView.findViewById(R.id.tv_title);
            this.tv_biaoqian = itemView.findViewById(R.id.tv_biaoqian);
            this.tv_ren_shu = itemView.findViewById(R.id.tv_ren_shu);
            this.tv_date = itemView.findViewById(R.id.tv_date);
            this.tv_address = itemView.findViewById(R.id.tv_address);
            this.tv_nick_name = itemView.findViewById(R.id.tv_nick_name);
            this.cl_tiyu = itemView.findViewById(R.id.cl_tiyu);
        }
    }

    /**
     * Called with the bound position and the tapped row container.
     */
    public interface OnItemClickListener {
       void onClick(int position,View view);
    }
}
