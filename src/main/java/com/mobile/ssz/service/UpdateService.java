/*
 * Downloads an update package on a background thread, shows progress in a custom notification,
 * then launches the system installer. onStartCommand builds the notification, posts an initial
 * DOWN message, sets the download directories, then calls downFile with the URL and file name from
 * the intent. The thread writes under getSavedFileDir and reports through MyHandler: DOWN redraws
 * the progress bar, DOWN_OK cancels the notification, installs and stops the service, ERROR
 * cancels it and shows a toast. The handler, notification and views are shared fields that
 * onStartCommand sets before the thread posts.
 */
package com.mobile.ssz.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.mobile.ssz.R;
import com.mobile.ssz.http.HttpUtils;
import com.mobile.ssz.ui.MainActivity;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

// 有版本更新时，更新
@SuppressLint("NewApi")
public class UpdateService extends Service {
	public static final String TAG = UpdateService.class.getSimpleName();
	public static final String DOWNLOAD_URL = UpdateService.class.getName() + ".downloadUrl";
	public static final String DOWNLOAD_FILE_NAME = UpdateService.class
			.getName() + ".downloadFileName";
	public static final String DOWNLOAD_APP_NAME = UpdateService.class
			.getName() + ".downloadAppName";
	private File tempFile = null;
	/**
	 * Checked by the download loop before each buffer; when true the loop stops and the partial
	 * file is deleted instead of installed.
	 */
	private boolean cancelUpdate = false;
	/**
	 * Last reported percentage, shared between the download thread, which raises it, and the
	 * handler, which draws it and resets it to 0 after a completed download.
	 */
	private int download_precent = 0;
	private NotificationManager nm;
	private Notification notification;
	private int notificationId = 0;
	private RemoteViews views;
	private MyHandler myHandler;

	/**
	 * Assigned in onStartCommand before downFile runs, so getSavedFileDir depends on the service
	 * having been started.
	 */
	public static String FILE_DIR_DEFAULT = "";
	public static String FILE_DIR_DEFAULT_INNER = "";

