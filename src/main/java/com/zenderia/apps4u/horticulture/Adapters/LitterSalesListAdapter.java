/*
 * Lists litter sales in a RecyclerView from three parallel string lists held by reference: row i
 * shows pigletsSold[i], salesAmount[i] and sales_date[i]. pigletsSold sets the row count. delete
 * removes one index from all three lists, which also changes the caller's lists.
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

public class LitterSalesListAdapter extends RecyclerView.Adapter<LitterSalesListAdapter.MyViewHolder> {
    /**
     * salesAmount and sales_date need at least as many entries as pigletsSold, or onBindViewHolder
     * throws IndexOutOfBoundsException.
     */
    ArrayList<String> pigletsSold;
    ArrayList<String> salesAmount;
    ArrayList<String> sales_date;

    private LayoutInflater inflater;
    private Context context;

    public LitterSalesListAdapter(Context context, ArrayList<String> pigletsSold, ArrayList<String> salesAmount,
                                  ArrayList<String> sales_date) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pigletsSold = pigletsSold;
        this.salesAmount = salesAmount;
        this.sales_date = sales_date;
    }

    /**
     * Position must lie within pigletsSold, or ArrayList.remove throws. salesAmount and sales_date
     * shrink with it.
     */
    public void delete(int position) {
        pigletsSold.remove(position);
        salesAmount.remove(position);
        sales_date.remove(position);
        // The lists are shrunk before notifying, so getItemCount already reflects the removal when
        // RecyclerView updates.
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the litter death row layout, so the holder fields and view ids keep their
        // death-record names.
        View view = inflater.inflate(R.layout.list_item_litterrecord, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The sold count goes into the piglets_dead view and the sale amount into the death_cause
        // view, because the layout is shared with the death list.
        holder.txt_deadpiglets.setText(pigletsSold.get(position));
        holder.txt_deathcause.setText(salesAmount.get(position));
        holder.txt_date.setText(sales_date.get(position));


    }

    @Override
    public int getItemCount() {
        return pigletsSold.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_deadpiglets;
        TextView txt_deathcause;
        TextView txt_date;


        public MyViewHolder(View itemView) {
            super(itemView);
            txt_deadpiglets = (TextView) itemView.findViewById(R.id.piglets_dead);
            txt_deathcause = (TextView) itemView.findViewById(R.id.death_cause);
            txt_date = (TextView) itemView.findViewById(R.id.date);

        }
    }

}
