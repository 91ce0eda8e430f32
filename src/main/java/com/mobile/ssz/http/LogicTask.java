/*
 * State is passed between AsyncTask stages through fields: onPreExecute sets isNetAvailable, and
 * doRequest and handleResponse set isException and errorMsg, which onPostExecute then reads.
 * doRequest sends a Request through HttpUtils and turns each exception type into a message.
 * handleResponse turns the body into a JSONObject or a Gson-built object.
 */
package com.mobile.ssz.http;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mobile.ssz.R;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.utils.NetWorkUtil;
import com.mobile.ssz.view.IProgressDialog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one Request off the main thread. It checks the network and shows the loading dialog first,
 * sends the request in the background, then parses the reply and calls the callback on the main
 * thread. T names the reply type of the callback it is given.
 */
public class LogicTask<T> extends AsyncTask<Object, Void, Object>{
	public static String TAG = LogicTask.class.getSimpleName();
	private Gson gson=new Gson();
	/**
	 * A raw type, so the reply type comes from getGenericType(0) at run time, not from T.
	 * handleResponse skips the callback when this is null.
	 */
	private LogicCallback callBack;
	private Context context;
	private Request request;
	/**
	 * Empty until a failure sets it. onPostExecute fills in the default message when it is still
	 * empty.
	 */
	private String errorMsg = "";
	private boolean isResource = false;
	private boolean showDefaultLoading = true;
	private boolean showNetworkToast = true;
	/**
	 * Set on the main thread in onPreExecute and read by doInBackground, so a request is never
	 * sent after a failed network check.
	 */
	private boolean isNetAvailable = true;
	/**
	 * Decides whether onPostExecute shows an error dialog. A plain null reply, such as doGet's
	 * null for status 500, leaves it false: the callback gets null and no dialog appears.
	 */
	private boolean isException = false;
	private IProgressDialog progressDialog;
	@SuppressWarnings("unused")
	private LogicTask(){}
	/**
	 * showNetworkToast keeps its default of true here.
	 */
	public LogicTask(LogicCallback _callBack,Context _context, boolean _showDefaultLoading){
		callBack=_callBack;
		context=_context;
		showDefaultLoading = _showDefaultLoading;
	}
	
	public LogicTask(LogicCallback _callBack,Context _context, boolean _showDefaultLoading, boolean _showNetworToast){
		callBack=_callBack;
		context=_context;				
		showDefaultLoading = _showDefaultLoading;
		showNetworkToast = _showNetworToast;
	}
	
	public LogicTask(LogicCallback _callBack,Context _context){
		this(_callBack, _context, true);
	}
	
