/*
 * Opens the interest list and checks each row's title, brief and picture, with the no_photo
 * default where an item has none. Tapping a row opens OverviewDetailVC with the title, the
 * picture, the brief in quotes and the body in a WebView. An item without a body shows 暂无数据.
 */
package module.lyyd.interest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.app.R;

import java.util.List;

import module.lyyd.overview.OverviewDetailVC;

import org.junit.Test;

import testutil.AppTest;

public class OverviewListVCTest extends AppTest {

	private void openList() {
		device.start(OverviewListVC.class, entry(OverviewListVC.class, "兴趣学习", "anonymous"));
	}

	/** The picture an ImageView shows: the served file is 80x50, the no_photo default is not. */
	private static Bitmap picture(View row, int id) {
		// The cast fails unless the view holds a bitmap drawable.
		return ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void browseShowsTitleBriefAndPicture() {
		openList();
		assertTrue(device.texts().containsAll(List.of("兴趣学习", "合唱团", "每周三晚七点排练，零基础也欢迎", "水彩绘画", "围棋入门")));
		// Two parents up from the title is the row that holds the picture.
		View music = (View) device.find("合唱团").getParent().getParent();
		assertEquals(80, picture(music, R.id.overview_item_img).getWidth());
		// 80 by 50 proves that the served picture was loaded, since the default is not that size.
		assertEquals(50, picture(music, R.id.overview_item_img).getHeight());
		View go = (View) device.find("围棋入门").getParent().getParent();
		ImageView noPicture = (ImageView) go.findViewById(R.id.overview_item_img);
		assertEquals(View.VISIBLE, noPicture.getVisibility());
		// An item with no picture keeps the image visible and shows the no_photo resource.
		assertEquals(R.drawable.no_photo, shadowOf(noPicture.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void openItemShowsTitlePictureQuotedBriefAndBody() {
		openList();
		device.tap("水彩绘画");
		assertEquals(OverviewDetailVC.class, device.current().getClass());
		// On the detail screen the brief is wrapped in double quotes.
		assertTrue(device.texts().containsAll(List.of("水彩绘画", "\"从静物写生开始学水彩\"")));
		View screen = device.current().getWindow().getDecorView();
		assertEquals(80, picture(screen, R.id.overview_detail_img).getWidth());
		WebView body = (WebView) screen.findViewById(R.id.content_layout);
		// The body goes to the WebView through loadDataWithBaseURL, whose last data the shadow
		// records.
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("每周六上午"));
	}

	@Test
	public void itemWithoutBodyShowsNoData() {
		openList();
		device.tap("围棋入门");
		assertTrue(device.texts().containsAll(List.of("围棋入门", "暂无数据")));
		// Without a body, 暂无数据 is shown and the info block is hidden.
		assertEquals(View.GONE, device.current().findViewById(R.id.overview_info).getVisibility());
	}
}
