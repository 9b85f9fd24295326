/*
 * Supplies exactly one row of the item_apply_module layout and writes no data into it, so the row
 * shows the layout as inflated. The holder looks up two image views, two name views and a date
 * view, but onBindViewHolder sets nothing on them.
 */
package com.bradezo.tiyus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.R;

public class News3Adapter extends RecyclerView.Adapter<News3Adapter.ViewHolder> {

    /**
     * No constructor is declared, so this field and onItemClickListener keep their default null.
     */
    Context context;

    OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_module, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at one regardless of any data, so the RecyclerView always shows a single row.
        return 1;
    }

    public interface OnItemClickListener{
        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_img_1;
        TextView tv_name_1;
        ImageView iv_img_2;
        TextView tv_name_2;
        TextView tv_team;
        TextView tv_date;

        /**
         * Views are found once per inflated row; because there is one row, this runs once per
         * attach.
         */
        public ViewHolder(View view) {
            super(view);
            iv_img_1 = view.findViewById(R.id.iv_img_1);
            tv_name_1 = view.findViewById(R.id.tv_name_1);
            iv_img_2 = view.findViewById(R.id.iv_img_2);
            tv_name_2 = view.findViewById(R.id.tv_name_2);
            tv_date = view.findViewById(R.id.tv_date);
        }
    }
}
