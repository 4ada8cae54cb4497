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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

public class Device {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** per screen on the stack: the request code the screen below started it with for a result, else -1 */
	private final List<Integer> requestCodes = new ArrayList<Integer>();

	/** Starts an Activity (as the launcher or another screen would) and waits for its requests. */
	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		return start(cls, intent, -1);
	}

	private <T extends Activity> T start(Class<T> cls, Intent intent, int requestCode) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		stack.add(c);
		requestCodes.add(requestCode);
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
			// the phone's clock runs on (250 ms a round), so animations such as a pager settling end
			ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
			frame();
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

	private Bitmap frameBitmap;

	/** Draws the screen once, as the phone does each frame (scrolling views move on while drawn). */
	private void frame() {
		if (stack.isEmpty()) {
			return;
		}
		View screen = current().getWindow().getDecorView();
		if (screen.getWidth() > 0 && screen.getHeight() > 0) {
			if (frameBitmap == null || frameBitmap.getWidth() != screen.getWidth() || frameBitmap.getHeight() != screen.getHeight()) {
				frameBitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			}
			screen.draw(new Canvas(frameBitmap));
		}
	}

	/** Opens the Activity that the current screen started, if any. */
	private void followStartedActivity() {
		if (stack.isEmpty()) {
			return;
		}
		Activity a = current();
		ShadowActivity.IntentForResult forResult = shadowOf(a).peekNextStartedActivityForResult();
		Intent next = shadowOf(a).getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				start(cls, next, forResult != null && forResult.intent == next ? forResult.requestCode : -1);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		} else if (a.isFinishing() && stack.size() > 1) {
			stack.remove(stack.size() - 1).pause().stop().destroy();
			int requestCode = requestCodes.remove(requestCodes.size() - 1);
			if (requestCode >= 0) {
				// the screen below started this one for a result: hand it over
				shadowOf(current()).callOnActivityResult(requestCode, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
			}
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
				View c = g.getChildAt(i);
				// a child scrolled sideways out of its parent (e.g. another page of a pager) is not seen
				if (g.getWidth() == 0 || c.getWidth() == 0 || (c.getRight() > g.getScrollX() && c.getLeft() < g.getScrollX() + g.getWidth())) {
					collect(c, out);
				}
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

	/** Taps the view showing the text: a list row gets an item click, else the nearest clickable view. */
	public void tap(String text) {
		TextView t = find(text);
		if (t == null) {
			throw new IllegalStateException("no visible text: " + text);
		}
		View v = t;
		while (v != null) {
			ViewParent p = v.getParent();
			if (p instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) p;
				int pos = list.getPositionForView(v);
				list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
				break;
			}
			if (v.isClickable()) {
				v.performClick();
				break;
			}
			v = p instanceof View ? (View) p : null;
		}
		idle();
	}

	/** Types into the EditText with that id name, else into the visible EditText whose hint is that name. */
	public void type(String idName, String text) {
		Activity a = current();
		int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
		EditText e = id != 0 ? (EditText) root().findViewById(id) : null;
		e = e != null ? e : byHint(root(), idName);
		e.setText(text);
		idle();
	}

	private static EditText byHint(View v, String hint) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof EditText && ((EditText) v).getHint() != null && hint.equals(((EditText) v).getHint().toString())) {
			return (EditText) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				EditText e = byHint(((ViewGroup) v).getChildAt(i), hint);
				if (e != null) {
					return e;
				}
			}
		}
		return null;
	}

	/**
	 * A finger drawn slowly (no fling) across the screen: "left" / "right" (sideways, e.g. to the next
	 * or previous page), "down" (pulls a list at its top down) or "up" (scrolls a list towards its end).
	 */
	public void swipe(String direction) {
		Activity a = current();
		View screen = a.getWindow().getDecorView();
		float w = screen.getWidth(), h = screen.getHeight();
		float[] from = { w / 2, h / 2 }, to = { w / 2, h / 2 };
		switch (direction) {
		case "left": from[0] = w * 0.9f; to[0] = w * 0.1f; break;
		case "right": from[0] = w * 0.1f; to[0] = w * 0.9f; break;
		case "down": from[1] = h * 0.3f; to[1] = h * 0.95f; break;
		case "up": from[1] = h * 0.95f; to[1] = h * 0.05f; break;
		default: throw new IllegalArgumentException("swipe direction: " + direction);
		}
		long t = SystemClock.uptimeMillis();
		int steps = 20;
		for (int i = 0; i <= steps + 1; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			float f = Math.min(i, steps) / (float) steps;
			MotionEvent ev = MotionEvent.obtain(t, t + i * 100L, action, from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f, 0);
			a.dispatchTouchEvent(ev);
			ev.recycle();
		}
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
