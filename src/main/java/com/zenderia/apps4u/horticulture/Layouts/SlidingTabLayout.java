/*
 * A horizontal strip of tabs, one TextView per page of the ViewPager given to setViewPager. A tap
 * moves the pager, and the page-change listener calls select, which marks the tab selected,
 * scrolls it into view and triggers onDraw to paint an underline under it. mSelected is the state
 * that select and onDraw share. No underline is drawn until a colorizer is set.
 */
package com.zenderia.apps4u.horticulture.Layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip with one tab per page title of a ViewPager. The selected tab is underlined in
 * the colour the TabColorizer gives for it; tapping a tab shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final LinearLayout mStrip;
    private final Paint mPaint = new Paint();
    /**
     * Three density-independent pixels; at density 2.0 that is 6 pixels.
     */
    private final int mIndicatorHeight;
    private ViewPager mViewPager;
    private TabColorizer mColorizer;
    private int mSelected;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the full width when the tabs are narrower than the view, so
        // their weight of 1 spreads them out.
        setFillViewport(true);
        // Without this the container skips onDraw and no underline appears.
        setWillNotDraw(false);
        mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        mStrip = new LinearLayout(context);
        addView(mStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        mColorizer = colorizer;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so a second call rebuilds instead of appending; a null pager
        // or adapter leaves the strip empty.
        mStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        // Drops every listener already on the pager, including any added elsewhere, so repeated
        // calls leave only this one.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        // 16 dp of padding on every side; at density 2.0 that is 32 pixels.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied to a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // Marks the pager's current page, which need not be 0.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        mSelected = position;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            mStrip.getChildAt(i).setSelected(i == position);
        }
        // getChildAt returns null for a position outside the strip, and then no scroll is
        // attempted.
        View tab = mStrip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mStrip.getChildAt(mSelected);
        if (tab == null || mColorizer == null) {
            return;
        }
        mPaint.setColor(mColorizer.getIndicatorColor(mSelected));
        // tab.getLeft is measured in the strip, which starts at x 0 of the scrolled content, so
        // the bar stays under its tab as the strip scrolls; it fills the bottom mIndicatorHeight
        // pixels.
        canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mPaint);
    }
}
