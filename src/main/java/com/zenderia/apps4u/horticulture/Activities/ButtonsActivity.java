/*
 * Holds three crop Button fields; it has no methods and no Activity behaviour.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.widget.Button;

public class ButtonsActivity {
	Button crop1, crop2, crop3;
}
