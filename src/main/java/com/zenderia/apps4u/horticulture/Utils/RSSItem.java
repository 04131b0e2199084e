/*
 * Holds one feed entry's fields as public strings.
 */
package com.zenderia.apps4u.horticulture.Utils;

public class RSSItem {
	public String title;
    public String link;
    public String description;
    public String date;
    
    public String Source;
}
