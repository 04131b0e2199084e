/*
 * Shows one market's details from the fragment arguments, with its picture loaded through the
 * shared Volley image loader. onCreateView reads the arguments into fields and fills the text
 * views. onViewCreated, which runs after it, attaches the map button's click handler using those
 * fields. The click handler opens MapsFragment with the name, description, location and
 * coordinates. It also removes the toolbar spinner while this screen is shown.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenderia.apps4u.horticulture.Application.VolleyApplication;
import com.zenderia.apps4u.horticulture.Interfaces.Constants;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.classes.ToolBarSpinner;
import com.melnykov.fab.FloatingActionButton;

public class MarketDetailsFragment extends Fragment {
    String name;
    String location;
    String telephone;
    String site;
    String email;
    String imgurl;
    String desc;
    double longitude;
    double latitude;
    FloatingActionButton viewmaps;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewmaps is assigned in onCreateView, which runs before this method, so the button is
        // set by the time the listener is attached.
        viewmaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager =getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Bundle args = new Bundle();
                // The map screen gets only the name, description, location and the two
                // coordinates; phone, email, site and image are not passed.
                args.putString("name", name);
                args.putString("desc", desc);
                args.putString("location", location);
                args.putDouble("longitude", longitude);
                args.putDouble("latitude", latitude);
                MapsFragment map = new MapsFragment();
                map.setArguments(args);
                // The tag "hasback" is attached to the map fragment, and adding the transaction to
                // the back stack makes Back return to these details.
                fragmentTransaction.replace(R.id.container_body, map,"hasback");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_market_details, container, false);
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        ToolBarSpinner toolBarSpinner = new ToolBarSpinner(getActivity(), toolbar);
        // Removes the spinner tagged with Constants.SPINNER_TAG_NAME from the activity toolbar
        // while this screen is shown.
        toolBarSpinner.removeSpinner(Constants.SPINNER_TAG_NAME);
        NetworkImageView mNetworkImageView = (NetworkImageView) rootView.findViewById(R.id.market_details_image);
        TextView NameTv = (TextView)rootView.findViewById(R.id.name);
        TextView LocationTv = (TextView)rootView.findViewById(R.id.location);
        TextView EmailTv = (TextView)rootView.findViewById(R.id.email);
        TextView PhoneTv = (TextView)rootView.findViewById(R.id.phone);
        TextView DescTv = (TextView)rootView.findViewById(R.id.desc);
        TextView WebsiteTv = (TextView)rootView.findViewById(R.id.website);
        viewmaps = (FloatingActionButton) rootView.findViewById(R.id.viewmaps);
        // The arguments must hold latitude and longitude as strings; Double.parseDouble throws on
        // null or non-numeric text, and that throw stops the view from being created.
        Bundle Mybundle = getArguments();
        name = Mybundle.getString("name");
        desc = Mybundle.getString("desc");
        location = Mybundle.getString("location");
        telephone = Mybundle.getString("tel");
        // The value stored under "address" is what appears in the website field.
        site = Mybundle.getString("address");
        email = Mybundle.getString("email");
        imgurl = Mybundle.getString("imgurl");
        latitude =  Double.parseDouble(Mybundle.getString("latitude"));
        longitude = Double.parseDouble(Mybundle.getString("longitude"));
        NameTv.setText(name);
        LocationTv.setText(location);
        WebsiteTv.setText(site);
        EmailTv.setText(email);
        PhoneTv.setText(telephone);
        DescTv.setText(desc);
        // The default image is shown until the URL load completes, and stays if it fails.
        mNetworkImageView.setDefaultImageResId(R.drawable.slide);

        try {
            // Any exception while starting the image load is swallowed, so the default image
            // remains.
            mNetworkImageView.setImageUrl(imgurl, VolleyApplication.getInstance().getImageLoader());
        }catch (Exception e){

        }
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
