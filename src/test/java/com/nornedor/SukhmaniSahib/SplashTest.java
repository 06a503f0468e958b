/*
 * Checks the splash screen's first run and its delayed hand-off to the home screen. Building
 * Splash is expected to write five bookmark files holding 0 and to copy the database with its four
 * languages. A background loadThread then opens the landing page, and joining that thread is what
 * makes the started intent visible to the test. Leaving the splash before the thread ends must
 * open nothing.
 */
package com.nornedor.SukhmaniSahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.widget.Button;
import android.widget.LinearLayout;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void firstRunWritesBookmarksCopiesDatabaseAndOpensHomeScreen() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		for (String key : new String[] {"chapternumber", "chaptertitle", "shlokanum", "shlokaname", "currentPosition"})
			assertEquals(key, "0", Files.readString(splash.getFileStreamPath(key).toPath()));
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(splash.getDatabasePath("sukhmaniSahib").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(4, copy.rawQuery("SELECT * FROM languages", null).getCount());
		copy.close();

		splash.loadThread.join();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LandingPage.class.getName(), next.getComponent().getClassName());
		LandingPage home = Robolectric.buildActivity(LandingPage.class, next).setup().get();
		LinearLayout buttons = home.findViewById(R.id.languageButtonContainer);
		// Four languages are stored but only three buttons are expected.
		assertEquals(3, buttons.getChildCount());
		String[] names = {"ਗੁਰਮੁਖੀ", "हिंदी", "English"};
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], ((Button) buttons.getChildAt(i)).getText().toString());
			// getGlobalVisibleRect is false for a button that is clipped or placed off screen, so
			// this checks the button could actually be seen.
			assertTrue(names[i] + " shows on the screen", buttons.getChildAt(i).getGlobalVisibleRect(new Rect()));
		}
	}

	@Test
	public void leavingDuringTheSplashOpensNoHomeScreen() throws Exception {
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
		// The screen is paused and stopped first, and the thread is joined afterwards so that its
		// outcome is settled before the check.
		controller.pause().stop();
		controller.get().loadThread.join();
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