	@Override
	protected void onPreExecute() {
		try {
			boolean isNet = false;		
			// Without network, no loading dialog is made. If showNetworkToast is false, the
			// callback is never called at all.
			isNet = NetWorkUtil.checkNetworkState(context);
			if(isNet)
			{			
				if(showDefaultLoading)
					initProgressDialog();
				isNetAvailable = true;
			}
			else
			{
				isNetAvailable = false;
				if(showNetworkToast)
					alert(this.context,"网络不可用，请检查您的网络",this.callBack);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPreExecute();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		try {
			// With no Request passed to execute, the result is null, which handleResponse delivers
			// as onComplete(null).
			if(!isNetAvailable || params.length <= 0)
				return null;
			try {
				Request req=(Request)params[0];
				Object data = doRequest(req);
				isResource = req.isResource();
				if( !isResource && null != data)
					data = data.toString();
				
				return data;
			} catch (Exception e) {
				LogUtils.e(TAG,e.getMessage(),e);
				isException = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	@Override
	protected void onPostExecute(Object result) {
		// When the network check failed, handleResponse is skipped, and only the alert's OK button
		// completes the callback.
		if(isNetAvailable)
		{
			handleResponse(result);
			// An empty errorMsg is replaced by the default text, but it is shown only when
			// isException is true.
			if(!TextUtils.isEmpty(errorMsg)){
				LogUtils.e(TAG,"onPostExecute:"+ errorMsg);
			}				
			else{
				errorMsg = "系统升级中 ，请稍后再试";
			}
			
			if(isException){
				DialogUtil.alert(this.context, errorMsg);
				LogUtils.e(TAG,"onPostExecute:"+ errorMsg);
			}
			
		}
		
		// progressDialog stays null when there was no network, so the null check covers that case.
		if(showDefaultLoading){
			try {
				if (null != context && null != progressDialog  &&  progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 获取访问接口返回的数据集合
	 * @param req 访问借口参数集合类
	 * @return 返回访问接口的报文
	 */
	public Object doRequest(Request req) {	
		// TextUtils.isEmpty is true for null as well, so a null URL becomes an empty string before
		// it is sent.
		request=req;
		try {
			if (TextUtils.isEmpty(req.getUrl())) {
				req.setUrl("");
			}
			LogUtils.d(TAG,"资源请求："+req.isResource()+",get请求："+req.isGet());
			// isResource is checked before isGet, so a resource request is always sent as a
			// multipart POST even when isGet is true.
			return request.isResource()?HttpUtils.doResouseReq(req, this.context):
						req.isGet()?HttpUtils.doGet(req, this.context) : 
							HttpUtils.doPost(req, this.context);
		} catch (URISyntaxException e) {
			isException = true;
			errorMsg = "系统升级中 ，请稍后再试";
			LogUtils.e(TAG,"URISyntaxException:\n"+e.getMessage(),e);
		} catch (ConnectTimeoutException e) {
			isException = true;
			errorMsg = "系统升级中 ，请稍后再试";
			LogUtils.e(TAG,"ConnectTimeoutException:\n"+e.getMessage(),e);
		} catch (ClientProtocolException e) {
			isException = true;
			errorMsg = "系统升级中 ，请稍后再试";
			LogUtils.e(TAG,"ClientProtocolException:\n"+e.getMessage(),e);
		} catch (SocketTimeoutException e) {
			isException = true;
			errorMsg = "网络不稳定，请检查您的网络";
			LogUtils.e(TAG,e.getMessage(),e);
			LogUtils.e(TAG,"SocketTimeoutException:\n"+e.getMessage(),e);
		}  catch (ConnectException he) {
			isException = true;
			errorMsg = "网络不稳定，请检查您的网络";
			LogUtils.e(TAG,"ConnectException:\n"+he.getMessage(),he);
		} catch (IOException e) {
			isException = true;
			errorMsg = "网络不稳定，请检查您的网络";
			LogUtils.e(TAG,"IOException:\n"+e.getMessage(),e);			
		}
		return null;
	}
	
	private void handleResponse(Object result){
		if(result!= null){
			try {
				if(callBack!=null){
					JSONObject responseObj;
					try {
						responseObj = new JSONObject(result.toString());
						boolean typeJson = callBack.getGenericType(0) == JSONObject.class;
						// An empty JSON object calls back with null.
						if( (null == responseObj ? 0 : responseObj.length()) ==0) { callBack.onComplete(null); return; }
						if(!typeJson){
							// Gson fills the callback's type from the JSON text. A mismatch throws
							// JsonParseException, which completes the callback with null.
							callBack.onComplete(gson.fromJson(responseObj.toString(), callBack.getGenericType(0)));
						}else{
							callBack.onComplete(responseObj);
						}
						
					} catch (JsonParseException e) {
						LogUtils.e(TAG,e.getMessage(),e);
						errorMsg = "系统升级中 ，请稍后再试";
						isException = true;
						callBack.onComplete(null);
					} catch (JSONException e) {
						LogUtils.e(TAG,e.getMessage(),e);
						errorMsg = "系统升级中 ，请稍后再试";
						isException = true;
						callBack.onComplete(null);
					}	
				}
			} catch (Exception e) {
				LogUtils.e(TAG,e.getMessage(),e);
				errorMsg = "系统升级中 ，请稍后再试";
				isException = true;
			}
		}else{
			// Keeps the specific message set by doRequest when the null came from an exception.
			if(!isException)
				errorMsg = "系统升级中 ，请稍后再试";
			if(callBack!=null)
				callBack.onComplete(null);
		}
	}
	private void initProgressDialog() {
		progressDialog=IProgressDialog.createDialog(context);
		progressDialog.show();
		// Back can dismiss the loading dialog but touching outside cannot.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
	}
	private void alert(Context context, CharSequence s,
			final LogicCallback callBack) {
		final Dialog alertDialog=new Dialog(context,R.style.dialog);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.alert_dialog);
		final TextView tvDlgAlertMsg = (TextView)alertDialog.findViewById(R.id.tvDlgAlertMsg);
		tvDlgAlertMsg.setText(s);
		alertDialog.findViewById(R.id.tvDlgAlertOk).setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {		
							alertDialog.dismiss();
							// OK dismisses the dialog and completes the callback with null, so
							// callers learn the request did not run.
							callBack.onComplete(null);
					}
		}); 
		try {
			alertDialog.show();
		} catch (WindowManager.BadTokenException e) {
			Log.e(TAG, "close dialog");
		}
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
	}
}
