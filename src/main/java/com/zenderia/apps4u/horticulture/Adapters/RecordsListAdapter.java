/*
 * Shows records as three-column rows: the first cell is the title of a recordsItem, and the second
 * and third come from two parallel string lists at the same index. data sets the row count. It is
 * held by reference with the two lists, so delete changes the caller's collections as well.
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

public class RecordsListAdapter extends RecyclerView.Adapter<RecordsListAdapter.MyViewHolder> {

    List<recordsItem> data = Collections.emptyList();

    ArrayList<String> record_cell4 = new ArrayList<String>();
    /**
     * record_cell2 and record_cell3 need at least data.size() entries, or onBindViewHolder throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> record_cell2 = new ArrayList<String>();
    ArrayList<String> record_cell3 = new ArrayList<String>();
    private LayoutInflater inflater;
    private Context context;

    public RecordsListAdapter(Context context, List<recordsItem> data, ArrayList<String> recordcell2,
                              ArrayList<String> recordcell3) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.record_cell2 = recordcell2;
        this.record_cell3 = recordcell3;
    }

    /**
     * data must support remove. record_cell2 and record_cell3 shrink with it.
     */
    public void delete(int position) {
        // data must be a list that supports remove, and position must lie within all three lists,
        // since each one drops that index.
        data.remove(position);
        record_cell2.remove(position);
        record_cell3.remove(position);
        // Comes after all three removals so that getItemCount already reports the smaller size.
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.three_table_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each row reads index position of data, record_cell2 and record_cell3; delete keeps the
        // three aligned by removing the same index from each.
        recordsItem current = data.get(position);

        holder.cell1.setText(current.getTitle());
        holder.cell2.setText(record_cell2.get(position));
        holder.cell3.setText(record_cell3.get(position));

        if (position % 2 != 0) {
        } else {

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView cell1;
        TextView cell2;
        TextView cell3;

        public MyViewHolder(View itemView) {
            super(itemView);
            // cell1 to cell3 are looked up once per inflated row, in column order.
            cell1 = (TextView) itemView.findViewById(R.id.cell1);
            cell2 = (TextView) itemView.findViewById(R.id.cell2);
            cell3 = (TextView) itemView.findViewById(R.id.cell3);
        }
    }
}
