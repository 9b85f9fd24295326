/*
 * Shows ShoppingData.ResBean news items as item_wenti rows, the same layout HomeAdapter and
 * XiangMuAdapter inflate, filling image, title and creation time. The owner passes a context for
 * Glide and a tap callback, then calls setDatas with the items to show. Each bind fills a cached
 * ViewHolder from the item at that position.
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
import com.bradezo.tiyus.NetWork.respond.ShoppingData;
import com.bradezo.tiyus.R;
import com.bumptech.glide.Glide;
import java.util.ArrayList;

/**
 * News rows: image, title and date.
 */
public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Empty until setDatas, so getItemCount returns 0 at first.
     */
    ArrayList<ShoppingData.ResBean> datas = new ArrayList<>();

    /**
     * Keeps the given list reference, which must be non-null, and rebinds every row.
     */
    public void setDatas(ArrayList<ShoppingData.ResBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public ShoppingAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wenti, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide loads the image URL in the background into iv_pic.
        Glide.with(context).load(datas.get(position).getImgpath()).into(holder.iv_pic);
        holder.tv_title.setText(datas.get(position).getTitle());
        // createtime is shown exactly as received; nothing here formats it as a date.
        holder.tv_date.setText(datas.get(position).getCreatetime());
        // The tap reports the position fixed at this bind and replaces any listener left on a
        // reused row.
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
     * Resolves the four views once per row. tv_date comes from item_wenti, the layout shared with
     * the other adapters.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_date;
        ConstraintLayout cv_content;

        public ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            cv_content = view.findViewById(R.id.cv_content);
        }
    }
}
