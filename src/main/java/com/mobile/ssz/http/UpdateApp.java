/*
 * Downloads an installer package from a URL on a background thread while a progress dialog shows
 * the percentage, then hands the saved file to the system installer and ends the process.
 * downFileForce stores the activity, builds the dialog and starts the worker. The worker writes
 * the response stream to a file and reports to the static handler by message code: 3 for progress,
 * 2 when finished, 4 on failure. The handler updates the dialog on its own thread. The dialog
 * views, activity, file and last reported percent are static fields shared by the worker and the
 * handler, so a second call replaces the first call's state.
 */
package com.mobile.ssz.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 强制更新：下载新版安装包并安装
 */
public class UpdateApp {

	public static final String TAG = UpdateApp.class.getSimpleName();
	public static String CHARSET_ENCODING = "UTF-8";

	/**
	 * Shared between the worker thread and the handler; initDownloadProgress sets these, and the
	 * handler reads them when a message arrives.
	 */
	private static Dialog pgDialog;
	private static ProgressBar pbDownload;
	private static TextView tvProcess;
	private static Activity activity;
	private static File tempFile = null;
	/**
	 * Checked on each loop pass; once true, the copy loop stops and the partial file is deleted
	 * instead of installed.
	 */
	private static boolean cancelUpdate = false;
	/**
	 * Last percent posted to the handler; a new progress message goes out only when the computed
	 * percent is at least one point above it.
	 */
	private static int download_precent = 0;

