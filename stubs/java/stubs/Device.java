/*
 * STAND-IN for a phone: drives the app's Activities under Robolectric (the app's host here). It holds
 * no app logic: it starts screens, waits for their requests, reads the visible texts, taps, types,
 * goes back and draws screenshots. Used by the start command (DeviceRunner) and by the tests.
 */
package stubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

public class Device {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** the request code each started screen was started with (-1: not for a result) */
	private final Map<Activity, Integer> requestCodes = new IdentityHashMap<Activity, Integer>();

	/** Starts an Activity (as the launcher or another screen would) and waits for its requests. */
	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		return start(cls, intent, -1);
	}

	private <T extends Activity> T start(Class<T> cls, Intent intent, int requestCode) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		stack.add(c);
		requestCodes.put(c.get(), requestCode);
		idle();
		return c.get();
	}

	public Activity current() {
		return stack.get(stack.size() - 1).get();
	}

	/** Runs the main looper until background tasks are done and the screen holds still. */
	public void idle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 20000;
		int quiet = 0;
		while (System.currentTimeMillis() < end && quiet < 4) {
			ShadowLooper.idleMainLooper();
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
			quiet = busy ? 0 : quiet + 1;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
		followStartedActivity();
	}

	/** Opens the Activity that the current screen started, if any. */
	private void followStartedActivity() {
		if (stack.isEmpty()) {
			return;
		}
		Activity a = current();
		Intent next = shadowOf(a).getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			ShadowActivity.IntentForResult asked = shadowOf(a).peekNextStartedActivityForResult();
			int requestCode = -1;
			if (asked != null && asked.intent.filterEquals(next)) {
				requestCode = shadowOf(a).getNextStartedActivityForResult().requestCode;
			}
			closeFinished();
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				start(cls, next, requestCode);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		} else if (a.isFinishing() && stack.size() > 1) {
			closeFinished();
			stack.get(stack.size() - 1).resume();
			idle();
		}
	}

	/** Closes the finished screens on top; one started for a result hands it to the screen below. */
	private void closeFinished() {
		while (stack.size() > 1 && current().isFinishing()) {
			Activity done = stack.remove(stack.size() - 1).pause().stop().destroy().get();
			Integer requestCode = requestCodes.remove(done);
			if (requestCode != null && requestCode >= 0) {
				shadowOf(current()).callOnActivityResult(requestCode, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
			}
		}
	}

	/** The dialog on top of the screen, or null. */
	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** The root view that takes taps: the showing dialog, else the screen. */
	public View root() {
		Dialog d = dialog();
		return d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
	}

	/** Every visible text, screen first, then the showing dialog. */
	public List<String> texts() {
		List<String> out = new ArrayList<String>();
		collect(current().getWindow().getDecorView(), out);
		Dialog d = dialog();
		if (d != null) {
			collect(d.getWindow().getDecorView(), out);
		}
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString().trim();
			if (!t.isEmpty()) {
				out.add(t);
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Finds a visible TextView showing the text or, when empty, the hint (exactly, else containing it). */
	public TextView find(String text) {
		TextView t = find(root(), text, true);
		return t != null ? t : find(root(), text, false);
	}

	private static TextView find(View v, String text, boolean exact) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			// an empty field shows its hint
			String s = (tv.getText().length() == 0 && tv.getHint() != null ? tv.getHint() : tv.getText()).toString().trim();
			if (exact ? s.equals(text) : s.contains(text)) {
				return (TextView) v;
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView t = find(g.getChildAt(i), text, exact);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Taps the view showing the text: a list row gets an item click, else the nearest clickable view. */
	public void tap(String text) {
		TextView t = find(text);
		if (t == null) {
			throw new IllegalStateException("no visible text: " + text);
		}
		View v = t;
		while (v != null) {
			ViewParent p = v.getParent();
			// as a finger would: the innermost clickable view takes the tap, else the row's list
			if (v.isClickable()) {
				v.performClick();
				break;
			}
			if (p instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) p;
				int pos = list.getPositionForView(v);
				list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
				break;
			}
			v = p instanceof View ? (View) p : null;
		}
		idle();
	}

	/** Scrolls the first list on the screen to its last row (a list that loads the next page there does so). */
	public void scrollToEnd() {
		AbsListView list = firstList(root());
		if (list == null) {
			throw new IllegalStateException("no list on the screen");
		}
		list.setSelection(list.getCount() - 1);
		idle();
	}

	private static AbsListView firstList(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof AbsListView) {
			return (AbsListView) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				AbsListView l = firstList(g.getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/** Types into the EditText with that id name. */
	public void type(String idName, String text) {
		Activity a = current();
		int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
		EditText e = (EditText) root().findViewById(id);
		e.setText(text);
		idle();
	}

	/** Back: closes the dialog on top, else sends the back key to the screen. */
	public void back() {
		Dialog d = dialog();
		if (d != null) {
			d.dismiss();
		} else {
			Activity a = current();
			KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			if (!a.onKeyDown(KeyEvent.KEYCODE_BACK, down)) {
				a.onBackPressed();
			}
		}
		idle();
	}

	/** Draws the screen (and the dialog on top) to a PNG file. */
	public void screenshot(File png) throws Exception {
		View screen = current().getWindow().getDecorView();
		int w = Math.max(1, screen.getWidth());
		int h = Math.max(1, screen.getHeight());
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(Color.WHITE);
		screen.draw(canvas);
		Dialog d = dialog();
		if (d != null) {
			View dv = d.getWindow().getDecorView();
			canvas.drawColor(0x66000000);
			canvas.save();
			canvas.translate(Math.max(0, (w - dv.getWidth()) / 2f), Math.max(0, (h - dv.getHeight()) / 2f));
			dv.draw(canvas);
			canvas.restore();
		}
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
