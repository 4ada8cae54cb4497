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
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

public class Device {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

	/** Starts an Activity (as the launcher or another screen would) and waits for its requests. */
	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		stack.add(c);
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
			// the phone's clock runs on with the wait, so animations (a pager's slide) come to rest
			ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
			frame(current().getWindow().getDecorView());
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

	/** What drawing a frame does for views that scroll by themselves (a pager settling on its page). */
	private static void frame(View v) {
		v.computeScroll();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				frame(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/** Opens the Activity that the current screen started, if any. */
	private void followStartedActivity() {
		if (stack.isEmpty()) {
			return;
		}
		Activity a = current();
		Intent next = shadowOf(a).getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				start(cls, next);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		} else if (a.isFinishing() && stack.size() > 1) {
			stack.remove(stack.size() - 1).pause().stop().destroy();
			stack.get(stack.size() - 1).resume();
			idle();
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

	/** Finds a visible TextView showing the text (exactly, else containing it). */
	public TextView find(String text) {
		TextView t = find(root(), text, true);
		return t != null ? t : find(root(), text, false);
	}

	private static TextView find(View v, String text, boolean exact) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView) {
			String s = ((TextView) v).getText().toString().trim();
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

	/** Taps the view showing the text: the nearest clickable view (a row with its own listener too), else a list row's item click. */
	public void tap(String text) {
		TextView t = find(text);
		if (t == null) {
			throw new IllegalStateException("no visible text: " + text);
		}
		View v = t;
		while (v != null) {
			ViewParent p = v.getParent();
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

	/**
	 * Drags a finger up or down the middle of the screen: "down" pulls a list down (reload), "up"
	 * pushes it up towards its end (next page).
	 */
	public void swipe(String direction) {
		View root = root();
		float x = root.getWidth() / 2f, h = root.getHeight();
		float y = h * (direction.equals("up") ? 0.9f : 0.4f), dy = h * (direction.equals("up") ? -0.7f : 0.5f);
		long t = SystemClock.uptimeMillis();
		touch(root, MotionEvent.ACTION_DOWN, t, 0, x, y);
		for (int i = 1; i <= 10; i++) {
			touch(root, MotionEvent.ACTION_MOVE, t, i * 20, x, y + dy * i / 10);
		}
		// the finger rests before it lifts, so the content stops where the finger left it (no fling)
		touch(root, MotionEvent.ACTION_MOVE, t, 500, x, y + dy);
		touch(root, MotionEvent.ACTION_UP, t, 510, x, y + dy);
		idle();
	}

	private static void touch(View root, int action, long down, long after, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, down + after, action, x, y, 0);
		root.dispatchTouchEvent(e);
		e.recycle();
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
			// press and release, as a phone does: a screen without its own back handling closes on the release
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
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
