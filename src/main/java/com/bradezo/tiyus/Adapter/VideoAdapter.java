/*
 * Shows VideoData.ResBean videos as item_video tiles with a cover and a title, and reports taps
 * with the tile's position. setDatas swaps in a new list and redraws all tiles. onCreateViewHolder
 * inflates a tile and caches its views. onBindViewHolder loads the cover through Glide and sets
 * the title.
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
import com.bradezo.tiyus.NetWork.respond.VideoData;
import com.bradezo.tiyus.R;
import com.bumptech.glide.Glide;
import java.util.ArrayList;

/**
 * Video tiles: cover and title.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Starts empty, so no tiles show before setDatas.
     */
    ArrayList<VideoData.ResBean> datas = new ArrayList<>();

    /**
     * Keeps the caller's list itself; it must be non-null because getItemCount calls size on it.
     */
    public void setDatas(ArrayList<VideoData.ResBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public VideoAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The cover URL is fetched asynchronously and set into iv_pic once loaded.
        Glide.with(context).load(datas.get(position).getImgpath()).into(holder.iv_pic);
        holder.tv_title.setText(datas.get(position).getTitle());
        // The whole tile is the tap target. It reports the position captured at this bind, and a
        // reused tile gets a new listener on each bind.
        holder.cl_item.setOnClickListener(new View.OnClickListener() {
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
     * Finds the three views once when the tile is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_title;
        ConstraintLayout cl_item;

        public ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_title = view.findViewById(R.id.tv_title);
            cl_item = view.findViewById(R.id.cl_item);
        }
    }
}
