// Stand-in for the JPush library: answer to setAlias (status 0 = success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int status, String alias, Set<String> tags);
}
