/*
 * Fills a RecyclerView with market rows: the title comes from a marketsItem, the location and
 * description from string lists, and the image is loaded by URL through the app's shared Volley
 * image loader. All four lists are parallel by index and held by reference. title sets the row
 * count, and delete removes the same index from each list.
 */
package com.zenderia.apps4u.horticulture.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenderia.apps4u.horticulture.Application.VolleyApplication;
import com.zenderia.apps4u.horticulture.Models.marketsItem;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarketsListAdapter extends RecyclerView.Adapter<MarketsListAdapter.MyViewHolder> {

    ArrayList<String> desc = new ArrayList<String>();
    ArrayList<String> location = new ArrayList<String>();
    ArrayList<String> img = new ArrayList<String>();

    List<marketsItem> title = Collections.emptyList();


    private LayoutInflater inflater;
    private Context context;

    public MarketsListAdapter(Context context, List<marketsItem> title, ArrayList<String> location, ArrayList<String> desc,
                              ArrayList<String> img) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.location = location;
        this.title = title;
        this.desc = desc;
        this.img = img;
    }

    /**
     * All four lists must be mutable and longer than position. They shrink together before
     * notifyItemRemoved, so getItemCount already reflects the removal.
     */
    public void delete(int position) {
        title.remove(position);
        location.remove(position);
        desc.remove(position);
        img.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_markets, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        marketsItem current = title.get(position);
        holder.title.setText(current.getTitle());
        // The default image is set before the URL so the placeholder is in place while the remote
        // image loads.
        holder.icons.setDefaultImageResId(R.drawable.slide);

        // Any exception from reading img or starting the image load is caught and dropped, so the
        // row still gets its description and location text below.
        try {
            holder.icons.setImageUrl(img.get(position), VolleyApplication.getInstance().getImageLoader());
        } catch (Exception e) {
        }

        // The description is passed through Utils.truncate with 30 before it is shown; the
        // location is shown as given.
        holder.description.setText(Utils.truncate(desc.get(position), 30));
        holder.locationTv.setText(location.get(position));


    }

    @Override
    public int getItemCount() {
        return title.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView locationTv;
        TextView description;
        NetworkImageView icons;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The view ids do not follow row order: tv1 is the title, tv2 the description and tv3
            // the location.
            title = (TextView) itemView.findViewById(R.id.tv1);
            locationTv = (TextView) itemView.findViewById(R.id.tv3);
            description = (TextView) itemView.findViewById(R.id.tv2);
            icons = (NetworkImageView) itemView.findViewById(R.id.mkt_image);
        }
    }
}
