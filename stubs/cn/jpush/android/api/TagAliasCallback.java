package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK's TagAliasCallback (not the real SDK): told the outcome of setting
 * the alias and tags; code 0 means success.
 */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
