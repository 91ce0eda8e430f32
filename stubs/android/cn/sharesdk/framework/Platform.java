// Stand-in for the ShareSDK library: a sharing/sign-in platform; no client or authorization is ever available here.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

	public static final int ACTION_USER_INFOR = 1;

	private final String name;
	private PlatformActionListener listener;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The platform's app is never installed here. */
	public boolean isClientValid() {
		return false;
	}

	/** No authorization is ever stored. */
	public boolean isValid() {
		return false;
	}

	public void removeAccount() {
	}

	public Db getDb() {
		return new Db();
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disable) {
	}

	/** Sign-in cannot be done here: the listener gets onError on the main thread. */
	public void showUser(String account) {
		if (listener == null) {
			return;
		}
		final PlatformActionListener l = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException(name + " sign-in is not available"));
			}
		});
	}

	/** Stored authorization data; there is none. */
	public static class Db {
		public String getUserId() {
			return null;
		}
	}
}
