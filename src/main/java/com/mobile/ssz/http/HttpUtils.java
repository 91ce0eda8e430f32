/*
 * Sends the app's HTTP requests in three ways: GET and JSON POST through a new Apache
 * DefaultHttpClient per call, and multipart POST through HttpURLConnection. Each method reads the
 * whole accepted response body into memory, decodes it with CHARSET_ENCODING and returns it as an
 * Object that is a String. Other statuses give null, except 404 on POST, which throws. GET and
 * POST share a session cookie through the "cookies" config value: getCookiesFromResponse stores it
 * after both, and setCookieToRequest sends it only on POST. For GET and POST, most failures are
 * logged and rethrown as the same exception type with a user-facing message, while the multipart
 * method prints and swallows IOExceptions.
 */
package com.mobile.ssz.http;

import android.content.Context;

import com.google.gson.Gson;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressWarnings("all")
public class HttpUtils {
	/**
	 * Public and not final, so a reassignment changes request encoding, response decoding and the
	 * client charset default for every later call.
	 */
	public static String CHARSET_ENCODING = "UTF-8";
	public static final String TAG = HttpUtils.class.getSimpleName();
	/**
	 * A single Gson instance, used only to serialize POST parameters and the masked copy that is
	 * logged.
	 */
	private static Gson gson = new Gson();
	public HttpUtils() {
	}
	/**
	 * A null charset falls back to CHARSET_ENCODING. Every request builds its own client and shuts
	 * its connection manager down afterwards, so no connection is reused between calls.
	 */
	public static DefaultHttpClient getDefaultHttpClient(String charset) {
		DefaultHttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(
				"http.protocol.content-charset",
				charset == null ? CHARSET_ENCODING : charset);
		return httpclient;
	}
	/**
	 * Accepts 200, 201, 400 and 401 so that error bodies for bad requests and auth failures reach
	 * the caller. Any other status returns null. No Cookie header is sent here, but a session
	 * cookie in the reply is still stored.
	 */
	public static Object doGet(Request request, Context context) throws URISyntaxException, ParseException, UnsupportedEncodingException, ConnectException, IOException{
		HttpResponse response = null;
		DefaultHttpClient httpClient = getDefaultHttpClient(CHARSET_ENCODING);
		try {
			HttpGet httpget=new HttpGet(request.getUrl());
			HttpParams httpParam=httpClient.getParams();
			// Both timeouts are in milliseconds and go on the client params before execute, so a
			// stalled connect or read fails after 5 seconds.
			HttpConnectionParams.setConnectionTimeout(httpParam, 5000);	
			HttpConnectionParams.setSoTimeout(httpParam,5000);	
			httpget.addHeader("Content-Type", "application/json");
			// HttpGet(String) reports a bad URL as an unchecked exception, so this re-parse is the
			// only source of the checked URISyntaxException caught below.
			httpget.setURI(new URI(httpget.getURI().toString()));
			response = httpClient.execute(httpget);
			// The cookie is saved before the status is checked, so a 400 or 401 reply can still
			// replace the stored session.
			getCookiesFromResponse(context, response);
		} catch (ParseException e) {
			// The cause is only logged. LogicTask.doRequest picks its own message from the
			// exception type, so the type thrown matters more than this text.
			LogUtils.e(null,"ParseException","ParseException",e);
			throw new ParseException("系统升级中 ，请稍后再试");
		} catch (UnsupportedEncodingException e) {
			LogUtils.e(null,"UnsupportedEncodingException","UnsupportedEncodingException",e);
			throw new UnsupportedEncodingException("系统升级中 ，请稍后再试");
		} catch (URISyntaxException e) {
			LogUtils.e(null,"URISyntaxException","URISyntaxException",e);
			throw new URISyntaxException("系统升级中 ，请稍后再试",e.getMessage());
		} catch (ConnectTimeoutException e) {
			LogUtils.e(null,"ConnectTimeoutException","ConnectTimeoutException",e);
			throw new ConnectTimeoutException("系统升级中 ，请稍后再试");
		}catch (SocketTimeoutException e) {
			LogUtils.e(null,"SocketTimeoutException","SocketTimeoutException",e);
			throw new SocketTimeoutException("网络不稳定，请检查您的网络");
		}catch (ConnectException he) {
			LogUtils.e(null,"ConnectException","ConnectException",he);
			throw new ConnectException("网络不稳定，请检查您的网络");
		}catch (IOException e) {
			LogUtils.e(null,"IOException","IOException",e);
			throw new IOException("网络不稳定，请检查您的网络");
		} finally {
			// With a response in hand, the client is left open so the body can be read below. Each
			// status branch then shuts it down itself.
			if (response == null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		String jsonData = null;
		if(response!= null){
			if(response.getStatusLine()!=null){
				int statusCode=response.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK||statusCode== HttpStatus.SC_CREATED||statusCode==HttpStatus.SC_BAD_REQUEST||statusCode==HttpStatus.SC_UNAUTHORIZED) {
					HttpEntity resEntity = response.getEntity();
					BufferedInputStream input = new BufferedInputStream(resEntity.getContent());
					ByteArrayOutputStream output = new ByteArrayOutputStream();
					int c;
					// Reads one byte at a time from the buffered stream until end of stream, so
					// the whole body is held in memory before it is decoded.
					while ( (c = input.read()) != -1) {
						output.write(c);
					}
					// Decoded with CHARSET_ENCODING whatever charset the response headers declare.
					jsonData = new String(output.toByteArray(),
							CHARSET_ENCODING);
					LogUtils.d(TAG,"\n响应结果:"+jsonData);
					input.close();
					output.close();
					httpClient.getConnectionManager().shutdown();
					return jsonData;
				}else {
					httpClient.getConnectionManager().shutdown();
					return null;
				}
			}
		}
		// Reached only when the response has no status line, and it returns null.
		return jsonData;
	}
	/**
	 * Adds userId, token and appVersion to the caller's map before serializing, so getParams()
	 * must return a mutable, non-null map, and the added entries stay in it after the call. Unset
	 * userId or token values go out as empty strings.
	 */
	public static Object doPost(Request request, Context context) throws ClientProtocolException, ConnectTimeoutException, ConnectException, IOException {
		Map<String,Object> params = request.getParams();
		params.put("userId", ConfigTools.getConfigValue("userId", ""));
		params.put("token", ConfigTools.getConfigValue("token", ""));
		params.put("appVersion", PageUtils.getAppVersionCode(context));
		String reqStr = gson.toJson(params);
		// 日志中不输出token
		Map<String,Object> logParams = new HashMap<String,Object>(params);
		logParams.put("token", "***");
		LogUtils.i("\n doPost  访问地址:"+request.getUrl()+
		"\n doPost  发送原始报文:"+gson.toJson(logParams));
		
		
		HttpResponse response = null;
		DefaultHttpClient httpClient = getDefaultHttpClient(CHARSET_ENCODING);
		try {
			HttpPost postRequest =new HttpPost(request.getUrl());
			HttpParams httpParam=httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParam, 5000);	
			HttpConnectionParams.setSoTimeout(httpParam,5000);	
			// The JSON body is encoded with CHARSET_ENCODING and labelled as application/json on
			// both the entity and the request header.
			StringEntity  stringEntity = new StringEntity(reqStr, CHARSET_ENCODING);
			stringEntity.setContentType("application/json");
			postRequest.addHeader("Content-Type", "application/json");//设置请求报文格式为JSON
			// The stored cookie is added before execute. If none has been saved yet, the Cookie
			// header is sent with an empty value.
			setCookieToRequest(context, postRequest);//设置cookie
			postRequest.setEntity(stringEntity);
		    response = httpClient.execute(postRequest);
		    getCookiesFromResponse(context, response);
		} catch (ClientProtocolException e) {
			LogUtils.e(null,"ClientProtocolException","ClientProtocolException",e);
			throw new ClientProtocolException("系统升级中 ，请稍后再试",e);
		} catch (ConnectTimeoutException e) {
			LogUtils.e(null,"ConnectTimeoutException","ConnectTimeoutException",e);
			throw new ConnectTimeoutException("系统升级中 ，请稍后再试");
		}catch (SocketTimeoutException e) {
			LogUtils.e(null,"SocketTimeoutException","SocketTimeoutException",e);
			throw new SocketTimeoutException("网络不稳定，请检查您的网络");
		}
		catch (ConnectException he) {
			LogUtils.e(null,"ConnectException","ConnectException",he);
			throw new ConnectException("网络不稳定，请检查您的网络");
		}
		catch (IOException e) {
			LogUtils.e(null,"IOException","IOException",e);
			throw new IOException("网络不稳定，请检查您的网络");
		}
		catch (Exception e) {
			LogUtils.e(null,"Exception","Exception",e);
			throw new IOException("网络不稳定，请检查您的网络");
		} finally {
			if (response == null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		String jsonData = null;
		if(response!= null){
			if(response.getStatusLine()!=null){
				int statusCode=response.getStatusLine().getStatusCode();
				// Unlike doGet, only 200 and 201 return a body here, so a 400 or 401 reply gives
				// null.
				if (statusCode == HttpStatus.SC_OK||statusCode== HttpStatus.SC_CREATED) {
					HttpEntity resEntity = response.getEntity();
					BufferedInputStream input = new BufferedInputStream(resEntity.getContent());
					ByteArrayOutputStream output = new ByteArrayOutputStream();
					int c;
					while ( (c = input.read()) != -1) {
						output.write(c);
					}
					jsonData = new String(output.toByteArray(),
							CHARSET_ENCODING);
					LogUtils.i("响应结果:"+jsonData);
					input.close();
					output.close();
					httpClient.getConnectionManager().shutdown();
					return jsonData;
				}else if(statusCode==HttpStatus.SC_NOT_FOUND){
					LogUtils.e(null,"http 404","http 404");
					httpClient.getConnectionManager().shutdown();
					throw new ConnectException("网络不稳定，请检查您的网络");
				}
				else {
					httpClient.getConnectionManager().shutdown();
					return null;
				}
			}
		}
		// Reached only when the response has no status line.
		return null;
	}
	  /**
	   * 将cookie设置到request中，提供接口使用；
	   *
	   * @param request
	   */
	private static void setCookieToRequest(Context context, HttpPost request) 
	  {
	    // Always adds a Cookie header. With no saved value, the header carries the empty default.
	    String cookies = ConfigTools.getConfigValue("cookies","");
	      request.addHeader("Cookie", cookies);
	  }
	/**
	   * 从返回头信息中取出cookie，目前只取了SSZ_JSESSIONID的值来作为后面请求的cookie；
	   * 
	   * @param response
	   */
	private static void getCookiesFromResponse(Context context, HttpResponse response) 
	{
		Header header = null;
		// Checks every response header, not only Set-Cookie, and keeps the first whose value
		// contains SSZ_JSESSIONID. The whole header value is stored, not just that cookie's pair.
		// With no match, the saved cookie is left unchanged.
		Header[] arr = response.getAllHeaders();
		for (int i = 0; i < arr.length; i++) {
			if  (arr[i].getValue().contains("SSZ_JSESSIONID")){
				header = arr[i];
				break;
			}
		}
	     if (header != null) {
	          String cookie = header.getValue();
	          ConfigTools.setConfigValue("cookies",cookie);
	     }
	}
	/**
	 * Multipart POST with a fixed boundary. Nothing is sent unless the request has at least one
	 * param, and with an empty or null map the method returns null without connecting. Only a 200
	 * returns the body. MalformedURLException and IOException are printed and give null instead of
	 * being thrown, and no cookie is sent or stored.
	 */
	public static Object doResouseReq(Request request, Context context) throws ClientProtocolException, ConnectTimeoutException, IOException {
		String CONTENT_TYPE = "multipart/form-data";// 内容类型
		// The value is in milliseconds: 100000000 ms is 100000 seconds, about 27.8 hours of
		// allowed read time, while connect still times out after 5 seconds.
		int TIME_OUT = 100000000;// 超时时间
		HttpURLConnection conn = null;
		try {  		
		      URL url = new URL(request.getUrl());
		      LogUtils.i("\n doResouseReq 请求地址:"+request.getUrl());
		      conn = (HttpURLConnection) url.openConnection();  
		      conn.setReadTimeout(TIME_OUT);  
		      conn.setConnectTimeout(5000);
		      conn.setDoInput(true); 
		      conn.setDoOutput(true); 
		      conn.setUseCaches(false);  
		      conn.setRequestMethod("POST");  
		      conn.setRequestProperty("Charset", CHARSET_ENCODING);  
		      conn.setRequestProperty("connection", "keep-alive");
		      conn.setRequestProperty("Accept-Charset", CHARSET_ENCODING);
		      // The boundary here must match the "--" + "********" delimiters written by
		      // addFormField, addImageContent and the closing line below, or the server cannot
		      // split the parts.
		      conn.setRequestProperty("Content-Type", CONTENT_TYPE+";boundary="+"********");
		      if(request.getParams()!=null && request.getParams().size()>0){
			      OutputStream outputSteam = conn.getOutputStream();  
			      DataOutputStream dos = new DataOutputStream(outputSteam); 
			      Map<String, Object> params = request.getParams();
			      addFormField(params, dos);
		          // The "resource" entry must be a byte[] or absent. Any other type throws
		          // ClassCastException, which the IOException catch does not handle, though the
		          // finally block still disconnects.
		          byte[] imgBytes=(byte[])request.getParams().get("resource");
			      addImageContent(imgBytes, dos);
			      // The closing delimiter ends the body as "--********--" followed by CRLF.
			      dos.writeBytes("--"+"********"+"--"+"\r\n"); 			   
			      dos.flush();  
				  dos.close();
				  // Reading the response code sends the request and blocks until the status
				  // arrives.
				  int res = conn.getResponseCode();
				  LogUtils.i("\n响应结果res:"+res);
			      if (res == 200) { 
			    	 
			          BufferedInputStream input = new BufferedInputStream(conn.getInputStream());
			            ByteArrayOutputStream output = new ByteArrayOutputStream();
			            int c;
			            while ( (c = input.read()) != -1) {
			              output.write(c);
			            }
			            String jsonData = new String(output.toByteArray(),
			                  CHARSET_ENCODING);
			            LogUtils.i("\n响应结果:"+jsonData);
						input.close();
						output.close();
			            return jsonData;
		          }
		      }
		}catch (MalformedURLException e) {  
			e.printStackTrace();  
		} catch (IOException e) {  
			e.printStackTrace();  
		} finally {
			// Runs on every path, including the early null returns and uncaught runtime
			// exceptions.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}
	/**
	 * Each entry except "resource" becomes one part. For example, key "id" with value "7" writes
	 * "--********", "Content-Disposition:form-data;name="id"", a blank line, then "7", each ending
	 * in CRLF. Values are cast to String, so any other type throws ClassCastException, and a null
	 * value is written as "null".
	 */
	private static void addFormField(Map<String, Object> params, DataOutputStream dos) {
		/********** 构造表单字段内容 **********/
		StringBuilder sb = new StringBuilder(); 
		Iterator<String> it = params.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			if (key.equals("resource")) {//resource存放的是图片字节，不作为表单字段
				continue;
			}
			String value = (String) params.get(key);
			
		sb.append("--").append("********").append("\r\n");  
		sb.append("Content-Disposition:form-data;name=\"").append(key).append("\"").append("\r\n");  
		sb.append("\r\n");  
		sb.append(value+"\r\n");
		}
		
		try {
			// writeBytes keeps only the low eight bits of each char, so only characters up to
			// U+00FF reach the server unchanged.
			dos.writeBytes(sb.toString());
		} catch (IOException e) {
			// Wrapped as unchecked, so a write failure here escapes doResouseReq's IOException
			// catch and reaches the caller.
			throw new RuntimeException(e);
		}
	}
	/**
	 * The part is always named uploadFile with filename a.jpg and type image/jpeg, whatever format
	 * the bytes are in.
	 */
	private static void addImageContent(byte[] imgBytes, DataOutputStream dos) {
		//无图片要发送的话，下面不用执行了
		if(imgBytes==null||imgBytes.length<=0){
			return;
		}
		/********** 拼接图片文件信息，用于后台接收分辨处理 **********/	  
		StringBuilder split = new StringBuilder();  
		split.append("--").append("********").append("\r\n");  
		split.append("Content-Disposition: form-data; name=\"").append("uploadFile")  
		  .append("\"; filename=\"").append("a.jpg").append("\"\r\n");  
		split.append("Content-Type: image/jpeg\r\n");  
		/********** 拼接图片文件的流 **********/  
		split.append("\r\n");  
		try {
			dos.writeBytes(split.toString());   
			dos.write(imgBytes, 0, imgBytes.length);   
			// The trailing CRLF separates the image bytes from the closing boundary written by
			// doResouseReq.
			dos.writeBytes("\r\n");  
		} catch (IOException e) {
			throw new RuntimeException(e);
		} 
	}
}
