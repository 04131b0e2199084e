/*
 * Pages through feeding information. Each page is a new FeedingFragment built from the age range,
 * description, total and record list at that index, while the page title comes from a separate
 * titles list. The page count is the number passed to the constructor, not any list's size.
 * getItem reduces the position modulo that count, but getPageTitle indexes directly. Every list
 * therefore needs at least that many entries.
 */
package com.zenderia.apps4u.horticulture.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenderia.apps4u.horticulture.Databases.FRecord;
import com.zenderia.apps4u.horticulture.Fragments.FeedingFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FeedingViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Sets getCount; getItem also takes positions modulo this value.
     */
    int NumbOfTabs; //storing number of Tabs.
    ArrayList<Double> mTotal = new ArrayList<>();
    ArrayList<String> ageRange;
    ArrayList<String> Titles = new ArrayList<>();
    ArrayList<String> Desc = new ArrayList<>();
    List<List<FRecord>> details = new LinkedList<>();

    // Constructor
    public FeedingViewPagerAdapter(FragmentManager fm, ArrayList<String> mTitles, ArrayList<String> mDesc, ArrayList<Double> mTotal, int mNumbOfTabsumb, ArrayList<String> agerange, List<List<FRecord>> details) {
        super(fm);

        this.Titles = mTitles;
        this.Desc = mDesc;

        this.NumbOfTabs = mNumbOfTabsumb;

        this.ageRange = agerange;
        this.details = details;
        this.mTotal = mTotal;

    }

    //This method returns the fragment for the current position in the ViewPager.
    @Override
    public Fragment getItem(int position) {


        // Positions run from 0 to NumbOfTabs − 1, so the modulo leaves them unchanged; with 3
        // tabs, position 2 stays 2. The four lists are read at the same index, so they must be
        // aligned.
        return FeedingFragment.newInstance(ageRange.get(position % NumbOfTabs), Desc.get(position % NumbOfTabs), mTotal.get(position % NumbOfTabs), details.get(position % NumbOfTabs));

    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Indexed without the modulo, so Titles must hold an entry for every page position.
        return Titles.get(position);


    }

    // Returns the number of Tabs in our ViewPager.
    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
