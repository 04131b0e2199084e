/*
 * Lists birth records from the boar's side: each row shows the sow, delivery date, live births and
 * total piglets, all taken from four parallel string lists at one index. The lists are kept by
 * reference from the constructor. delete removes the same index from every list and notifies the
 * removal. The row count follows the delivery-date list, so the other three lists must be at least
 * as long.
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

public class BoarBirthRecordsListAdapter extends RecyclerView.Adapter<BoarBirthRecordsListAdapter.MyViewHolder> {

    /**
     * These initial empty lists are replaced by the caller's lists in the constructor.
     */
    ArrayList<String> sow = new ArrayList<>();
    ArrayList<String> delivery_date = new ArrayList<>();
    ArrayList<String> live_piglets = new ArrayList<>();
    ArrayList<String> total_piglets = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;

    public BoarBirthRecordsListAdapter(Context ctx, ArrayList<String> sows, ArrayList<String> dates, ArrayList<String> live, ArrayList<String> total) {

        context = ctx;
        inflater = LayoutInflater.from(ctx);
        sow = sows;
        delivery_date = dates;
        live_piglets = live;
        total_piglets = total;
    }

    /**
     * position must be valid in every list; removing it from all four keeps the records aligned by
     * index.
     */
    public void delete(int position) {

        sow.remove(position);
        delivery_date.remove(position);
        live_piglets.remove(position);
        total_piglets.remove(position);

        notifyItemRemoved(position);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Reuses the birth-records row layout, so the sow name goes into the view with id boar.
        View view = inflater.inflate(R.layout.list_item_birth_records, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;


    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The "Sow: " label marks the first column, because the layout's view is shared with the
        // boar-side adapter.
        holder.boar.setText("Sow: "+sow.get(position));
        holder.totalPiglets.setText("Total Piglets: "+total_piglets.get(position));
        holder.liveBirths.setText("Live Births: "+live_piglets.get(position));
        holder.deliveryDate.setText(delivery_date.get(position));


    }

    /**
     * The count comes from delivery_date, which sets how many indices binding reads from the other
     * lists.
     */
    @Override
    public int getItemCount() {
        return delivery_date.size();
    }

    /**
     * Caches the row's four text views; the field named boar holds the sow text in this adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView boar;
        TextView deliveryDate;
        TextView totalPiglets;
        TextView liveBirths;

        public MyViewHolder(View itemView) {
            super(itemView);

            boar = (TextView) itemView.findViewById(R.id.boar);
            totalPiglets = (TextView) itemView.findViewById(R.id.total_piglets);
            liveBirths = (TextView) itemView.findViewById(R.id.live_births);
            deliveryDate = (TextView) itemView.findViewById(R.id.delivery_date);


        }


    }


}
