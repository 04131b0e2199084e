/*
 * Callback that receives the position of the selected drawer item.
 */
package com.zenderia.apps4u.horticulture.Interfaces;

public interface DrawerCallBacks {
    void onDrawerItemSelected(int position);
}