	/**
	 * Builds the dialog from the static activity field, not from the context argument, so activity
	 * must already be set; context is used only by the cancel button.
	 */
	private static void initDownloadProgress(final Context context) {
		pgDialog = new Dialog(activity, R.style.dialog);
		pgDialog.setContentView(R.layout.force_update);

		pbDownload = (ProgressBar) pgDialog.findViewById(R.id.pbDownload);
		pbDownload.setProgress(0);
		tvProcess = (TextView) pgDialog.findViewById(R.id.tvProcess);
		Button btnCancel = (Button) pgDialog.findViewById(R.id.btnCancel);
		// Cancel quits the app rather than aborting the transfer: it lets the analytics agent
		// close its session, then exits the whole process.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* 退出程序 */
				MobclickAgent.onKillProcess(context);
				System.exit(0);
			}
		});

	}

	/**
	 * 从服务器下载更新文件
	 * 
	 * @param url
	 *            下载文件的地址
	 * @param fileName
	 *            下载的文件名
	 */
	public static void downFileForce(final Activity context, final String url, final String fileName) {
		Log.d(TAG, "更新文件地址:" + url);
		// Must come before initDownloadProgress, which reads this field to build the dialog.
		activity = context;
		/** 进入下载进度的处理 */
		initDownloadProgress(context);
		pgDialog.show();

		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				client.getParams().setParameter("http.protocol.content-charset", CHARSET_ENCODING);
				try {
					HttpGet get = new HttpGet(url);
					HttpResponse response = client.execute(get);
					HttpEntity entity = response.getEntity();
					// Total size comes from the response header; if the header is absent,
					// getFirstHeader returns null, the resulting exception reaches the last catch,
					// and the user sees the failure toast.
					int length = Integer.parseInt(response.getFirstHeader("Content-Length").getValue());
					InputStream is = entity.getContent();
					if (is != null) {
						File rootFile = new File(ConfigTools.getSavedFileDir());
						// Creates the save directory, parents included, only when nothing exists
						// at that path.
						if (!rootFile.exists() && !rootFile.isDirectory()) {
							rootFile.mkdirs();
						}
						String downloadFileName = fileName;
						// A null or empty name falls back to tmp.apk.
						if (TextUtils.isEmpty(downloadFileName)) {
							downloadFileName = "tmp.apk";
						}
						tempFile = new File(rootFile, downloadFileName);

						// Drops any earlier file of the same name so the write starts from an
						// empty file.
						if (tempFile.exists())
							tempFile.delete();
						tempFile.createNewFile();

						// 以读出流作为参数创建一个带有缓冲的输入流
						BufferedInputStream bis = new BufferedInputStream(is);
						FileOutputStream fos = null;
						BufferedOutputStream bos = null;
						try {
						// 创建一个新的写入流，将读取到的数据写入到文件中
						fos = new FileOutputStream(tempFile);
						// 以写入流作为参数创建一个带有缓冲的写入流
						bos = new BufferedOutputStream(fos);
						pbDownload.setMax(100);
						long count = 0;
						byte[] buffer = new byte[1024];
						int read = 0;
						// Reads up to 1024 bytes per pass until end of stream or until
						// cancelUpdate turns true.
						while ((read = bis.read(buffer)) != -1 && !cancelUpdate) {
							bos.write(buffer, 0, read);
							count += read;
							Message msg = new Message();
							msg.what = 1;
							// Computed in floating point and truncated: with length 2048 and count
							// 1024, 1024 / 2048 * 100 gives 50.
							int precent = (int) (((double) count / length) * 100);
							msg.getData().putInt("precent", precent);
							// Throttles messages: with download_precent at 49, a computed 49 posts
							// nothing, while 50 posts code 3 and stores 50.
							if (precent - download_precent >= 1) {
								download_precent = precent;
								Message message = handler.obtainMessage(3, precent);
								handler.sendMessage(message);
							}
						}
						bos.flush();
						} finally {
							closeQuietly(bos);
							closeQuietly(fos);
							closeQuietly(bis);
							closeQuietly(is);
						}
					}

					// 安装包下载完成
					if (!cancelUpdate) {
						Message message = handler.obtainMessage(2, tempFile);
						handler.sendMessage(message);
					} else
						tempFile.delete();

				} catch (ClientProtocolException e) {
					/** 下载更新文件失败 */
					Message message = handler.obtainMessage(4, "下载更新文件失败");
					// Each caught exception posts code 4 with the same text, which the handler
					// shows as a toast before closing the dialog.
					handler.sendMessage(message);

				} catch (IOException e) {
					/** 下载更新文件失败 */
					Message message = handler.obtainMessage(4, "下载更新文件失败");
					handler.sendMessage(message);

				} catch (Exception e) {
					/** 下载更新文件失败 */
					Message message = handler.obtainMessage(4, "下载更新文件失败");
					handler.sendMessage(message);
				}
			}
		}.start();
	}

	/**
	 * 处理进度
	 */
	private static Handler handler = new Handler() {
		// Created with the no-argument Handler constructor during class initialization, so it runs
		// on that thread's looper; the class must be loaded on the main thread for these view
		// updates to be legal.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				/** 更新失败 */
				DialogUtil.toast(activity, "更新失败");
				pgDialog.dismiss();
				break;
			case 1:
				int size = msg.getData().getInt("size");
				pbDownload.setProgress(size);
				int percent = (int) (((double) size / pbDownload.getMax()) * 100);
				tvProcess.setText("已下载" + percent + "%");
				if (pbDownload.getProgress() == pbDownload.getMax()) {
					pgDialog.dismiss();
					setupApp("path");
				}
				break;
			case 2:
				// Dismisses the dialog, then installs from the file sent as msg.obj.
				pgDialog.dismiss();
				setupApp(((File) msg.obj).getPath());
				break;
			case 3:
				// Reads the shared download_precent, which may already be higher than the percent
				// in msg.obj if the worker has moved on.
				tvProcess.setText("已下载" + download_precent + "%");
				pbDownload.setProgress(download_precent);
				break;
			case 4:
				// msg.obj holds the failure text sent by the worker.
				DialogUtil.toast(activity, msg.obj.toString());
				pgDialog.dismiss();
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Ignores null and swallows IOException, so one failed close does not stop the later ones in
	 * the finally block.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}

	/**
	 * 安装Apk
	 * 
	 * @param apkPath
	 *            安装包路径
	 */
	private static void setupApp(String apkPath) {
		// Asks the system to open the file as an Android package archive, which brings up the
		// installer; FLAG_ACTIVITY_NEW_TASK starts it in a new task.
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		activity.startActivity(intent);

		/* 退出程序 */
		MobclickAgent.onKillProcess(activity);

		// The process ends as soon as the install screen has been requested; nothing after this
		// line runs.
		System.exit(0);
	}
}
