/*
 * Supplies the navigation drawer's list and its open/close toggle. onAttach keeps the host as the
 * DrawerCallBacks listener, and onCreateView fills a RecyclerView from the label array. The host
 * must then call setUp with the drawer view's id, the DrawerLayout and the Toolbar before calling
 * isDrawerOpen or closeDrawer, because those use the layout and view that setUp stores. A row tap
 * first closes the drawer and then passes the row's adapter position to the listener.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderia.apps4u.horticulture.Interfaces.DrawerCallBacks;
import com.zenderia.apps4u.horticulture.Models.NavDrawerItem;
import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer: one NavDrawerItem row per entry of R.array.nav_drawer_labels. A tap closes
 * the drawer and reports the row's position to the host, which implements DrawerCallBacks.
 */
public class FragmentDrawer extends Fragment {

    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View containerView;
    private DrawerCallBacks drawerListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement DrawerCallBacks, so
        // attaching to any other context fails here.
        drawerListener = (DrawerCallBacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new DrawerAdapter(getData()));
        return layout;
    }

    private List<NavDrawerItem> getData() {
        List<NavDrawerItem> data = new ArrayList<>();
        for (String title : getResources().getStringArray(R.array.nav_drawer_labels)) {
            NavDrawerItem item = new NavDrawerItem();
            item.setTitle(title);
            data.add(item);
        }
        return data;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // The drawer view is looked up in the activity, not in this fragment's layout;
        // isDrawerOpen and closeDrawer hand this view to the DrawerLayout.
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Matches the toolbar indicator to whether the drawer is open at this moment.
        mDrawerToggle.syncState();
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(containerView);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(containerView);
    }

    private class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.Holder> {
        private final List<NavDrawerItem> data;

        DrawerAdapter(List<NavDrawerItem> data) {
            this.data = data;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_drawer_row, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            holder.title.setText(data.get(position).getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDrawer();
                    // The position is read at tap time instead of using the bound position,
                    // because a recycled holder keeps this listener while its position can change.
                    // Positions follow the order of R.array.nav_drawer_labels.
                    drawerListener.onDrawerItemSelected(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView title;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
            }
        }
    }
}
