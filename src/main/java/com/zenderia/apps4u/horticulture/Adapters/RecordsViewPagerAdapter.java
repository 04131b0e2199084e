/*
 * Supplies a ViewPager with four record tabs in a fixed order: summary, income, expense and other
 * records. A new fragment is built on each request. The caller passes the titles and the page
 * count.
 */
package com.zenderia.apps4u.horticulture.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenderia.apps4u.horticulture.Fragments.ExpenseFragment;
import com.zenderia.apps4u.horticulture.Fragments.IncomeFragment;
import com.zenderia.apps4u.horticulture.Fragments.OtherRecordsFragment;
import com.zenderia.apps4u.horticulture.Fragments.RecordsSummaryFragment;

public class RecordsViewPagerAdapter extends FragmentStatePagerAdapter {

    // Declare the number of ViewPager pages
    int NumbOfTabs;
    CharSequence Titles[];

    public RecordsViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Only positions 0 to 3 get a fragment, in the order summary, income, expense, other
        // records.
        if (position == 0){
            fragment = new RecordsSummaryFragment();
        } else if(position ==1){
            fragment = new IncomeFragment();
        }else if(position ==2){
            fragment = new ExpenseFragment();
        }else if(position ==3){
            fragment = new OtherRecordsFragment();
        }else {
            fragment = null;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must have an entry for every position from 0 to getCount() - 1, or indexing
        // throws ArrayIndexOutOfBoundsException.
        return Titles[position];
    }

    @Override
    public int getCount() {

        return NumbOfTabs;
    }

}
