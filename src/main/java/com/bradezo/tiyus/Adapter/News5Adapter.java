/*
 * Supplies nine rows of the item_new_5 layout, each with a key view and a value view, but
 * onBindViewHolder writes nothing into them. switchDataText turns one of nine fixed stat keys into
 * a display label ending in a full-width colon. It is private, and it returns an empty string for
 * any other key.
 */
package com.bradezo.tiyus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.R;

public class News5Adapter extends RecyclerView.Adapter<News5Adapter.ViewHolder> {

    Context context;

    OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_5, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {



    }

    // Maps a stat key to its display label
    private String switchDataText(String key){
        // A Java switch on a String compares with equals, so keys must match exactly, including
        // case; a null key throws NullPointerException.
        switch (key){
            case "kda":
                return  "KDA：";
            //比赛场次
            case "play_count":
                return   "比赛场次：";
                //场均杀人
            case "kill_average":
                return   "场均杀人：";
                //场均助攻
            case "assist_average":
                return  "场均助攻：";
                //场均死亡
            case "death_average":
                return   "场均死亡：";
                //经济/分钟
            case "economic_minute":
                return  "分钟经济：";
            case "hit_minute":
                return  "评分：";
                //分钟补刀
            case "offered_rate":
                return   "分钟补刀：";
                //参团率
            case "damage_deal_rate":
                return  "参团率：";

        }
        // Unknown keys return "" rather than null, so the result can go straight into setText.
        return  "";
    }

    @Override
    public int getItemCount() {
        // A fixed count of nine rows, independent of any data.
        return 9;
    }

    public interface OnItemClickListener{
        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_key;
        TextView tv_item;

        /**
         * Looks up the key and value views once per inflated row.
         */
        public ViewHolder(View view) {
            super(view);
            tv_item_key = view.findViewById(R.id.tv_item_key);
            tv_item = view.findViewById(R.id.tv_item);
        }
    }
}
