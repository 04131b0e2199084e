/*
 * Shows litter death records in a RecyclerView from three parallel string lists, with row i taking
 * the dead count, cause and date at index i of each. The adapter keeps the caller's lists by
 * reference, so delete also shrinks them for the caller. pigletsDead alone sets the row count.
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

public class LitterDeathListAdapter extends RecyclerView.Adapter<LitterDeathListAdapter.MyViewHolder> {
    /**
     * The three lists stay aligned by index: deathcause and date need at least as many entries as
     * pigletsDead, or onBindViewHolder throws IndexOutOfBoundsException.
     */
    ArrayList<String> pigletsDead;
    ArrayList<String> deathcause;
    ArrayList<String> date;

    private LayoutInflater inflater;
    private Context context;

    public LitterDeathListAdapter(Context context, ArrayList<String> pigletsDead, ArrayList<String> deathcause,
                                  ArrayList<String> date) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pigletsDead = pigletsDead;
        this.deathcause = deathcause;
        this.date = date;
    }

    /**
     * Position must lie within pigletsDead, or ArrayList.remove throws IndexOutOfBoundsException.
     * All three lists shrink together.
     */
    public void delete(int position) {
        pigletsDead.remove(position);
        deathcause.remove(position);
        date.remove(position);
        // The lists shrink before the notification, so getItemCount already reports the new size
        // when RecyclerView rebinds; rows after position move up by one.
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        View view = inflater.inflate(R.layout.list_item_litterrecord, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txt_deadpiglets.setText(pigletsDead.get(position));
        holder.txt_deathcause.setText(deathcause.get(position));
        holder.txt_date.setText(date.get(position));


    }

    @Override
    public int getItemCount() {
        return pigletsDead.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_deadpiglets;
        TextView txt_deathcause;
        TextView txt_date;


        public MyViewHolder(View itemView) {
            super(itemView);
            // The three TextViews are looked up once per inflated row, so each later bind only
            // sets text.
            txt_deadpiglets = (TextView) itemView.findViewById(R.id.piglets_dead);
            txt_deathcause = (TextView) itemView.findViewById(R.id.death_cause);
            txt_date = (TextView) itemView.findViewById(R.id.date);

        }
    }

}
