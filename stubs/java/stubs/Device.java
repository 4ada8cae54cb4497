/*
 * STAND-IN for a phone: drives the app's Activities under Robolectric (the app's host here). It holds
 * no app logic: it starts screens, waits for their requests, reads the visible texts, taps, types,
 * swipes, calls a web page's script interface, goes back and draws screenshots. Used by the start
 * command (DeviceRunner) and by the tests.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

public class Device {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** The last intent the app sent to another app (no component, e.g. a file viewer), or null. */
	private Intent outside;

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
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				start(cls, next);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		} else if (next != null) {
			outside = next;
			followStartedActivity();
		} else if (a.isFinishing() && stack.size() > 1) {
			stack.remove(stack.size() - 1).pause().stop().destroy();
			stack.get(stack.size() - 1).resume();
			idle();
		}
	}

	/** The last intent sent to another app (e.g. ACTION_VIEW of a file), or null. */
	public Intent outside() {
		return outside;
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

	/**
	 * Taps the view showing the text: the nearest clickable view takes the click (a row with its own
	 * click listener too, as on a phone), else the list row gets an item click.
	 */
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

	/** Types into the EditText with that id name. */
	public void type(String idName, String text) {
		Activity a = current();
		int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
		EditText e = (EditText) root().findViewById(id);
		e.setText(text);
		idle();
	}

	/**
	 * Swipes a finger down (pull down) or up (scroll on) over the middle of the screen; the finger
	 * holds still before it lifts, so nothing flings on.
	 */
	public void swipe(boolean down) {
		View screen = current().getWindow().getDecorView();
		float x = screen.getWidth() / 2f;
		float from = screen.getHeight() * (down ? 0.2f : 0.85f);
		float to = screen.getHeight() * (down ? 0.85f : 0.15f);
		long t0 = 1000;
		long t = t0;
		touch(screen, t0, t, MotionEvent.ACTION_DOWN, x, from);
		for (int i = 1; i <= 20; i++) {
			t += 16;
			touch(screen, t0, t, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 20);
		}
		t += 300;
		touch(screen, t0, t, MotionEvent.ACTION_MOVE, x, to);
		touch(screen, t0, t + 10, MotionEvent.ACTION_UP, x, to);
		idle();
	}

	private static void touch(View screen, long downTime, long time, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(downTime, time, action, x, y, 0);
		screen.dispatchTouchEvent(e);
		e.recycle();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Does what a page's script does when it calls the app: calls method(arg) of the JavaScript
	 * interface object registered on the screen's WebView; "{img}" in arg is the address of the
	 * first picture of the loaded page.
	 */
	public void js(String object, String method, String arg) throws Exception {
		WebView web = findWeb(current().getWindow().getDecorView());
		if (web == null) {
			throw new IllegalStateException("no web page on the screen");
		}
		Object bridge = shadowOf(web).getJavascriptInterface(object);
		if (bridge == null) {
			throw new IllegalStateException("no script interface " + object);
		}
		if (arg.contains("{img}") && shadowOf(web).getLastLoadDataWithBaseURL() != null) {
			Matcher m = Pattern.compile("<img[^>]*src=\"([^\"]*)\"").matcher(shadowOf(web).getLastLoadDataWithBaseURL().data);
			arg = arg.replace("{img}", m.find() ? m.group(1) : "");
		}
		Method call = bridge.getClass().getMethod(method, String.class);
		call.setAccessible(true);
		call.invoke(bridge, arg);
		idle();
	}

	private static WebView findWeb(View v) {
		if (v instanceof WebView && v.getVisibility() == View.VISIBLE) {
			return (WebView) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				WebView w = findWeb(g.getChildAt(i));
				if (w != null) {
					return w;
				}
			}
		}
		return null;
	}

	/** Back: closes the dialog on top, else sends the back key to the screen. */
	public void back() {
		Dialog d = dialog();
		if (d != null) {
			d.dismiss();
		} else {
			Activity a = current();
			// key down then key up through the window, as a phone delivers them: a screen that does
			// not take the key itself gets the default back (on key up)
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		idle();
	}

	/** Taps the visible picture button (an ImageView without text) that shows the drawable with that name. */
	public void tapImage(String drawableName) {
		Activity a = current();
		int id = a.getResources().getIdentifier(drawableName, "drawable", a.getPackageName());
		View v = id == 0 ? null : findImage(root(), a.getResources().getDrawable(id, null).getConstantState());
		if (v == null) {
			throw new IllegalStateException("no visible picture: " + drawableName);
		}
		v.performClick();
		idle();
	}

	private static View findImage(View v, android.graphics.drawable.Drawable.ConstantState state) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof android.widget.ImageView) {
			android.graphics.drawable.Drawable d = ((android.widget.ImageView) v).getDrawable();
			if (d != null && state.equals(d.getConstantState())) {
				return v;
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = findImage(g.getChildAt(i), state);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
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
