/*
 * Listener with one method, onLoginResult, that receives the parsed login reply.
 */
package com.brisarix.lf.activitys;

import com.brisarix.lf.entity.LoginResultInfo;

public interface LoginResultListener {
	
	void onLoginResult(LoginResultInfo resultInfo);

}
