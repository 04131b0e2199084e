/*
 * Fetches the market list once per fragment instance, shows it, and opens a details fragment when
 * a row is tapped. onCreate starts the Volley request so it can run before the view exists. Both
 * the response handler and onCreateView call show only when the markets array and the RecyclerView
 * are both present, so the list renders as soon as the second of them is ready. onDestroyView sets
 * the RecyclerView to null so a late response skips rendering. markets survives and is reused when
 * the view is recreated, for example on returning from the details via the back stack.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenderia.apps4u.horticulture.Adapters.MarketsListAdapter;
import com.zenderia.apps4u.horticulture.Application.VolleyApplication;
import com.zenderia.apps4u.horticulture.Interfaces.Constants;
import com.zenderia.apps4u.horticulture.Models.marketsItem;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.JSONHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Markets: the markets of selection markets, fetched on opening. A tap shows MarketDetailsFragment.
 */
public class MarketsFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Null until a response arrives; it feeds both the rows and the click handler, with row i
     * being element i.
     */
    JSONArray markets = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JsonObjectRequest request = new JsonObjectRequest(Constants.URL_BASE + Constants.GET_MARKETS, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The null check covers JSONHandler returning no array. When the view does
                        // not exist yet, onCreateView renders the array later; the error listener
                        // does nothing, so the list stays without an adapter.
                        markets = new JSONHandler(response.toString()).getJSONArray("data", "markets");
                        if (markets != null && recyclerView != null) show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        VolleyApplication.getInstance().getRequestQueue().add(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_guide_list, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.guide_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View row) {
                        JSONObject market = markets.optJSONObject(recyclerView.getChildAdapterPosition(row));
                        Bundle args = new Bundle();
                        // Every field, coordinates included, is copied as a string, and optString
                        // does not throw on a missing key. imgurl is then overwritten with the
                        // full image URL.
                        for (String key : new String[]{"name", "desc", "location", "tel", "address", "email", "imgurl", "latitude", "longitude"}) {
                            args.putString(key, market.optString(key));
                        }
                        args.putString("imgurl", Constants.URL_BASE + Constants.GET_IMAGES + market.optString("imgurl"));
                        MarketDetailsFragment details = new MarketDetailsFragment();
                        details.setArguments(args);
                        // replace together with addToBackStack lets Back restore this list. Its
                        // view is then recreated from the retained markets without a new request,
                        // since onCreate does not run again.
                        getFragmentManager().beginTransaction().replace(R.id.container_body, details)
                                .addToBackStack(null).commit();
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        if (markets != null) show();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
    }

    private void show() {
        List<marketsItem> titles = new ArrayList<>();
        ArrayList<String> location = new ArrayList<>();
        ArrayList<String> desc = new ArrayList<>();
        ArrayList<String> img = new ArrayList<>();
        for (int i = 0; i < markets.length(); i++) {
            JSONObject market = markets.optJSONObject(i);
            marketsItem item = new marketsItem();
            item.setTitle(market.optString("name"));
            titles.add(item);
            location.add(market.optString("location"));
            desc.add(market.optString("desc"));
            img.add(Constants.URL_BASE + Constants.GET_IMAGES + market.optString("imgurl"));
        }
        recyclerView.setAdapter(new MarketsListAdapter(getActivity(), titles, location, desc, img));
    }
}
