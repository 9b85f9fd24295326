/*
 * Shows a list of strings as images, one per row of the item_article_img layout, with each string
 * handed to Glide as the image source. setDatas replaces the list and redraws all rows. No click
 * handling is set up on the rows.
 */
package com.bradezo.tiyus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class News4Adapter extends RecyclerView.Adapter<News4Adapter.ViewHolder> {

    Context context;

    /**
     * Keeps the caller's list object and calls notifyDataSetChanged, so every visible row reloads
     * its image.
     */
    public void setDatas(ArrayList<String> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Starts empty, so no rows appear until setDatas is called.
     */
    ArrayList<String> datas = new ArrayList<>();


    public News4Adapter(Context context){
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_img, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Glide.with scopes the request to the constructor's context, and into() replaces any
        // earlier load on the same recycled ImageView.
        Glide.with(context).load(
                datas.get(position)
        ).into(holder.iv_pic);

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener{
        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_pic;

        public ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
        }
    }
}
