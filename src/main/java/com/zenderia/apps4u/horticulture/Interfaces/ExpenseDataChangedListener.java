/*
 * Callback that reports whether the expense data has changed.
 */
package com.zenderia.apps4u.horticulture.Interfaces;

public interface ExpenseDataChangedListener {
    void onExpenseDataChangedListener(boolean hasChanged);
}
