// Stand-in for the ShareSDK Sina Weibo platform: its name only.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
