/*
 * Holds app-wide state: a shared AQuery used for network and image calls, a list of live
 * activities that finishAll closes before ending the process, and static listener slots that other
 * code sets and reads. onCreate creates the AQuery, stores the instance and starts JPush, so
 * getInstance and aQuery are null until the application has been created.
 */
package com.brisarix.lf.activitys;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.AQuery;
import com.baidu.mapapi.BMapManager;
import com.brisarix.lf.callback.CheckedListener;
import com.brisarix.lf.callback.ToggleListener;

import java.util.ArrayList;
import java.util.List;

public class MobileChanceApplication extends Application {

	/**aQuery参数*/
	public static AQuery aQuery = null;
	/**Application实例*/
	private static MobileChanceApplication instance = null;
	/**单个activity集合*/
	private List<Activity> activities = new ArrayList<Activity>();
	/** 百度地图入口 */
	BMapManager mapManager = null;
	/** 地图授权Key是否有效 */
	public boolean mapKeyValid = true;
	
	public static LoginResultListener loginResultListener;
	public static ToggleListener toggleListener;
	public static DismissCallback dismissCallback;
	public static CheckedListener checkedListener;
	
	/**
	 * Destroyed activities are dropped from the list before each add, so only live ones stay
	 * referenced.
	 */
	public void addActivity(Activity acticity){
		activities.removeIf(Activity::isDestroyed);
		activities.add(acticity);
	}

	public void finishAll() {
		try {
			for (Activity activity : activities) {
				if (activity != null) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Runs even if finishing throws, so the process always exits after the loop.
			System.exit(0);
		}
	}

	/**
	 * 内存不足时主动触发垃圾回收
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Uses the application context, so the shared AQuery holds no activity.
		aQuery = new AQuery(getApplicationContext());
		instance = this;
		JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
		JPushInterface.init(this);     				// 初始化 JPush
	}
	public static MobileChanceApplication getInstance() {
		return instance;
	}
	/**
	 * The setters only assign the public static fields; each slot holds one listener, and a later
	 * set replaces the earlier one.
	 */
	public static void setLoginResultListener(LoginResultListener loginResultListener) {
		MobileChanceApplication.loginResultListener = loginResultListener;
	}
	public static void setToggleListener(ToggleListener toggleListener) {
		MobileChanceApplication.toggleListener = toggleListener;
	}
	public static void setDismissCallback(DismissCallback dismissCallback) {
		MobileChanceApplication.dismissCallback = dismissCallback;
	}
	public static void setCheckedListener(CheckedListener checkedListener) {
		MobileChanceApplication.checkedListener = checkedListener;
	}
}
