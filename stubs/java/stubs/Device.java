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
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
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
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

public class Device {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** Intents the screens started for another app (dialer, browser...), oldest first. */
	public final List<Intent> outside = new ArrayList<Intent>();
	/** the request code each started screen was started with (-1: not for a result) */
	private final Map<Activity, Integer> requestCodes = new IdentityHashMap<Activity, Integer>();
	/** the screens that another covers (stopped) */
	private final Set<Activity> stopped = Collections.newSetFromMap(new IdentityHashMap<Activity, Boolean>());

	/** Starts an Activity (as the launcher or another screen would) and waits for its requests. */
	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		return start(cls, intent, -1);
	}

	private <T extends Activity> T start(Class<T> cls, Intent intent, int requestCode) {
		// as a phone does: the screen below is paused, the new one comes up, then the one below is stopped
		ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		boolean cover = below != null && stopped.add(below.get());
		if (cover) {
			below.pause();
		}
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		if (cover) {
			below.stop();
		}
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
			// the phone's clock moves on too, so short animations (a page sliding in) finish
			ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
			drawFrame();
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

	private Bitmap frame;

	/** Draws the screen as a phone does each frame, so scrolling views move on (a page sliding in). */
	private void drawFrame() {
		if (stack.isEmpty()) {
			return;
		}
		View screen = current().getWindow().getDecorView();
		if (screen.getWidth() > 0 && screen.getHeight() > 0) {
			if (frame == null || frame.getWidth() != screen.getWidth() || frame.getHeight() != screen.getHeight()) {
				frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			}
			screen.draw(new Canvas(frame));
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
		} else if (next != null) {
			outside.add(next);
			followStartedActivity();
		} else if (a.isFinishing() && stack.size() > 1) {
			closeFinished();
			// the screen below comes back to the front: restarted, started, resumed
			ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
			stopped.remove(top.get());
			top.restart().resume();
			idle();
		}
	}

	/** The last intent sent to another app (e.g. ACTION_VIEW of a file), or null. */
	public Intent outside() {
		return outside.isEmpty() ? null : outside.get(outside.size() - 1);
	}

	/** Closes the finished screens on top; one started for a result hands it to the screen below. */
	private void closeFinished() {
		while (stack.size() > 1 && current().isFinishing()) {
			ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
			if (!stopped.remove(c.get())) {
				c.pause().stop();
			}
			Activity done = c.destroy().get();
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
				View c = g.getChildAt(i);
				// a child scrolled sideways out of its parent (e.g. another page of a pager) is not seen
				if (g.getWidth() == 0 || c.getWidth() == 0 || (c.getRight() > g.getScrollX() && c.getLeft() < g.getScrollX() + g.getWidth())) {
					collect(c, out);
				}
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

	/**
	 * Taps the view showing the text: a list row gets an item click (or its own click), else the
	 * nearest clickable view; with no such text, the view with that id name (an icon).
	 */
	public void tap(String text) {
		TextView t = find(text);
		if (t == null) {
			// a button without text (an icon) is tapped by its id name
			int id = current().getResources().getIdentifier(text, "id", current().getPackageName());
			View icon = id == 0 ? null : root().findViewById(id);
			if (icon == null || !icon.isShown()) {
				throw new IllegalStateException("no visible text: " + text);
			}
			icon.performClick();
			idle();
			return;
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
				if (!list.performItemClick(v, pos, list.getItemIdAtPosition(pos)) && v.isClickable()) {
					v.performClick();
				}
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

	/**
	 * Drags a finger across the middle of the screen, slowly and with a stop before lifting it (no
	 * fling): "up" moves the content up (towards later rows), "down", "left", "right" likewise.
	 */
	public void swipe(String direction) {
		View root = current().getWindow().getDecorView();
		float w = root.getWidth(), h = root.getHeight();
		float dx = "left".equals(direction) ? -0.6f * w : "right".equals(direction) ? 0.6f * w : 0;
		float dy = "up".equals(direction) ? -0.4f * h : "down".equals(direction) ? 0.4f * h : 0;
		// a pull down starts below a screen's header, in its list
		float x = (w - dx) / 2, y = dy > 0 ? 0.45f * h : (h - dy) / 2;
		// a finger on the glass puts the window in touch mode (lists then keep no selection)
		root.getViewRootImpl().touchModeChanged(true);
		ShadowLooper.idleMainLooper();
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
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
