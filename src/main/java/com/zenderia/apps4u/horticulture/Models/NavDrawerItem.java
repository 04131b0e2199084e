/*
 * Plain data holder for one navigation entry: title, icon id and notify flag have getters and
 * setters, while name, profile id and email are set only through the full constructor.
 */
package com.zenderia.apps4u.horticulture.Models;

public class NavDrawerItem {
	private String title;
	private int Icons;
	private boolean showNotify;

	private String Name;
	private int Profile;
	private String Email;


	/**
	 * Leaves every field at its Java default: null strings, zero ints and false.
	 */
	public NavDrawerItem(){}

	public NavDrawerItem(boolean showNotify, String title,int icon, String Name, int Profile, String Email){
		this.showNotify = showNotify;
		this.title = title;
		this.Icons = icon;
		this.Name = Name;
		this.Profile = Profile;
		this.Email = Email;
	}

	public boolean isShowNotify() {
		return showNotify;
	}

	public void setShowNotify(boolean showNotify) {
		this.showNotify = showNotify;
	}

	public String getTitle(){
		return this.title;
	}

	public int getIcons(){
		return this.Icons;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public void setIcons(int icon){
		this.Icons = icon;
	}


}
