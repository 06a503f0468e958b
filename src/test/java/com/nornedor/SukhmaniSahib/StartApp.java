/*
 * The class names of started screens are read from explicit intents with reflection, and
 * Robolectric builds each screen in turn.
 */
package com.nornedor.SukhmaniSahib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: `mvn -q test -Dtest=StartApp`. It launches the manifest's
 * launcher activity, waits out its delay, starts the screen it opened and prints that screen's
 * buttons that show on the screen. Not a test; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	/**
	 * The stream flushes on every line and writes UTF-8, so Gurmukhi and Hindi button labels print
	 * intact whatever the platform's default charset.
	 */
	private static final PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher activity comes from the manifest, so no class is named here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity launcher = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
		out.println("Started " + launcher.getClass().getSimpleName());

		Intent next = null;
		// Polls every 100 ms for up to 10 seconds and stops at the first queued intent. The
		// launcher starts its next screen from another thread after a delay, so a single check
		// could come too early.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
			Thread.sleep(100);
			next = shadowOf(app).getNextStartedActivity();
		}
		if (next == null) throw new AssertionError(launcher.getClass().getSimpleName() + " opened no screen");
		Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
		out.println("Opened " + screen.getClass().getSimpleName() + "; its buttons:");
		printButtons(screen.getWindow().getDecorView());
	}

	/**
	 * Works only for explicit intents: the class is loaded by name, and asSubclass throws
	 * ClassCastException if it is not an Activity.
	 */
	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}

	/**
	 * Walks the view tree depth first, so buttons print in layout order. Hidden, clipped or
	 * zero-size buttons are skipped.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button && view.getGlobalVisibleRect(new Rect())) out.println("  [" + ((Button) view).getText() + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printButtons(((ViewGroup) view).getChildAt(i));
	}
}
