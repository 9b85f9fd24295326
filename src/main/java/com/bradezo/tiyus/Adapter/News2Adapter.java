/*
 * Shows a ranked list of entries in the item_gupiao layout, each a map read by the keys "head" and
 * "name", plus three tags picked at random from a fixed array. setData swaps in the list and
 * redraws all rows. Each bind numbers the row from one, draws fresh tags, and routes taps on the
 * row and on its tv_pk view to the constructor's listener. Because tags are drawn on every bind, a
 * row that scrolls off and comes back can show different tags.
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

public class News2Adapter extends RecyclerView.Adapter<News2Adapter.ViewHolder> {

    Context context;

    OnItemClickListener onItemClickListener;

    /**
     * Each map is read by key at bind time; HashMap.get returns null for a key the map lacks.
     */
    ArrayList<HashMap<String, String>> data = new ArrayList<>();

    /**
     * Keeps the caller's list rather than a copy, then rebinds every row.
     */
    public void setData(ArrayList<HashMap<String, String>> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public News2Adapter(Context context,OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gupiao, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The "head" value is handed to Glide as the image source, scoped to the constructor's
        // context.
        Glide.with(context).load(data.get(position).get("head")).into(holder.iv_head);
        holder.tv_name.setText(data.get(position).get("name"));
        // The rank is position plus one, so the first row shows 1; the "" makes it a String so
        // that setText does not read the int as a resource id.
        holder.tv_index.setText((position+1)+"");

        // Three random weapon tags per row
        holder.tv_bq_1.setText(getName());
        // Each call draws independently, so the three tags in one row can repeat.
        holder.tv_bq_2.setText(getName());
        holder.tv_bq_3.setText(getName());


        // Both the tv_pk view and the whole row report the same bound position; the listener can
        // tell them apart by the View argument.
        holder.tv_pk.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position,v);
            }
        });

        holder.cl_context.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position,v);
            }
        });

    }

    /**
     * Holds 17 entries; getName scales by name.length, so entries can be added or removed without
     * other changes.
     */
    private String name[] = {"M416", "SCAR-L","AWM","98K","SKS","Mini14","VSS","汤姆逊","S12K","S686","S1897","M249","DP-28","P18C","P92","R1985","P1911"};



    /**
     * Math.random returns a value in [0,1), so multiplying by name.length and truncating gives 0
     * to 16. For example, 0.5 gives 8.5, which is cast to index 8.
     */
    private String getName(){
        return name[(int) (Math.random() * name.length)];
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Receives the bound position and the tapped view.
     */
    public interface OnItemClickListener{
        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_bq_1;
        TextView tv_bq_2;
        TextView tv_bq_3;
        TextView tv_name;
        TextView tv_index;
        ImageView iv_head;
        TextView tv_pk;
        ConstraintLayout cl_context;

        public ViewHolder(View view) {
            super(view);

            tv_bq_1 = view.findViewById(R.id.tv_bq_1);
            tv_bq_2 = view.findViewById(R.id.tv_bq_2);
            tv_bq_3 = view.findViewById(R.id.tv_bq_3);
            tv_name = view.findViewById(R.id.tv_name);
            tv_index = view.findViewById(R.id.tv_index);
            iv_head = view.findViewById(R.id.iv_head);
            tv_pk = view.findViewById(R.id.tv_pk);
            cl_context = view.findViewById(R.id.cl_context);


        }
    }
}
