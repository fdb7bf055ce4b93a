/*
 * Persists a chosen help area and its province, each as a name and a code string, in the private
 * "CITY_NEWS" preference file. One Editor is created in the constructor and reused, and every
 * setter puts one value and commits it synchronously. Each getter returns an empty string when its
 * value was never stored.
 */
package com.melnovik.dh.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class HelpAreaPreferences {

	private SharedPreferences prefs;

	private SharedPreferences.Editor editor;

	public HelpAreaPreferences(Context context) {
		prefs = context.getSharedPreferences("CITY_NEWS", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public String getHelpAreaName() {
		return prefs.getString("helpAreaName", "");
	}

	public void setHelpAreaName(String helpAreaName) {
		editor.putString("helpAreaName", helpAreaName);
		editor.commit();
	}

	public void setHelpAreaCode(String helpAreaCode) {
		editor.putString("helpAreaCode", helpAreaCode);
		editor.commit();
	}

	public String getHelpAreaCode() {
		return prefs.getString("helpAreaCode", "");
	}

	public String getHelpProvinceAreaName() {
		return prefs.getString("helpProvinceAreaName", "");
	}

	public void setHelpProvinceAreaName(String helpProvinceAreaName) {
		editor.putString("helpProvinceAreaName", helpProvinceAreaName);
		editor.commit();
	}

	public void setHelpProvinceAreaCode(String helpProvinceAreaCode) {
		editor.putString("helpProvinceAreaCode", helpProvinceAreaCode);
		editor.commit();
	}

	public String getHelpProvinceAreaCode() {
		return prefs.getString("helpProvinceAreaCode", "");
	}
}
