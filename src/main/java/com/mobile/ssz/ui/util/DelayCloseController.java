package com.mobile.ssz.ui.util;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A timer task that, when it runs, sends the close flag to the screen's handler, which then closes
 * its message dialog on the UI thread. Schedule it once on getTimer().
 */
public class DelayCloseController extends TimerTask {

	private final Handler handler;
	private int closeFlags;
	private Timer timer;

	public DelayCloseController(Handler handler) {
		this.handler = handler;
	}

	/** The message what the handler receives. */
	public void setCloseFlags(int closeFlags) {
		this.closeFlags = closeFlags;
	}

	/** The controller's own timer, made on first use. */
	public Timer getTimer() {
		if (timer == null) {
			timer = new Timer(true);
		}
		return timer;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(closeFlags);
	}
}
