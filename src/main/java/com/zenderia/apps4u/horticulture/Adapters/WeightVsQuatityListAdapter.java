/*
 * Lists feed names with their quantities in a RecyclerView from two parallel string lists held by
 * reference. feedname sets the row count, and delete removes the same index from both lists, which
 * also changes the caller's lists.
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

public class WeightVsQuatityListAdapter extends RecyclerView.Adapter<WeightVsQuatityListAdapter.MyViewHolder> {

    /**
     * The empty lists created here are replaced by the constructor arguments for feedname and
     * feedqty, so the adapter works on the caller's lists; pigweight is never assigned a list from
     * outside.
     */
    ArrayList<String> feedname = new ArrayList<String>();
    ArrayList<String> feedqty = new ArrayList<String>();
    ArrayList<String> pigweight = new ArrayList<String>();

    Integer numFeeds = 0;
    Integer counter = 0;
    Integer weight_counter = 0;
    Integer offset = 1;

    private LayoutInflater inflater;
    private Context context;


    public WeightVsQuatityListAdapter(Context context, ArrayList<String> feedname, ArrayList<String> feedqty) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.feedname = feedname;
        this.feedqty = feedqty;
    }

    /**
     * feedname and feedqty shrink together. Position must lie within them, or ArrayList.remove throws.
     */
    public void delete(int position) {
        feedname.remove(position);
        feedqty.remove(position);
        // The lists shrink before the notification so getItemCount already reflects the removal.
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_weight_vs_qty, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Row i shows feedname[i] and feedqty[i]; feedqty needs at least as many entries as
        // feedname, or get throws IndexOutOfBoundsException.
        holder.feed.setText(feedname.get(position));
        holder.qty.setText(feedqty.get(position));

    }

    @Override
    public int getItemCount() {
        return feedname.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView feed;
        TextView qty;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The feed name and quantity views are looked up once per inflated row, so each bind
            // only sets text.
            feed = (TextView) itemView.findViewById(R.id.feedname);
            qty = (TextView) itemView.findViewById(R.id.feedQty);
        }
    }
}
