/*
 * Callback that reports whether the income data has changed.
 */
package com.zenderia.apps4u.horticulture.Interfaces;

public interface IncomeDataChangedListener {
    void onIncomeDataChangedListener(boolean hasChanged);
}
