/*
 * Shows a list of strings in the item_choose layout, with an empty spacer row before and after
 * them, so there are two more rows than strings. onBindViewHolder sets each row's height through
 * MeasureUtils.dip2px, using 80 for spacers and 40 for items, and shifts positions by one to index
 * the strings. No click handling is set up on the rows.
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
import com.bradezo.tiyus.utils.MeasureUtils;

import java.util.ArrayList;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {

    Context context;



    ArrayList<String> datas = new ArrayList<>();

    /**
     * Keeps the caller's list; there is no setter or notify call, so later changes to it are not
     * announced to the RecyclerView.
     */
    public SelectAdapter(Context context,ArrayList<String> datas){
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // First and last rows are taller empty spacers
        if (position==0||position==datas.size()+1){
            // Height and text are set on every bind because holders are reused; a holder that last
            // showed an item would otherwise keep its smaller height and old text.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = MeasureUtils.dip2px(context, 80);
            holder.itemView.setLayoutParams(layoutParams);

            holder.tv_item.setText("");
            return;
        }
        // Item rows set their height back to 40 so that a holder reused from a spacer does not
        // stay tall.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = MeasureUtils.dip2px(context, 40);
        holder.itemView.setLayoutParams(layoutParams);

        // Position 1 maps to datas[0]. With 3 strings, positions 1 to 3 show datas[0] to datas[2],
        // and positions 0 and 4 are spacers.
        holder.tv_item.setText(datas.get(position-1));
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the spacers, so an empty list still yields 2 rows, both of them
        // spacers.
        return datas.size()+2;
    }

    public interface OnItemClickListener{
        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item;

        public ViewHolder(View view) {
            super(view);
            tv_item = view.findViewById(R.id.tv_item);
        }
    }
}
