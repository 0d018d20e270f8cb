package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's MKGeneralListener (not the real SDK): receives the network
 * state and the key permission state from BMapManager.
 */
public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
