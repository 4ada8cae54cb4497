package common.imageload.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.pelnevel.android.lyyd.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTest;

public class ImageLoaderTest extends AppTest {

	/** A view reused for a picture that fails keeps the default, not the earlier picture that arrives later. */
	@Test
	public void reusedViewKeepsDefaultWhenItsPictureFails() {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication(), false);
		loader.DisplayImage("/files/interest_paint.png?reused", view, false, true, R.drawable.no_photo);
		loader.DisplayImage("/files/missing.png", view, false, true, R.drawable.no_photo);
		device.idle();
		assertEquals(R.drawable.no_photo, shadowOf(view.getDrawable()).getCreatedFromResId());
	}
}
