/*
 * Tests the message service on a fixture of three messages, m1, m2 and m3, where m1 and one other
 * are unread. Every test builds a fresh service with a null first argument and the Robolectric
 * application. State therefore persists only in the data the service reads. A delete or a
 * mark-read is checked by a later list or unread-count query rather than by the call's own return
 * value alone.
 */
package com.pelnevel.android.lyyd.app.services.MyMessage;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.pelnevel.android.lyyd.app.bean.MessageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTest;

public class MyMessageBLImplTest extends AppTest {

	private MyMessageBLImpl service() {
		return new MyMessageBLImpl(null, RuntimeEnvironment.getApplication());
	}

	/**
	 * Always puts userid "zhangsan" first, then reads kv as alternating key and value. For
	 * example, user("msgid", "m1") gives {userid=zhangsan, msgid=m1}. An odd number of arguments
	 * throws ArrayIndexOutOfBoundsException at kv[i + 1].
	 */
	private static Map<String, Object> user(String... kv) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userid", "zhangsan");
		for (int i = 0; i < kv.length; i += 2) {
			map.put(kv[i], kv[i + 1]);
		}
		return map;
	}

	/** The list fills msgId and the two authentication fields that a local save writes back under the reply's names. */
	@Test
	public void messageListKeepsIdsAndAuthFieldsForSaving() {
		// With start "0" and size "-1" this query returns all three fixture messages; the second
		// one is the library notice.
		List<MessageInfo> list = service().getMessageList(user("sid", "", "sm", "", "keyword", "", "start", "0", "size", "-1"));
		assertEquals(3, list.size());
		MessageInfo library = list.get(1);
		assertEquals("图书馆开放时间调整", library.getTitle());
		ContentValues row = library.toContentValues();
		// The saved row keeps the message id under "msgId" and the two auth fields under the
		// reply's names, li_au_t and li_is_au.
		assertEquals("m2", row.getAsString("msgId"));
		assertEquals("sso", row.getAsString("li_au_t"));
		assertEquals("1", row.getAsString("li_is_au"));
	}

	@Test
	public void deleteSeveralMessages() {
		// The two ids are joined by "+" into one call; the list afterwards holds only m2.
		assertEquals("Success", service().delete(user("msgid", "m1+m3")));
		List<MessageInfo> left = service().getMessageList(user("size", "-1"));
		assertEquals(1, left.size());
		assertEquals("m2", left.get(0).getMsgId());
	}

	@Test
	public void unreadCount() {
		assertEquals("2", service().getIsRead(user()));
	}

	@Test
	public void markRead() {
		assertEquals("Success", service().updateIsRead(user("msgid", "m1")));
		// The unread count drops from 2 to 1, so m1 was one of the unread messages.
		assertEquals("1", service().getIsRead(user()));
	}
}
