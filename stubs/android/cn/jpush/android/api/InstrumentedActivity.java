// Stand-in for the JPush library: an activity base class; a plain Activity here.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
