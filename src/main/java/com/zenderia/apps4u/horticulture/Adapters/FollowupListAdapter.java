/*
 * Shows follow-up records as two-text rows from two parallel string lists held by reference. The
 * first list fills each row's title view and the second fills its description view. delete removes
 * the same index from both lists. The row count follows the first list, so the second must be at
 * least as long.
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

public class FollowupListAdapter extends RecyclerView.Adapter<FollowupListAdapter.MyViewHolder> {

    ArrayList<String> record_cell1 = new ArrayList<>();
    ArrayList<String> record_cell2 = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;

    /**
     * Both lists are stored, not copied; the adapter and the caller change the same data.
     */
    public FollowupListAdapter(Context ctx, ArrayList<String> recordcell1, ArrayList<String> recordcell2) {

        context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.record_cell1 = recordcell1;
        this.record_cell2 = recordcell2;
    }

    /**
     * position must be valid in both lists; removing from each keeps the two cells of a record
     * paired.
     */
    public void delete(int position) {

        record_cell1.remove(position);
        record_cell2.remove(position);

        notifyItemRemoved(position);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.list_item_followup, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;


    }

    /**
     * Each row's title and description come from the same index of the two lists.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.cell1.setText(record_cell1.get(position));
        holder.cell2.setText(record_cell2.get(position));

    }

    /**
     * The count is taken from record_cell1 only.
     */
    @Override
    public int getItemCount() {
        return record_cell1.size();
    }

    /**
     * Caches the row's title and description views for binding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView cell1;
        TextView cell2;

        public MyViewHolder(View itemView) {
            super(itemView);

            cell1 = (TextView) itemView.findViewById(R.id.title);
            cell2 = (TextView) itemView.findViewById(R.id.desc);


        }


    }


}
