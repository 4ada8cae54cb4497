/*
 * Asks the dormitory record screen for a student number that the dormitory_nodetail data set has
 * no record for. The screen must show the service error text, keep the record block hidden and
 * leave the roommate list without rows.
 */
package module.lyoayd.dormitory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.app.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTest;

/** A server that holds no record for the student but would list roommates for anyone. */
public class DormitoryDetailMissingTest extends AppTest {
	@Override
	protected File dataDir() {
		// Switches the server to the dormitory_nodetail data set for every test in this class,
		// instead of the default data.
		return new File("src/test/resources/dormitory_nodetail");
	}

	@Test
	public void missingDetailShowsServiceErrorAndAsksNoRoommates() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DormitoryDetailVC.class);
		intent.putExtra("userName", "anonymous");
		intent.putExtra("xh", "99999999");
		DormitoryDetailVC screen = device.start(DormitoryDetailVC.class, intent);
		assertTrue(device.texts().contains("服务器错误，请稍后再试"));
		assertEquals(View.GONE, screen.findViewById(R.id.dormitory_detail_has_linear).getVisibility());
		// Zero children means no roommate row was added, even though this data set would list
		// roommates for any request.
		assertEquals(0, ((LinearLayout) screen.findViewById(R.id.dormitory_detail_info2_linear)).getChildCount());
	}
}
