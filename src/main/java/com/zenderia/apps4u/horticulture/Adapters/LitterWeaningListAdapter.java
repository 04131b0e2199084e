/*
 * Lists litter weaning records in a RecyclerView from two parallel string lists held by reference,
 * with row i showing weanedpiglets[i] and date[i]. weanedpiglets sets the row count. delete
 * removes the same index from both lists, so the caller sees the change.
 */
package com.zenderia.apps4u.horticulture.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;

public class LitterWeaningListAdapter extends RecyclerView.Adapter<LitterWeaningListAdapter.MyViewHolder> {
    /**
     * date needs at least as many entries as weanedpiglets, or binding throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> weanedpiglets;
    ArrayList<String> date;

    private LayoutInflater inflater;
    private Context context;

    public LitterWeaningListAdapter(Context context, ArrayList<String> weanedpiglets, ArrayList<String> date) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.weanedpiglets = weanedpiglets;
        this.date = date;
    }

    /**
     * Position must lie within weanedpiglets. The date list shrinks with it.
     */
    public void delete(int position) {
        weanedpiglets.remove(position);
        date.remove(position);
        // Called after both removals so the count RecyclerView reads matches the single removed
        // row.
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the weight row layout, so the weaned count fills the view with id weight.
        View view = inflater.inflate(R.layout.list_item_weight, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The same index is read from both lists; they must stay aligned for a count to sit beside
        // its own date.
        holder.txt_weight.setText(weanedpiglets.get(position));
        holder.txt_date.setText(date.get(position));


    }

    @Override
    public int getItemCount() {
        return weanedpiglets.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_weight;
        TextView txt_date;


        public MyViewHolder(View itemView) {
            super(itemView);
            txt_weight = (TextView) itemView.findViewById(R.id.weight);
            txt_date = (TextView) itemView.findViewById(R.id.date);

        }
    }

}
