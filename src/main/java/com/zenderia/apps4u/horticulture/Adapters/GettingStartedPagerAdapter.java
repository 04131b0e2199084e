package com.zenderia.apps4u.horticulture.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.MenuItem;

import com.zenderia.apps4u.horticulture.Fragments.GettingStartedFragment;

import java.util.ArrayList;

/**
 * Onboarding pages built from four parallel lists. The lists are static, so a new adapter replaces
 * them for every existing instance as well.
 */
public class GettingStartedPagerAdapter extends FragmentStatePagerAdapter {

    // List of titles to be displayed on the top of the view pager
    protected static ArrayList<String> mTitles = new ArrayList<>();
    protected static ArrayList<String> mImages = new ArrayList<>();
    protected static ArrayList<String> mBody = new ArrayList<>();

    protected static ArrayList<String> mGSIds = new ArrayList<>();

    private int mCount;


    String message = "";
    int status = 0;

    MenuItem menuItem;


    // Constructor for our pageradapter
    public GettingStartedPagerAdapter(FragmentManager fm, ArrayList<String> Titles, ArrayList<String> Images, ArrayList<String> Body, ArrayList<String> GSIds, int count) {
        super(fm);

        // Set Count
        mCount = count;

        mTitles = Titles;

        mImages = Images;

        mBody = Body;

        mGSIds = GSIds;
    }

    //This method returns the fragment for the current position in the ViewPager.
    @Override
    public Fragment getItem(int position) {

        // The modulo wraps the position; with 3 pages, position 4 reads index 1. mCount must be
        // above zero.
        return GettingStartedFragment.newInstance(mTitles.get(position % mCount), mImages.get(position % mCount), mBody.get(position % mCount), mGSIds.get(position % mCount));

    }

    // Returns the number of Tabs in our ViewPager.
    @Override
    public int getCount() {
        return mCount;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        //Generate title based on item position
        return mTitles.get(position % mCount);


    }

    /**
     * Counts outside 1 to 10 are ignored and the current count is kept. A valid count rebuilds the
     * pages through notifyDataSetChanged.
     */
    public void setCount(int count) {
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }
}
