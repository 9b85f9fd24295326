/*
 * Shows ChangDiData.ResBean venues in a RecyclerView, one item_xue_xiao row each, and reports taps
 * back to the screen that owns the list. The owner builds the adapter with a context for Glide and
 * a tap callback, then calls setDatas, which swaps the list and redraws every row.
 * onCreateViewHolder inflates a row and caches its views in ViewHolder. onBindViewHolder fills
 * those views from the venue at that position and wires the tap.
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
import com.bradezo.tiyus.NetWork.respond.ChangDiData;
import com.bradezo.tiyus.R;
import com.bumptech.glide.Glide;
import java.util.ArrayList;

/**
 * Venue rows of ChangDiData.ResBean: image, name, score, address and distance.
 */
public class ChangDiAdapter extends RecyclerView.Adapter<ChangDiAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Starts empty, so the list shows zero rows until the first setDatas.
     */
    ArrayList<ChangDiData.ResBean> datas = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, and needs a non-null list because getItemCount
     * calls size on it.
     */
    public void setDatas(ArrayList<ChangDiData.ResBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public ChangDiAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout parameters without
        // attaching it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xue_xiao, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide fetches the image URL in the background and sets it into iv_pic when it arrives.
        Glide.with(context).load(datas.get(position).getStadiumfacepath()).into(holder.iv_pic);
        holder.tv_title.setText(datas.get(position).getName());
        // The score follows a fixed label, so a score of 4.5 reads 评分：4.5, and a null score prints
        // as null.
        holder.tv_ping_fen.setText("评分：" + datas.get(position).getScore());
        holder.tv_address.setText(datas.get(position).getAddress());
        holder.tv_address_num.setText(datas.get(position).getDistance());
        // The whole row is the tap target. The tap passes the position captured at this bind and
        // the tapped view, and each bind replaces the listener left on a reused row.
        holder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    /**
     * Looks each view up once when the row is created, so later binds reuse the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_pic;
        TextView tv_ping_fen;
        TextView tv_address;
        TextView tv_address_num;
        ConstraintLayout cl_tiyu;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_ping_fen = view.findViewById(R.id.tv_ping_fen);
            tv_address = view.findViewById(R.id.tv_address);
            tv_address_num = view.findViewById(R.id.tv_address_num);
            cl_tiyu = view.findViewById(R.id.cl_tiyu);
        }
    }
}
