/*
 * Lists entries given as string maps in the item_downloads layout: an image from "pics", a
 * numbered name, a power value from "number", and an action label chosen from "index". setDatas
 * swaps in the list and redraws all rows. A tap on the row goes to the constructor's listener; its
 * onClick may throw InterruptedException, which the click handler catches.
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

import com.bradezo.tiyus.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    Context context;

    OnItemClickListener onItemClickListener;

    /**
     * Starts empty, so there are no rows until setDatas is called; setDatas keeps the caller's
     * list rather than a copy.
     */
    ArrayList<HashMap<String, String>> datas = new ArrayList<>();
    public void setDatas(ArrayList<HashMap<String, String>> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    public NewsAdapter(Context context,OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloads, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);



        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(
                datas.get(position).get("pics")
        ).into(holder.iv_pic);

        // The row number is position plus one; the "" makes it a String so that setText does not
        // treat it as a resource id.
        holder.tv_index.setText((position+1)+"");
        holder.tv_name.setText(
                datas.get(position).get("name")
        );

        // Only the exact string "1" selects the first label; "2", "01" or " 1" give the second.
        // The map must hold an "index" entry, because calling equals on null throws
        // NullPointerException.
        holder.tv_text.setText(
                datas.get(position).get("index").equals("1")?"选择":"详情"
        );
        // Prefixes the raw "number" string with a label; nothing is parsed, so any text is shown
        // as given.
        holder.tv_number.setText(
                "威力："+datas.get(position).get("number")
        );


        holder.cl_item.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // View.OnClickListener.onClick declares no checked exceptions, so the
                // InterruptedException the listener may throw has to be caught here; it is printed
                // and the click ends.
                try {
                    onItemClickListener.onClick(position,v);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }




    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Unlike the other adapters' listeners, this one may throw InterruptedException, so every call
     * site must catch it.
     */
    public interface OnItemClickListener{
        void onClick(int position, View view) throws InterruptedException;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_index;
        TextView tv_number;
        TextView tv_name;
        ImageView iv_pic;
        TextView tv_text;
        ConstraintLayout cl_item;

        public ViewHolder(View view) {
            super(view);

            tv_index = view.findViewById(R.id.tv_index);
            tv_number = view.findViewById(R.id.tv_number);
            tv_name = view.findViewById(R.id.tv_name);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_text = view.findViewById(R.id.tv_text);
            cl_item = view.findViewById(R.id.cl_item);
        }
    }
}
