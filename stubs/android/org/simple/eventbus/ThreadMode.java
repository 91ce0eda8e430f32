// Stand-in for the simple eventbus library: thread a subscriber method runs on.
package org.simple.eventbus;

public enum ThreadMode {
	/** The main (UI) thread. */
	MAIN
}
