/*
 * Lists weight readings with their dates in a RecyclerView from two parallel string lists held by
 * reference, with row i showing weight[i] and date[i]. weight sets the row count. delete removes
 * the same index from both lists, so the caller's lists shrink too.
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

public class WeightPerformanceListAdapter extends RecyclerView.Adapter<WeightPerformanceListAdapter.MyViewHolder> {

    /**
     * date needs at least as many entries as weight, or binding a row throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> weight;
    ArrayList<String> date;

    private LayoutInflater inflater;
    private Context context;

    public WeightPerformanceListAdapter(Context context, ArrayList<String> weight, ArrayList<String> date) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.weight = weight;
        this.date = date;
    }

    /**
     * Position must lie within weight, or ArrayList.remove throws. The date list shrinks with it.
     */
    public void delete(int position) {
        weight.remove(position);
        date.remove(position);
        // Runs after both removals so the count RecyclerView reads already excludes the removed
        // row.
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_weight, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Both values use the same index; if the lists fall out of step, each weight shows beside
        // the wrong date.
        holder.txt_weight.setText(weight.get(position));
        holder.txt_date.setText(date.get(position));

    }

    @Override
    public int getItemCount() {
        return weight.size();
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
