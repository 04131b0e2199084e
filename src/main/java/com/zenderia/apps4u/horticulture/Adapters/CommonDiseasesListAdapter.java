/*
 * Lists disease names, one text row each, from a list the caller supplies and the adapter keeps by
 * reference. delete removes an entry from that shared list and notifies the removal.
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

public class CommonDiseasesListAdapter extends RecyclerView.Adapter<CommonDiseasesListAdapter.MyViewHolder> {

    ArrayList<String> disease;

    private LayoutInflater inflater;
    private Context context;

    /**
     * The list is stored, not copied, so later changes the caller makes to it show up after the
     * next notify.
     */
    public CommonDiseasesListAdapter(Context ctx, ArrayList<String> disease) {

        context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.disease = disease;
    }

    /**
     * position must be a valid index; later entries move up by one.
     */
    public void delete(int position) {

        disease.remove(position);

        notifyItemRemoved(position);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.list_item_diseases, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;


    }

    /**
     * Each row shows the disease name at its position, unchanged.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.txt_disease.setText(disease.get(position));


    }

    /**
     * The count is the current size of the shared list.
     */
    @Override
    public int getItemCount() {
        return disease.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView txt_disease;


        public MyViewHolder(View itemView) {
            super(itemView);

            txt_disease = (TextView) itemView.findViewById(R.id.disease);


        }


    }


}
