// Stand-in for the ShareSDK onekeyshare module: look of the share dialog.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
	CLASSIC
}
