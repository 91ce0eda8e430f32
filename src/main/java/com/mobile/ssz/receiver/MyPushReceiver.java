/*
 * Receives JPush broadcasts and branches on the intent action. Registration and notification IDs
 * are logged; a connection change caches the registration ID in App and the config store; a tapped
 * notification selects the radioSsz tab in App.checkedId and opens MainActivity with the push
 * extras. Custom messages go to processCustomMessage, while rich-push callbacks and unknown
 * actions only get logged or ignored.
 */
package com.mobile.ssz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.ui.MainActivity;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.LogUtils;

/**
 * 自定义接收器
 */
public class MyPushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		LogUtils.d("JPush", "[MyReceiver] 接收intent.getAction() : " + intent.getAction());
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			LogUtils.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
			
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			processCustomMessage(context, bundle); //收到自定义消息进行处理
			System.out.println("--------自定义消息---------" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			LogUtils.i("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			LogUtils.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			LogUtils.d("JPush", "[MyReceiver] 用户点击打开了通知 ");
			// Set before the activity starts, so the tab choice is already in the static App field
			// when MainActivity is launched.
			App.checkedId = R.id.radioSsz;
	        //打开自定义的Activity
	        Intent i = new Intent(context, MainActivity.class);
	        i.putExtras(bundle);
	        // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP
	        // closes activities above an existing MainActivity in the task instead of stacking
	        // them.
	        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        context.startActivity(i);
	        
	    } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			//富媒体回调不做处理
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			// The ID is fetched from JPush on every connection change, not read from the intent,
			// and only a non-null value overwrites App.jpushRegid and the jpush_reg_id config
			// entry.
			String regId = JPushInterface.getRegistrationID(context);
			if(regId != null) {
				App.jpushRegid = regId;
				ConfigTools.setConfigValue("jpush_reg_id", regId);
			}
			LogUtils.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
			LogUtils.d("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
                LogUtils.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
	}

	private void processCustomMessage(Context context, Bundle bundle) {
		
	}
}
