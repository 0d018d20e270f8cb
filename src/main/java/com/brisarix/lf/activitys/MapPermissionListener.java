/*
 * Reports Baidu map SDK status through long toasts. It also records in the application's
 * mapKeyValid flag whether the map key passed authorisation: false for any nonzero permission code
 * and true for zero.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

class MapPermissionListener implements MKGeneralListener{
	@Override
    public void onGetNetworkState(int iError) {
    	// Only network codes 2 and 3 produce a message; any other code is ignored.
    	if (iError == 2) {
        	Toast.makeText(MobileChanceApplication.getInstance().getApplicationContext(), 
    				"您的网络出错啦！",
    				Toast.LENGTH_LONG).show();
		} else if(iError == 3){
			Toast.makeText(MobileChanceApplication.getInstance().getApplicationContext(),"输入正确的检索条件！",
					Toast.LENGTH_LONG).show();
		}
    }

    @Override
    public void onGetPermissionState(int iError) {
    	 if (iError != 0) {
             Toast.makeText(MobileChanceApplication.getInstance().getApplicationContext(),
     				"请在 DemoApplication.java文件输入正确的授权Key,并检查您的网络连接是否正常！error: "+iError, Toast.LENGTH_LONG).show();
    		MobileChanceApplication.getInstance().mapKeyValid =false;
         }else {
        	 MobileChanceApplication.getInstance().mapKeyValid = true;
             Toast.makeText(MobileChanceApplication.getInstance().getApplicationContext(), 
 				"key认证成功", Toast.LENGTH_LONG).show();
         }
    }
}
