/*
 * Shows article entries from ZiXunTopData in a RecyclerView built from item_wenti rows, each with
 * an optional picture, the title, the keywords and a publish date. The picture comes from the
 * first icon when an icon list is present, otherwise from img_url, and is hidden when the chosen
 * address is empty. The date is shown as received or converted by DateTimeUtil, depending on
 * whether img_url is set. Taps on the row container go back to the owner with the row's position.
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

import com.bradezo.tiyus.NetWork.respond.ZiXunTopData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.utils.DateTimeUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 问题的适配器
 */
public class ZiXunAdapter extends RecyclerView.Adapter<ZiXunAdapter.ViewHolder> {
    /**
     * Starts empty, so no rows show until setDatas replaces this list and notifies the view.
     */
    ArrayList<ZiXunTopData.DataBeanX.DataBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public ZiXunAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<ZiXunTopData.DataBeanX.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wenti, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A non-empty icon list takes priority over img_url, and only its first entry is used.
        if(datas.get(position).getIcon()!=null && !datas.get(position).getIcon().isEmpty()){
            // Glide is asked to load the first icon even when it is empty. Visibility is then set
            // from that same string, so an empty first entry leaves the picture gone rather than
            // showing img_url.
            Glide.with(context).load(datas.get(position).getIcon().get(0)).into(holder.iv_pic);
            if (!TextUtils.isEmpty(datas.get(position).getIcon().get(0))) {
                holder.iv_pic.setVisibility(View.VISIBLE);
            } else {
                holder.iv_pic.setVisibility(View.GONE);
            }
        }else {
            // Reached when the icon list is null or empty. Visibility again follows the address
            // that was loaded.
            Glide.with(context).load(datas.get(position).getImg_url()).into(holder.iv_pic);
            if (!TextUtils.isEmpty(datas.get(position).getImg_url())) {
                holder.iv_pic.setVisibility(View.VISIBLE);
            } else {
                holder.iv_pic.setVisibility(View.GONE);
            }
        }

        holder.tv_title.setText(datas.get(position).getTitle());
        holder.tv_name.setText(datas.get(position).getKeywords());

        //发布日期
        String createTime = datas.get(position).getCreate_time();
        // The date format follows img_url, not the picture that was actually shown. With no
        // img_url, create_time is shown exactly as received; otherwise it goes through
        // DateTimeUtil.getStrTime first.
        if (TextUtils.isEmpty(datas.get(position).getImg_url())) {
            holder.tv_date.setText(createTime);
        } else {
            holder.tv_date.setText(DateTimeUtil.getStrTime(datas.get(position).getCreate_time()));
        }
        // Taps anywhere on the cv_content container report this row's position.
        holder.cv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_name;
        TextView tv_title;
        TextView tv_date;
        ConstraintLayout cv_content;

        /**
         * Child views are found once when the row is created and reused on every later bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iv_pic = itemView.findViewById(R.id.iv_pic);
            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.tv_title = itemView.findViewById(R.id.tv_title);
            this.tv_date = itemView.findViewById(R.id.tv_date);
            this.cv_content = itemView.findViewById(R.id.cv_content);
        }
    }

    /**
     * Receives the bound position and the tapped container view.
     */
    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