	// 定义handler类型
	private final static int TOAST = 0; // 提示信息
	private final static int DOWN_OK = 2; // 下载完毕
	private final static int DOWN = 3; // 下载中
	private final static int ERROR = 4; // 提示错误信息

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download;
		String appName = "";
		if(intent!=null){
			appName = intent.getStringExtra(DOWNLOAD_APP_NAME);
		}
		// Falls back to the app_name resource when the extra is missing or empty, so the ticker
		// and notification title always have a name.
		if(TextUtils.isEmpty(appName)){
			appName =  getString(R.string.app_name);
		}
		notification.tickerText = appName+"更新";
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_LIGHTS; // 设置默认闪光
		views = new RemoteViews(getPackageName(), R.layout.update_notify_layout);
		views.setTextViewText(R.id.tvDownloadAppName, appName);
		notification.contentView = views;
		// 当点击消息时就会向系统发送openintent意图
		Intent openintent = new Intent(this, MainActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				openintent, 0);
		notification.setLatestEventInfo(this, "", "", contentIntent);
		nm.notify(notificationId, notification);
		// Bound to the looper of the calling thread, which for onStartCommand is the main thread,
		// so handleMessage updates views and notifications there even when the download thread
		// posts.
		myHandler = new MyHandler(Looper.myLooper(), UpdateService.this);
		// Shows the progress bar at download_precent before any bytes arrive.
		Message message = myHandler.obtainMessage(DOWN, 0);
		myHandler.sendMessage(message);
		FILE_DIR_DEFAULT = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/queueing/download";
		FILE_DIR_DEFAULT_INNER = "/data/data/" + getPackageName()
				+ "/queueing/download";
		try {
			if (intent != null) {
				downFile(intent.getStringExtra(DOWNLOAD_URL),
						intent.getStringExtra(DOWNLOAD_FILE_NAME));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void downFile(final String url, final String fileName)
			throws Exception {
		LogUtils.i(this, TAG, "更新文件地址:" + url);
		new Thread() {
			@Override
			public void run() {
				DefaultHttpClient client = HttpUtils
						.getDefaultHttpClient(HttpUtils.CHARSET_ENCODING);
				try {
					HttpGet get = new HttpGet(url);
					// Asks for an unencoded body so Content-Length matches the number of bytes
					// actually read.
					get.addHeader("Accept-Encoding", "identity");
					HttpResponse response = ((HttpClient) client).execute(get);
					HttpEntity entity = response.getEntity();
					Header contentLength = response
							.getFirstHeader("Content-Length");
					int length = contentLength != null ? Integer
							.parseInt(contentLength.getValue()) : -1;
					InputStream is = entity.getContent();
					if (is != null) {
						LogUtils.d(UpdateService.this, TAG, "启动下载");
						File rootFile = new File(getSavedFileDir());
						// If the directory cannot be made, createNewFile throws an IOException,
						// which ends in an ERROR message.
						if (!rootFile.exists() && !rootFile.isDirectory()) {
							rootFile.mkdirs();
						}
						String downloadFileName = fileName;
						if(TextUtils.isEmpty(downloadFileName)){
							downloadFileName = "tmp.apk";
						}
						tempFile = new File(rootFile,
								downloadFileName);

						LogUtils.d(UpdateService.this, TAG, "更新文件保存位置:"
								+ tempFile);
						// A file of the same name is deleted first so the download always starts
						// from an empty file.
						if (tempFile.exists()) {
							tempFile.delete();
						}
						tempFile.createNewFile();
						BufferedInputStream bis = new BufferedInputStream(is);
						FileOutputStream fos = null;
						BufferedOutputStream bos = null;
						try {
							fos = new FileOutputStream(tempFile);
							bos = new BufferedOutputStream(fos);
							long count = 0;
							byte[] buffer = new byte[1024];
							int read;
							while ((read = bis.read(buffer)) != -1 && !cancelUpdate) {
								bos.write(buffer, 0, read);
								count += read;
								// Example: with length 2,000,000 and count 1,024,000, count/length
								// is 0.512, so precent is 51.
								int precent = (int) (((double) count / length) * 100);
								// Posts only when the whole-number percentage rises by at least 1,
								// one post per step rather than one per 1,024-byte buffer.
								if ((precent - download_precent) >= 1) {
									download_precent = precent;
									Message message = myHandler.obtainMessage(DOWN,
											precent);
									myHandler.sendMessage(message);
								}
							}
							bos.flush();
							bos.close();
							fos.flush();
							fos.close();
							is.close();
							bis.close();
						} finally {
							closeQuietly(bos);
							closeQuietly(fos);
							closeQuietly(bis);
							closeQuietly(is);
						}
					}
					// Sent only after the streams are closed, so the installer receives the
					// complete file.
					if (!cancelUpdate) {
						Message message = myHandler.obtainMessage(DOWN_OK,
								tempFile);
						myHandler.sendMessage(message);
					} else {
						tempFile.delete();
					}
				} catch (ClientProtocolException e) {
					Message message = myHandler.obtainMessage(ERROR,
							"下载更新文件失败");
					myHandler.sendMessage(message);
				} catch (IOException e) {
					Message message = myHandler.obtainMessage(ERROR,
							"下载更新文件失败");
					myHandler.sendMessage(message);
				} catch (Exception e) {
					Message message = myHandler.obtainMessage(ERROR,
							"下载更新文件失败");
					myHandler.sendMessage(message);
				}
			}
		}.start();
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	/**
	 * Opens the APK with an ACTION_VIEW intent and the package-archive MIME type; NEW_TASK is
	 * needed because the context is the service, not an activity.
	 */
	private void install(File file, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	class MyHandler extends Handler {
		private Context context;

		public MyHandler(Looper looper, Context c) {
			super(looper);
			context = c;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				switch (msg.what) {
				case TOAST:
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case DOWN:
					views.setTextViewText(R.id.tvProcess, "已下载"
							+ download_precent + "%");
					views.setProgressBar(R.id.pbDownload, 100,
							download_precent, false);
					notification.contentView = views;
					nm.notify(notificationId, notification);
					break;
				case DOWN_OK:
					// Reset so a later run reports progress from 0; stopSelf then ends the service
					// once the installer has been launched.
					download_precent = 0;
					nm.cancel(notificationId);
					install((File) msg.obj, context);
					stopSelf();
					break;
				case ERROR:
					nm.cancel(notificationId);
					DialogUtil.toast(UpdateService.this, msg.obj.toString());
					break;
				default:
					break;
				}
			}
		}

	}
	
	/**
	 * Picks the external directory when storage is mounted, otherwise the app's internal path.
	 */
	public static String getSavedFileDir() {
		if (hasSdCard()) {
			return UpdateService.FILE_DIR_DEFAULT;
		} else {
			return UpdateService.FILE_DIR_DEFAULT_INNER;
		}
	}

	public static boolean hasSdCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
