/*
 * Binds a list of TuiJianData.ItemBean.ListBean entries to rows of the item_downloads layout,
 * showing an image, a title and three counts for each entry. setDatas installs the list and
 * redraws every row. onBindViewHolder then reads the entry at each position and connects two views
 * to the listener given to the constructor. The list is read again on every bind, so it must keep
 * at least as many entries as the adapter last reported.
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

import com.bradezo.tiyus.NetWork.respond.TuiJianData;
import com.bradezo.tiyus.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LunTanAdapter extends RecyclerView.Adapter<LunTanAdapter.ViewHolder> {

    Context context;

    OnItemClickListener onItemClickListener;

    /**
     * Starts empty, so getItemCount returns 0 until setDatas is called.
     */
    ArrayList<TuiJianData.ItemBean.ListBean> datas = new ArrayList<>();

    int index = 0;

    /**
     * Keeps the caller's list object, not a copy, and calls notifyDataSetChanged, so every visible
     * row is rebound; there is no per-item change notification.
     */
    public void setDatas(ArrayList<TuiJianData.ItemBean.ListBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    public LunTanAdapter(Context context,OnItemClickListener onItemClickListener){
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
        // Reads the URL of the first media entry, so every entry needs at least one media item or
        // binding throws.
        Glide.with(context).load(
                datas.get(position).getMediaList().get(0).getUrl()
        ).into(holder.iv_pic);

        holder.tv_title.setText(
                datas.get(position).getTitle()
        );

        // Appending "" turns the count into a String; a bare int passed to setText would be taken
        // as a string resource id.
        holder.tv_ren.setText(datas.get(position).getPv()+"");
        holder.tv_zan.setText(datas.get(position).getLaudCount()+"");
        // Shows the comment count only when it is above zero, otherwise a fixed label: 5 comments
        // shows "5", and 0 shows the label.
        holder.tv_ping.setText(datas.get(position).getCommentsCount()>0?datas.get(position).getCommentsCount()+"":"评论");


        // The position is the one captured at bind time. Both the image and the whole row report
        // it, and the listener can tell them apart by the View argument.
        holder.iv_pic.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position,v);
            }
        });

        holder.cl_item.setOnClickListener(  new View.OnClickListener() {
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
     * Receives the bound position, which indexes the list last passed to setDatas, and the view
     * that was tapped.
     */
    public interface OnItemClickListener{
        void onClick(int position, View view);
    }

    /**
     * Looks up its views once per inflated row, so binds only set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_pic;
        TextView tv_title;
        TextView tv_ren;
        TextView tv_ping;
        TextView tv_zan;
        ConstraintLayout cl_item;

        public ViewHolder(View view) {
            super(view);

            tv_title = view.findViewById(R.id.tv_title);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_ren = view.findViewById(R.id.tv_ren);
            tv_ping = view.findViewById(R.id.tv_ping);
            tv_zan = view.findViewById(R.id.tv_zan);
            cl_item = view.findViewById(R.id.cl_item);
        }
    }
}
