/*
 * Downloads a file by HTTP POST on a background thread into a per-module folder, shows progress in
 * a DownloadDialog and reports the outcome on the UI thread. doInBackground sends the form fields
 * with the WebView cookie for the base URL and reads one reply to look for a server error JSON. It
 * then posts again and streams the body to the file, publishing whole-percent progress. errorCode,
 * set on the worker thread, picks the toast text in onPostExecute. On success the file is
 * registered for cache cleanup, and the handler, if given, receives the URL and local path.
 */
package common.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.pelnevel.android.lyyd.app.R;

import common.core.Constants;
import common.net.Result;
import common.net.ResultObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadAsyncTask extends AsyncTask<Object, Integer, Integer> {

	private static final int RESULT_OK = 0; // 下载成功

	private static final int RESULT_ERROR = -1;// 下载失败
	protected final String TAG = getClass().getSimpleName();

	/**
	 * Each task keeps its own module's folder, so overlapping tasks of different modules do not
	 * change each other's.
	 */
	public String savePath;// 文件的存放的文件夹地址
	private InputStream inputStream;// 输入流
	private int currentProgress = 0;// 上次返回的进度值
	private String fileName;// 要下载的文件名称
	/**
	 * Set true only in onPostExecute after a successful download.
	 */
	public boolean done = false;// 判断是否下载完成
	/**
	 * 1 for an IOException, 2 for a missing base URL or a session-key error, otherwise 0;
	 * onPostExecute reads it and resets it to 0.
	 */
	private int errorCode = 0;
	private Context context;
	private Handler handler;
	private String fileUrl;
	/**
	 * Created in onPreExecute, which runs before onProgressUpdate and onPostExecute use it.
	 */
	DownloadDialog dialog;

	/**
	 * savePath ends with "/" so that savePath + fileName forms the full file path.
	 */
	public DownLoadAsyncTask(Context context, String module) {
		this.context = context;
		savePath = Constants.ATTMENT_PATH + "/" + module + "/";
	}

	public DownLoadAsyncTask(Context context, String module, Handler handler) {
		this.context = context;
		this.handler = handler;
		savePath = Constants.ATTMENT_PATH + "/" + module + "/";
	}

	/**
	 * params must hold the URL at index 0, the file name at 1 and a List<NameValuePair> of form
	 * fields at 2; a missing entry throws, which is caught and ends with RESULT_ERROR and
	 * errorCode 0.
	 */
	@Override
	protected Integer doInBackground(Object... params) {

		Log.d(TAG, "#####doInBackground######");
		Log.e(TAG, "doInBackground--" + Thread.currentThread().getName());
		FileOutputStream fileOut = null;// 文件输出流
		File f = null;// 要下载的文件
		HttpClient httpClient = null;
		try {
			String url = params[0].toString();
			fileUrl = url;// 下载地址原样交给handler, 与附件的地址比较

			if (!TextUtils.isEmpty(url)) {
				url = url.trim();
			}
			// HttpPost parses its argument as a URI, which rejects spaces and these brackets, so
			// they are percent-encoded; "a b[1].doc" becomes "a%20b%5B1%5D.doc".
			url = url.replaceAll(" ", "%20").replaceAll("\\[", "%5B").replaceAll("\\]", "%5D").replaceAll("\\<", "%3C")
					.replaceAll("\\>", "%3E").replaceAll("\\{", "%7B").replaceAll("\\}", "%7D");
			this.fileName = params[1].toString();
			{
				Log.e("fileName=", fileName);
				// The file is created before any request, so a failed download leaves an empty or
				// partial file that onPostExecute deletes.
				f = createFile(savePath, fileName);
				fileOut = new FileOutputStream(f);
			}
			List<NameValuePair> nvps = (List<NameValuePair>) params[2];
			// 超时
			int CONNECTION_TIMEOUT = 60 * 1000;
			int SO_TIMEOUT = 60 * 1000;

			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECTION_TIMEOUT); // 连接超时
			HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);// 读取超时

			httpClient = new DefaultHttpClient(httpParameters);
			System.out.println("url=" + url);
			HttpPost post = new HttpPost(url);

			HttpEntity entity = new UrlEncodedFormEntity(nvps, "UTF-8");
			post.setEntity(entity);
			CookieSyncManager.createInstance(context); // 创建实例
			CookieManager cookieManager = CookieManager.getInstance();
			String cookieString = cookieManager.getCookie(Constants.BASE_URL);
			// Sends the cookies WebView holds for BASE_URL so the server sees the logged-in
			// session.
			post.setHeader("Cookie", cookieString);
			
			if(null== Constants.BASE_URL){
				errorCode = 2;
				return RESULT_ERROR;
			}
					

			// This first request is read fully into memory only to detect an error reply; its body
			// is then dropped and the same post is sent again for the download.
			HttpResponse checkResponse = httpClient.execute(post);
			HttpEntity checkEntity = checkResponse.getEntity();
			InputStream checkStream = checkEntity.getContent();
			String data = new String(toByteArray(checkStream), "UTF-8");

			// 处理error消息返回: 只有能读成结果的JSON回复(以'{'开头且含"code")是服务器的错误消息, 文件内容里的"code"不算
			ResultObject error = data.trim().startsWith("{") && data.contains("code") ? Result.getResult(data) : null;
			// Only the session-key message broadcasts the update intent and sets errorCode 2; any
			// other error reply keeps errorCode 0.
			if (error != null) {
				if ("session_key错误".equals(error.getMsg())) {
					Intent intent = new Intent("cn.lyyd.android.intent.sessionkey_update");
					context.sendBroadcast(intent);
					errorCode = 2;
				}
				checkStream.close();
				return RESULT_ERROR;
			}
			checkStream.close();
			
			// Only a 200 status is downloaded; any other status falls through to RESULT_ERROR with
			// errorCode 0.
			HttpResponse response = httpClient.execute(post);
			int stateCode = response.getStatusLine().getStatusCode();
			System.out.println("stateCode=" + stateCode);
			if (stateCode == HttpStatus.SC_OK) {// Http 200
				HttpEntity httpEntity = response.getEntity();
				byte buffer[] = new byte[2048];// 保存读取到的字节
				long contentLength = httpEntity.getContentLength();// 要下载的文件的总长度
				Log.d(TAG, "contentLength=" + contentLength);
				// An unknown length (-1) is replaced with a fixed positive estimate so the
				// percentage division works, so progress is only approximate then.
				if (contentLength < 0) {
					contentLength = 3845038L;
				}
				// Only a declared length of 0 still reaches this check.
				if (contentLength <= 0) {
					return RESULT_ERROR;
				}
				int alreadyDownloadLength = 0;// 已下载的文件长度
				inputStream = httpEntity.getContent();// 得到输入流
				// 内容较短时先读一次，检查是否为错误json
				if (contentLength < 1024L) {
					int firstReadLength;
					if ((firstReadLength = inputStream.read(buffer)) >= 0) {
						int progress = (int) (alreadyDownloadLength * 100 / contentLength);
						alreadyDownloadLength += firstReadLength;
						fileOut.write(buffer, 0, firstReadLength);// 写到本地
						fileOut.flush();
						if (progress > currentProgress) {
							currentProgress = progress;
							publishProgress(progress);
						}
					}
					// Only the bytes of the first read are decoded, since alreadyDownloadLength
					// equals that read's length here.
					String msg = new String(buffer, 0, alreadyDownloadLength, "UTF-8");
					// 只有带"success"的JSON回复是错误消息, 以'{'开头的其他文件(如RTF)照常保存
					if ("{".equals(msg.substring(0, 1)) && msg.contains("\"success\"")) {
						JSONObject o = new JSONObject(msg.replaceAll("\r|\n", " "));
						Log.e("下载文件返回json>>>>>>>>>>>", msg);
						// getBoolean throws if "success" is not a boolean, which ends in
						// RESULT_ERROR; a reply whose success is true is kept as file content.
						if (!o.getBoolean("success")) {// 当成功标识为false的时候直接返回失败
							return RESULT_ERROR;
						}
					}

				}
				int len;
				while ((len = inputStream.read(buffer)) >= 0) {// 循环读输入流
					// Progress uses the bytes counted before this chunk. With a length of 2048
					// read as two 1024-byte chunks, the first gives 0 (not published) and the
					// second gives 50; onPostExecute then sets the bar to 100.
					int progress = (int) (alreadyDownloadLength * 100 / contentLength);
					alreadyDownloadLength += len;
					fileOut.write(buffer, 0, len);// 写到本地
					fileOut.flush();
					if (progress > currentProgress) {
						currentProgress = progress;
						publishProgress(progress);
					}
				}
				return RESULT_OK;
			}
		} catch (IOException ex) {
			// IOExceptions include timeouts and the createFile path check; all of them show the
			// first message in onPostExecute.
			errorCode = 1;
			ex.printStackTrace();

		} catch (Exception e) {
			errorCode = 0;
			Log.e("", e.getMessage(), e);
			e.printStackTrace();

		} finally {

			// Runs on every exit, including the early returns, closing the stream, the client's
			// connections and the file.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {

				e.printStackTrace();
				inputStream = null;
			}
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (IOException e) {

					e.printStackTrace();
				}

			}
		}
		return RESULT_ERROR;
	}

	public void show() {

		ToastUtil.showMsg(context, "没有找到SD卡!");

	}

	/*
	 * 在dirPath下创建文件,若目录或文件不存在,则先创建
	 */
	private File createFile(String dirPath, String fileName) throws IOException {
		System.out.println("filePath:" + dirPath + fileName);
		File dir = new File(dirPath);// 创建保存目录
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dirPath, fileName);// 创建文件
		// A name that resolves outside dirPath, such as "../x", throws before any file is created.
		if (!isInsideDir(dir, file)) {
			throw new IOException("Invalid file name: " + fileName);
		}
		if (!file.exists()) {
			file.createNewFile();
		}
		return file;// 文件保存路径
	}

	/**
	 * The trailing separator stops a sibling from matching: for base "/a/b/", "/a/bc/f" fails
	 * while "/a/b/f" passes.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Runs on the UI thread. When the dialog's stopLine is set, it deletes the partial file and
	 * cancels with interrupt. The isCancelled check stops a repeat, and after cancel AsyncTask
	 * skips onPostExecute.
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		int progress = values[0];
		Log.d(TAG, "#####onProgressUpdate######,progress=" + progress);

		dialog.setProgressBar(progress);
		if (dialog.stopLine && !this.isCancelled()) {
			deleteFile();
			cancel(true);
		}

	}

	/*
	 * 下载task任务取消后,删除相应的文件.
	 */
	private void deleteFile() {
		File file = new File(savePath, fileName);
		try {
			// The path is checked again so only a file inside savePath is removed.
			if (file.exists() && isInsideDir(new File(savePath), file)) {
				file.delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPreExecute() {
		Log.d(TAG, "#####onPreExecute######");

		// Shown before doInBackground starts, and it can't be dismissed by touching outside.
		dialog = new DownloadDialog(context, R.style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (result == RESULT_OK) {
			// 加入缓存管理集合
			CacheFileClearThread.addCacheFile(savePath + fileName);
			done = true;
			dialog.setFileData(fileName, savePath);
			dialog.setProgressBar(100);
		} else {
			String msg = "";
			// Each branch resets errorCode after choosing its message.
			if (errorCode == 1) {
				msg = "没有找到手机sdcard";
				errorCode = 0;
			} else if (errorCode == 2) {
				msg = "请登录";
				errorCode = 0;
			} else {
				msg = "附件不存在";
				errorCode = 0;
			}

			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			ToastUtil.showMsg(context, msg);
			// Removes the file that createFile made, so a failure leaves no partial download.
			deleteFile();
		}

		// The handler is notified only on success, with message code 889 and a Bundle holding
		// fileUrl and filePath.
		if (handler != null && fileUrl != null) {
			if (result == RESULT_OK) {

				Bundle b = new Bundle();
				b.putString("fileUrl", fileUrl);
				b.putString("filePath", savePath + fileName);
				Message msg = handler.obtainMessage(889, b);
				handler.sendMessage(msg);
			}
		}

	}

	/**
	 * Reads the entity as UTF-8, logs it and parses it as JSON; read and parse errors are only
	 * printed.
	 */
	public void showLog(HttpEntity entity) {

		try {

			String data = new String(EntityUtils.toByteArray(entity), "UTF-8");
			Log.e("downLoadAsyncTask", data);
			JSONObject json = new JSONObject(data.replaceAll("\r|\n", " "));
			boolean bool = "true".equals(json.getString("success"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the stream in 4096-byte chunks until read returns -1; it does not close the stream,
	 * so the caller must.
	 */
	public static byte[] toByteArray(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n = 0;
		while (-1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
		}
		return output.toByteArray();
	}

}
