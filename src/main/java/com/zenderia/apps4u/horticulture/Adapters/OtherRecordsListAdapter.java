/*
 * Lists named records with dates in a RecyclerView from two parallel string lists held by
 * reference: row i shows recordname[i] and recorddate[i]. recordname sets the row count, and
 * delete removes the same index from both lists, so the caller's lists change too.
 */
package com.zenderia.apps4u.horticulture.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderia.apps4u.horticulture.Models.recordsItem;
import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OtherRecordsListAdapter extends RecyclerView.Adapter<OtherRecordsListAdapter.MyViewHolder> {

    List<recordsItem> data = Collections.emptyList();

    /**
     * recorddate needs at least as many entries as recordname, or binding throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> recordname;
    ArrayList<String> recorddate;

    private LayoutInflater inflater;
    private Context context;

    public OtherRecordsListAdapter(Context context, ArrayList<String> recordname, ArrayList<String> recorddate) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recordname = recordname;
        this.recorddate = recorddate;
    }

    public void delete(int position) {
        recordname.remove(position);
        recorddate.remove(position);
        // The lists shrink first so getItemCount matches the notified removal; rows after position
        // move up.
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the weight row layout, so the record name fills the view with id weight and the
        // date fills the view with id date.
        View view = inflater.inflate(R.layout.list_item_weight, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both values come from the same index, which keeps each name on the same row as its date.
        holder.txt_record.setText(recordname.get(position));
        holder.txt_recorddate.setText(recorddate.get(position));
    }

    @Override
    public int getItemCount() {
        return recordname.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_record;
        TextView txt_recorddate;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_record = (TextView) itemView.findViewById(R.id.weight);
            txt_recorddate = (TextView) itemView.findViewById(R.id.date);
        }
    }
}
