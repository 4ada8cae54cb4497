/*
 * Puts images into ImageViews without blocking the main thread. DisplayImage tags the view with
 * its URL, serves a hit from the shared memory cache at once, and otherwise shows the default and
 * starts a LoadTask. The task tries the cache file, then downloads, and hands the bitmap back on
 * the main thread. It stores the bitmap in memory and sets it only if the view's tag still matches
 * the URL.
 */
package common.imageload.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import common.core.Constants;
import common.net.HttpClientManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Title: 图片加载 <BR>
 * 先显示缺省图片, 再在后台下载链接的图片, 下载完在主线程显示. 下载过的图片留在内存缓存里;
 * 构造时 fileCache 为 true 的还存进应用的缓存目录, 以后从文件读. 以"/"开头的链接接在服务器地址后.
 */
public class ImageLoader {
	/**
	 * Static, so every ImageLoader instance shares one cache; sizeOf counts bytes, so the limit is
	 * 4 MiB of bitmap data, not 4M entries.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private final File cacheDir;

	public ImageLoader(Context context, boolean fileCache) {
		// With fileCache false, cacheDir is null and the file steps below are skipped.
		cacheDir = fileCache ? new File(context.getCacheDir(), "images") : null;
	}

	/**
	 * @param onlyCache 只显示已缓存的图片, 不下载
	 * @param showDefault 显示前先放缺省图片
	 * @param defaultResId 缺省图片(没有链接或下载失败时留着)
	 */
	public void DisplayImage(String url, ImageView imageView, boolean onlyCache, boolean showDefault, int defaultResId) {
		// The tag must be set before any load starts, because onPostExecute compares it to decide
		// whether the view still wants this URL.
		imageView.setTag(url);
		imageView.setVisibility(View.VISIBLE);
		// LruCache rejects null keys, so a null URL skips the lookup.
		Bitmap cached = url == null ? null : memoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		if (showDefault) {
			imageView.setImageResource(defaultResId);
		}
		// Nothing to fetch for a blank URL, or for a cache-only request when there is no file
		// cache.
		if (url == null || url.trim().length() == 0 || (onlyCache && cacheDir == null)) {
			return;
		}
		// The thread pool lets several images load in parallel instead of queuing on the serial
		// default executor.
		new LoadTask(url, imageView, onlyCache).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private class LoadTask extends AsyncTask<Void, Void, Bitmap> {
		private final String url;
		private final ImageView imageView;
		private final boolean onlyCache;

		LoadTask(String url, ImageView imageView, boolean onlyCache) {
			this.url = url;
			this.imageView = imageView;
			this.onlyCache = onlyCache;
		}

		@Override
		protected Bitmap doInBackground(Void... none) {
			try {
				// The file name is the URL's hash code, so the same URL always maps to the same
				// cache file.
				File file = cacheDir == null ? null : new File(cacheDir, String.valueOf(url.hashCode()));
				if (file != null && file.exists()) {
					return BitmapFactory.decodeFile(file.getPath());
				}
				if (onlyCache) {
					return null;
				}
				HttpResponse response = HttpClientManager.getHttpClient().execute(
						new HttpGet(url.startsWith("/") ? Constants.BASE_URL + url : url));
				// The body is read in full before the status check, so the entity is consumed for
				// every response.
				byte[] bytes = EntityUtils.toByteArray(response.getEntity());
				if (response.getStatusLine().getStatusCode() != 200) {
					return null;
				}
				// The file is written only after a 200 response, so error pages are never cached.
				if (file != null) {
					cacheDir.mkdirs();
					FileOutputStream out = new FileOutputStream(file);
					out.write(bytes);
					out.close();
				}
				// decodeByteArray returns null for data that is not an image, which leaves the
				// default in place.
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap == null) {
				return;
			}
			// Cached even if the view has moved on, so the next request for this URL is served
			// from memory.
			memoryCache.put(url, bitmap);
			// 行被复用后这个视图可能已改显示别的链接
			if (url.equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
