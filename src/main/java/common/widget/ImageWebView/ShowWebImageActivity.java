/*
 * Full-screen viewer for one web image. onCreate starts LoadImageTask with the "image" extra; the
 * task downloads and decodes it off the main thread, then shows it or an error tip. Tapping the
 * image closes the screen.
 */
package common.widget.ImageWebView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

import common.net.HttpClientManager;

import java.io.InputStream;

/**
 * Title: 正文图片全屏查看 <BR>
 * 显示 extra "image" 地址的图片, 点图片返回.
 */
public class ShowWebImageActivity extends Activity {
	private ImageView imageView;
	private TextView tipText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_webimage);
		imageView = (ImageView) findViewById(R.id.show_webimage_imageview);
		tipText = (TextView) findViewById(R.id.show_webimage_tip);
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// A missing extra arrives as null, which the task turns into the error text.
		new LoadImageTask().execute(getIntent().getStringExtra("image"));
	}

	private class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... urls) {
			if (urls[0] == null) {
				return null;
			}
			try {
				HttpResponse response = HttpClientManager.getHttpClient().execute(new HttpGet(urls[0]));
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					// The rejected body is consumed to free the shared client's connection.
					response.getEntity().consumeContent();
					return null;
				}
				InputStream in = response.getEntity().getContent();
				try {
					// decodeStream returns null for data that is not an image, so the error text
					// shows.
					return BitmapFactory.decodeStream(in);
				} finally {
					// The stream is closed even when decoding throws.
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				// The tip stays visible until an image is actually shown.
				tipText.setVisibility(View.GONE);
			} else {
				tipText.setText(R.string.load_error);
			}
		}
	}
}
