/*
 * Supplies a ViewPager with two kinds of tab fragments and their titles. The caller gives the page
 * count and the titles, and each page request builds a new fragment instance.
 */
package com.zenderia.apps4u.horticulture.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenderia.apps4u.horticulture.Fragments.BasicManagementTabFragment;
import com.zenderia.apps4u.horticulture.Fragments.CustomDiagnosisTabFragment;

public class HealthViewPagerAdapter extends FragmentStatePagerAdapter {

    // Declare the number of ViewPager pages
    int NumbOfTabs;
    CharSequence Titles[];

    public HealthViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 1 gets the basic management tab; position 0 and every other index fall
        // through to the custom diagnosis tab, so with two tabs the diagnosis tab comes first.
        if (position == 1) {
            return new BasicManagementTabFragment();
        } else {
            return new CustomDiagnosisTabFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must hold at least getCount() entries, or indexing throws
        // ArrayIndexOutOfBoundsException.
        return Titles[position];
    }

    @Override
    public int getCount() {

        return NumbOfTabs;
    }

}
