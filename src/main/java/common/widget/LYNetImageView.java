package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import common.imageload.cache.ImageLoader;

/**
 * 网络图片控件: shows the default picture, then the picture downloaded from the URL (through
 * ImageLoader, which keeps downloaded pictures in memory).
 */
public class LYNetImageView extends ImageView {

	public LYNetImageView(Context context) {
		super(context);
	}

	public LYNetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param memoryCache kept in memory (ImageLoader always does)
	 * @param fileCache also stored in the app's cache folder
	 * @param showDefault the default picture shows until the download arrives
	 * @param defaultResId the default picture (stays when there is no URL or the download fails)
	 */
	public void setImageUrl(String url, boolean memoryCache, boolean fileCache, boolean showDefault, int defaultResId) {
		new ImageLoader(getContext(), fileCache).DisplayImage(url, this, false, showDefault, defaultResId);
	}
}
