/*
 * Shows KongJianData.DataDTO.TjListDTO camp entries as item_sai_shi rows and reports taps with
 * their position. The owner gives a context for Glide and a callback, then calls setDatas with a
 * page of entries. Each call replaces the earlier list rather than adding to it. Each bind fills
 * image, title, action text and status from the entry at that position.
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
import com.bradezo.tiyus.NetWork.respond.KongJianData;
import com.bradezo.tiyus.R;
import com.bumptech.glide.Glide;
import java.util.ArrayList;

/**
 * Camp rows: image, title, its text and its status.
 */
public class XiaLyAdapter extends RecyclerView.Adapter<XiaLyAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Empty until setDatas, so the list starts with zero rows.
     */
    ArrayList<KongJianData.DataDTO.TjListDTO> datas = new ArrayList<>();

    /**
     * Stores the caller's list reference, which must not be null, and redraws every row.
     */
    public void setDatas(ArrayList<KongJianData.DataDTO.TjListDTO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public XiaLyAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sai_shi, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide loads the image URL in the background into iv_pic.
        Glide.with(context).load(datas.get(position).getImage()).into(holder.iv_pic);
        holder.tv_title.setText(datas.get(position).getTitle());
        // View ids and fields cross over here: tv_time receives action_text and the next line puts
        // activity_status in tv_date. Keep this pairing when changing either side.
        holder.tv_time.setText(datas.get(position).getAction_text());
        holder.tv_date.setText(datas.get(position).getActivity_status());
        // The tap reports the position captured at this bind and replaces the listener on a reused
        // row.
        holder.cv_content.setOnClickListener(new View.OnClickListener() {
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
     * Resolves the five views once per row so binding reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_time;
        TextView tv_date;
        ConstraintLayout cv_content;

        public ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_date = view.findViewById(R.id.tv_date);
            cv_content = view.findViewById(R.id.cv_content);
        }
    }
}
