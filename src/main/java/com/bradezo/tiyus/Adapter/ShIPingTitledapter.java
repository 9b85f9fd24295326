/*
 * Shows SpTitleData video categories as item_tab text tabs and marks one as selected. The owner
 * sets the categories with setDatas and moves the selection with setIndex. Both methods redraw
 * every tab, so the previously selected tab loses its look on the next bind. Taps are only
 * reported with their position; the owner decides whether to call setIndex.
 */
package com.bradezo.tiyus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.bradezo.tiyus.NetWork.respond.SpTitleData;
import com.bradezo.tiyus.R;
import java.util.ArrayList;

/**
 * Video category tabs; the tab at index has the selected look.
 */
public class ShIPingTitledapter extends RecyclerView.Adapter<ShIPingTitledapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    ArrayList<SpTitleData.ResBean> datas = new ArrayList<>();
    /**
     * Position of the selected tab. At 0 the first tab is selected until setIndex is called, and a
     * value outside 0 to size minus 1 leaves no tab selected.
     */
    int index = 0;

    public void setDatas(ArrayList<SpTitleData.ResBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Marks the tab at this position as selected.
     */
    public void setIndex(int index) {
        this.index = index;
        // Redrawing all tabs, not just the new one, is what clears the old tab's selected colours.
        notifyDataSetChanged();
    }

    public ShIPingTitledapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_tab.setText(datas.get(position).getName());
        // The selected tab gets black text and the others white. With index 2, tab 2 is black
        // while tabs 0, 1 and 3 are white.
        holder.tv_tab.setTextColor(context.getResources().getColor(position == index ? R.color.black : R.color.white));
        // Resource 0 removes the background, so a reused view that was once the selected tab loses
        // its highlight.
        holder.tv_tab.setBackgroundResource(position == index ? R.drawable.coloa_1dp_16dp : 0);
        holder.tv_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the tap; the tab looks selected only after the owner calls setIndex
                // with this position.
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tab;

        public ViewHolder(View view) {
            super(view);
            tv_tab = view.findViewById(R.id.tv_tab);
        }
    }
}
