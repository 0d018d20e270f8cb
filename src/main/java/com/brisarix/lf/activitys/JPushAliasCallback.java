/*
 * Receives the push service's answer to setting the alias and only prints the outcome: code 0
 * means success, and any other code prints the code and alias.
 */
package com.brisarix.lf.activitys;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 极光推送别名设置回调
 * 
 */
class JPushAliasCallback implements TagAliasCallback {
	final LoginCallback loginCallback;

	JPushAliasCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		if (code == 0) {
			System.out.println("设置成功！");
		} else {
			System.out.println("设置失败！");
			System.out.println("设置失败！" + code + alias);
		}
	}

}
