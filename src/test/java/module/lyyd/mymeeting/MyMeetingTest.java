/*
 * Fills the meeting stub from a template dated from the day of the run. @THIS is a day of the
 * current week, @WT its weekday number, and @LATER a day two weeks ahead with its weekday @WL.
 * Tests check the list's colour bar and status icon, and that times and the blue mark do not stay
 * on rows reused while scrolling. Several tests first edit the stub tables the server reads, then
 * open the screen. The last test calls MyMeetingRemoteDaoImpl directly for details and for
 * changing a meeting's isJoin flag.
 */
package module.lyyd.mymeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.pelnevel.android.lyyd.app.R;

import java.io.File;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.DatedStub;
import module.lyyd.mymeeting.data.MyMeetingRemoteDaoImpl;
import module.lyyd.mymeeting.entity.DetailInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testutil.AppTest;

@Config(qualifiers = "w360dp-h780dp")
public class MyMeetingTest extends AppTest {
	private final LocalDate today = LocalDate.now();
	/** a day of the current week (Monday to Sunday) that the list marks: today, or Saturday on a Sunday */
	private final LocalDate thisWeek = today.getDayOfWeek() == DayOfWeek.SUNDAY ? today.minusDays(1) : today;

	@Override
	protected File dataDir() {
		try {
			// Fourteen days ahead is never in the current week, so that meeting is listed grey.
			LocalDate later = today.plusDays(14);
			// Weekday numbers run from Monday 1 to Sunday 7.
			return DatedStub.write("meeting.json", "/module/lyyd/meeting-tables.json", Map.of("@THIS", thisWeek.toString(),
					"@WT", "" + thisWeek.getDayOfWeek().getValue(), "@LATER", later.toString(), "@WL", "" + later.getDayOfWeek().getValue()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The picture of an ImageView in the list row showing the text. */
	private int picture(String rowText, int id) {
		View v = device.find(rowText);
		// Stops at the row, the direct child of the ListView, and looks up the image inside it.
		while (!(v.getParent() instanceof ListView)) {
			v = (View) v.getParent();
		}
		// Gives the id of the resource the drawable was made from.
		return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsMeetingsToAttendThenAttended() {
		device.start(MyMeetingListVC.class, entry(MyMeetingListVC.class, "我的会议", "anonymous"));
		// The weekday number minus one indexes the characters, so Wednesday, 3, gives 三 and the
		// label 周 then 三 on a new line.
		String weekday = "一二三四五六日".charAt(thisWeek.getDayOfWeek().getValue() - 1) + "";
		assertTrue(device.texts().containsAll(List.of("我的会议", "周\n" + weekday, "本周例会", "301会议室", thisWeek + " 09:00 至",
				thisWeek + " 11:00", "下月研讨会", "待确认会议", "请假会议")));
		// The current week's meeting is blue; the one two weeks ahead is grey.
		assertEquals(R.drawable.mymeeting_bg_blue, picture("本周例会", R.id.color_line));
		assertEquals(R.drawable.mymeeting_bg_gray, picture("下月研讨会", R.id.color_line));
		assertEquals(R.drawable.join_icon, picture("本周例会", R.id.item_status));
		assertEquals(R.drawable.unconfirm_icon, picture("待确认会议", R.id.item_status));
		assertEquals(R.drawable.nonparticipator, picture("请假会议", R.id.item_status));
		device.tap("已参加");
		// 2026-11-20 is a Friday, hence 周 then 五.
		assertTrue(device.texts().containsAll(List.of("周\n五", "往期总结会", "2026-11-20 09:00 至")));
		assertEquals(R.drawable.joined_icon, picture("往期总结会", R.id.item_status));
	}

	@Test
	public void meetingWithoutEndTimeShowsNoOtherMeetingsTimesAfterScrolling() {
		// The first meeting is taken out, loses its end time, and goes back at the end after 12
		// copies of the new first entry, so it only shows in a row reused after scrolling.
		JSONArray toJoin = server.tables("meeting").getJSONArray("toJoin");
		JSONObject noEnd = (JSONObject) toJoin.remove(0);
		noEnd.remove("edtm");
		for (int i = 0; i < 12; i++) {
			JSONObject m = (JSONObject) toJoin.getJSONObject(0).clone();
			m.put("meetingTopic", "例会" + i);
			toJoin.add(m);
		}
		toJoin.add(noEnd);
		device.start(MyMeetingListVC.class, entry(MyMeetingListVC.class, "我的会议", "anonymous"));
		// At most 8 swipes, stopping once the meeting is on screen.
		for (int i = 0; i < 8 && device.find("下月研讨会") == null; i++) {
			device.swipe("up"); // rows that scroll off are reused for the rows coming in
		}
		View row = device.find("下月研讨会");
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		// A meeting without an end time must show both time fields empty, not times left by the
		// row's earlier meeting.
		assertEquals("", ((TextView) row.findViewById(R.id.item_Starttime)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.item_Endtime)).getText().toString());
	}

	@Test
	public void onlyThisWeeksMeetingKeepsTheBlueMarkAfterScrolling() {
		JSONArray toJoin = server.tables("meeting").getJSONArray("toJoin");
		toJoin.add(0, toJoin.remove(1)); // 本周例会 first, the rest later
		for (int i = 0; i < 12; i++) {
			// The copies are of the entry that now follows 本周例会, so each must be grey.
			JSONObject m = (JSONObject) toJoin.getJSONObject(1).clone();
			m.put("meetingTopic", "后续会议" + i);
			toJoin.add(m);
		}
		device.start(MyMeetingListVC.class, entry(MyMeetingListVC.class, "我的会议", "anonymous"));
		for (int i = 0; i < 8; i++) {
			device.swipe("up"); // the row that showed 本周例会 is reused for a later meeting
		}
		int shown = 0;
		for (int i = 0; i < 12; i++) {
			if (device.find("后续会议" + i) != null) {
				// Each later meeting still on screen must be grey; the topic is the failure
				// message.
				assertEquals("后续会议" + i, R.drawable.mymeeting_bg_gray, picture("后续会议" + i, R.id.color_line));
				shown++;
			}
		}
		// At least one copy must have been checked, or the loop proved nothing.
		assertTrue(shown > 0);
	}

	@Test
	public void joinedMeetingWithoutStartTimeIsListedGrey() {
		// Entry 1 is 本周例会; without its start time it is listed grey though its end is this week.
		server.tables("meeting").getJSONArray("toJoin").getJSONObject(1).remove("sttm");
		device.start(MyMeetingListVC.class, entry(MyMeetingListVC.class, "我的会议", "anonymous"));
		assertTrue(device.texts().containsAll(List.of("本周例会", thisWeek + " 11:00", "下月研讨会")));
		assertEquals(R.drawable.mymeeting_bg_gray, picture("本周例会", R.id.color_line));
	}

	@Test
	public void detailsAndFlagChangeAsPublicCalls() throws Exception {
		// A null handler; each call returns its result directly.
		MyMeetingRemoteDaoImpl dao = new MyMeetingRemoteDaoImpl(null, RuntimeEnvironment.getApplication(), "mobileapi", "protect", "meeting");
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("userName", "anonymous");
		p.put("joinId", "T1");
		DetailInfo toJoin = dao.getToJoinDetail(p);
		assertEquals("本周例会", toJoin.getMeetingTopic());
		// A meeting to attend has its sign flag, here 0; an attended one has none, so null.
		assertEquals("0", toJoin.getIsSign());
		assertEquals("13900000001", toJoin.getMeetingContactsTel());
		assertEquals("议程", toJoin.getAttachment().get(0).getMc());
		assertEquals("/files/b.txt", toJoin.getAttachment().get(1).getDz());
		p.put("joinId", "J1");
		DetailInfo joined = dao.getJoinedDetail(p);
		assertEquals("往期总结会", joined.getMeetingTopic());
		assertEquals(1, joined.getAttachment().size());
		assertNull(joined.getIsSign());
		p.put("joinId", "T1");
		p.put("isJoin", "0");
		// Setting isJoin to 0 returns the new value and writes it into the stub row of T1.
		assertEquals("0", dao.ChangeFlag(p).getValue());
		assertEquals("0", server.tables("meeting").getJSONArray("toJoin").getJSONObject(1).getString("isJoin"));
		p.put("joinId", "X9");
		// An unknown id gives null.
		assertNull(dao.ChangeFlag(p));
	}
}
