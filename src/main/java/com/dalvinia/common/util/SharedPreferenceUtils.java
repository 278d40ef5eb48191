/*
 * Keeps the selected tab and the tenant id and name in one private preferences file. Every method
 * fetches that file again through the application context and stores it in the shared static field
 * before reading or writing. Writes use commit(), which saves synchronously. Missing keys fall
 * back to TAB_1 and 0 for the tab, and to 0 and an empty string for the tenant.
 */
package com.dalvinia.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dalvinia.ContextUtil;

public class SharedPreferenceUtils {
	// for save preference
	private static SharedPreferences appPrefs;

	/**
	 * 保存标签信息
	 * @param TabTag
	 * @param tabIndex
	 */
	public static void saveTabInfo(String TabTag, int tabIndex) {
		// Requires ContextUtil to already hold the application context, as does every method here.
		appPrefs = ContextUtil.getAppContext().getSharedPreferences(
				"com.kaikeba.preferences", Context.MODE_PRIVATE);
		Editor editor = appPrefs.edit();
		// Tag and index are written in one edit so that both keys are stored in the same commit.
		editor.putString("TabTag", TabTag);
		editor.putInt("TabTagIndex", tabIndex);
		editor.commit();
	}
	
	/**
	 * 重置标签
	 */
	public static void resetTabInfo() {
		appPrefs = ContextUtil.getAppContext().getSharedPreferences(
				"com.kaikeba.preferences", Context.MODE_PRIVATE);
		Editor editor = appPrefs.edit();
		
		// These values match the read defaults, so after a reset a read returns the same result as
		// on a fresh install.
		editor.putString("TabTag", "TAB_1");
		editor.putInt("TabTagIndex", 0);
		editor.commit();
	}

	/**
	 * @return tabTag
	 */
	public static String getTabValue() {
		appPrefs = ContextUtil.getAppContext().getSharedPreferences(
				"com.kaikeba.preferences", Context.MODE_PRIVATE);
		return appPrefs.getString("TabTag", "TAB_1");
	}

	public static int getTabIndex() {
		appPrefs = ContextUtil.getAppContext().getSharedPreferences(
				"com.kaikeba.preferences", Context.MODE_PRIVATE);
		return appPrefs.getInt("TabTagIndex", 0);
	}
	
	/**
	 * 保存租户ID
	 */
	
	public static void saveTenantsId(int TENANT_ID,String TENANT_NAME){
		appPrefs = ContextUtil.getAppContext().getSharedPreferences(
				"com.kaikeba.preferences", Context.MODE_PRIVATE);
		Editor editor = appPrefs.edit();
		editor.putInt("TENANT_ID", TENANT_ID);
		editor.putString("TENANT_NAME", TENANT_NAME);
		editor.commit();
	}
	
	public static int getTenantsId(){
		appPrefs = ContextUtil.getAppContext().getSharedPreferences(
				"com.kaikeba.preferences", Context.MODE_PRIVATE);
		// Returns 0 when saveTenantsId has never run.
		return appPrefs.getInt("TENANT_ID",0);
	}
	
	public static String getTenantName(){
		appPrefs = ContextUtil.getAppContext().getSharedPreferences(
				"com.kaikeba.preferences", Context.MODE_PRIVATE);
		return appPrefs.getString("TENANT_NAME","");
	}
}
