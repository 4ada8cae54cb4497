/*
 * Downloads one URL into the attachment folder on a background thread and reports the outcome
 * through the Handler. download checks the URL and queues the work; save writes to a ".part" file
 * and renames it only after the full body has arrived.
 */
package common.module.download;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

import common.core.Constants;
import common.net.HttpClientManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Title: 附件下载 <BR>
 * 在后台把一个地址的内容存进下载目录, 结束时给 Handler 发消息: what = {@link #MSG_DOWNLOAD},
 * arg1 = {@link #DOWNLOAD_DONE} (obj = 附件序号) 或 {@link #DOWNLOAD_FAILED}.
 */
public class DownloadManager {
	public static final int MSG_DOWNLOAD = 198749849;
	public static final int DOWNLOAD_DONE = 2;
	public static final int DOWNLOAD_FAILED = 3;

	private final Handler handler;

	public DownloadManager(Handler handler) {
		this.handler = handler;
	}

	/** 附件下载目录 */
	public File getDownloadDir() {
		// Built from ATTMENT_PATH on each call, so a changed path takes effect on the next
		// download.
		return new File(Constants.ATTMENT_PATH);
	}

	/**
	 * 开始下载. 返回 0 = 已开始, 1 = 地址为空.
	 */
	public int download(final String url, final String fileName, final String attachmentId) {
		// An empty or null URL returns 1 at once, and no message is sent.
		if (TextUtils.isEmpty(url)) {
			return 1;
		}
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {
				boolean ok = save(url, fileName);
				// Sent from the worker thread; the Handler delivers it on its own thread, with the
				// attachment id in obj.
				handler.sendMessage(handler.obtainMessage(MSG_DOWNLOAD, ok ? DOWNLOAD_DONE : DOWNLOAD_FAILED, 0, attachmentId));
			}
		});
		// 0 means queued, not finished; the result comes only by message.
		return 0;
	}

	/** 先写到临时文件, 完整收到后才换成目标名字, 失败时不留下文件. */
	private boolean save(String url, String fileName) {
		File dir = getDownloadDir();
		File target = new File(dir, fileName);
		File part = new File(dir, fileName + ".part");
		try {
			// If the folder cannot be made, opening the output stream below throws, and the catch
			// reports failure.
			dir.mkdirs();
			HttpResponse response = HttpClientManager.getHttpClient().execute(new HttpGet(url.trim()));
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				if (response.getEntity() != null) {
					// Consuming the body releases the connection back to the shared pool.
					response.getEntity().consumeContent();
				}
				return false;
			}
			InputStream in = response.getEntity().getContent();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[4096];
				int n;
				// read returns -1 at end of stream, so a 0-byte read keeps looping rather than
				// stopping.
				while ((n = in.read(buffer)) >= 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			// If the rename fails the result is false, and the finished data stays in the .part
			// file.
			return part.renameTo(target);
		} catch (Exception e) {
			e.printStackTrace();
			// Removes the partial file, so a failed download leaves nothing behind.
			part.delete();
			return false;
		}
	}
}
