/*
 * Supplies a ViewPager with housing and feeding tab fragments and their titles. The caller gives
 * the page count and titles, and each page request builds a new fragment.
 */
package com.zenderia.apps4u.horticulture.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenderia.apps4u.horticulture.Fragments.FeedingTabFragment;
import com.zenderia.apps4u.horticulture.Fragments.HousingFragment;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    // Declare the number of ViewPager pages
    int NumbOfTabs;
    CharSequence Titles[];

    public ViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Position 0 gets the housing tab; every other position gets the feeding tab, so with two
        // tabs housing comes first.
        if (position == 0) {
            fragment = new HousingFragment();
        } else {
            fragment = new FeedingTabFragment();
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles needs an entry for each page up to getCount() - 1.
        return Titles[position];
    }

    @Override
    public int getCount() {

        return NumbOfTabs;
    }

}
