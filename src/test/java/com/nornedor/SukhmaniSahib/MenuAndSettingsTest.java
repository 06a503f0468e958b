/*
 * Drives the options menu, the top-bar buttons, the font and colour settings, the language toggles
 * and the about screens in Robolectric. Each test clicks a menu item or a view and then inspects
 * what the application queued. next() takes the oldest intent started by any screen, and
 * resolvedClass names the activity that intent would open. Because every started intent waits in
 * one queue on the application shadow, each click that starts a screen is followed by exactly one
 * next(), so later checks read their own intent.
 */
package com.nornedor.SukhmaniSahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.base.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuAndSettingsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Each Robolectric test gets a fresh application, so the database copy is made again before
	 * every test. Without it, screens that read the languages table would find nothing.
	 */
	@Before
	public void copyDatabase() {
		new DatabaseHelper(app, "sukhmaniSahib").prepareDatabase();
	}

	/**
	 * The shadow removes the intent it returns, so successive calls give successive intents; it
	 * returns null when none is queued.
	 */
	private Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * An explicit intent names its class directly. An implicit one is resolved through the package
	 * manager as Android would do it, and gives null when no activity matches.
	 */
	private String resolvedClass(Intent intent) {
		if (intent.getComponent() != null) return intent.getComponent().getClassName();
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		return info == null ? null : info.activityInfo.name;
	}

	/**
	 * setup() runs the create, start, resume and visible steps, so the views and the options menu
	 * exist when this returns.
	 */
	private static LandingPage home() {
		return Robolectric.buildActivity(LandingPage.class).setup().get();
	}

	@Test
	public void optionsMenuItemsOpenTheirScreensShareAndExit() {
		// The landing page and the page list (opened with Language 3) are both expected to offer
		// the same menu items, so one loop checks both.
		for (Activity screen : new Activity[] {home(),
				Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Language", 3)).setup().get()}) {
			// The two arrays pair by index: about_option opens AboutApp, moresettings opens Prefs,
			// goto_bookmark opens GotoBookmark and destination_language opens languageprefs.
			int[] items = {R.id.about_option, R.id.moresettings, R.id.goto_bookmark, R.id.destination_language};
			Class<?>[] opened = {AboutApp.class, Prefs.class, GotoBookmark.class, languageprefs.class};
			for (int i = 0; i < items.length; i++) {
				shadowOf(screen).clickMenuItem(items[i]);
				assertEquals(opened[i].getName(), resolvedClass(next()));
			}
			shadowOf(screen).clickMenuItem(R.id.app_share);
			Intent chooser = next();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The shared message sits as EXTRA_INTENT inside the chooser, and its text must carry
			// the store link built from the app's package id.
			assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.nornedor.SukhmaniSahib"));
			// Exit is clicked last because it finishes the screen.
			shadowOf(screen).clickMenuItem(R.id.exit);
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void rateTriesTheMarketThenTheWebPageThenToasts() {
		LandingPage home = home();
		// With activity checking on, starting an intent that nothing resolves throws
		// ActivityNotFoundException. The rate handler is expected to catch it and fall back.
		shadowOf(app).checkActivities(true);
		shadowOf(home).clickMenuItem(R.id.rate_app);
		// Neither the market link nor the web link resolves here, so nothing is queued and only
		// the toast remains.
		assertNull(next());
		assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

		// A browser is registered for exactly this web link, so the second try succeeds and the
		// queued intent is the https one.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.nornedor.SukhmaniSahib"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(home).clickMenuItem(R.id.rate_app);
		assertEquals("https", next().getData().getScheme());
	}

	/**
	 * Clicks share, then about, then menu. Each screen uses its own ids for these buttons, hence
	 * the parameters. The menu button counts as working when the options menu it opens holds
	 * about_option.
	 */
	private void checkTopBar(Activity screen, int share, int about, int menu) {
		screen.findViewById(share).performClick();
		assertEquals(Intent.ACTION_CHOOSER, next().getAction());
		screen.findViewById(about).performClick();
		assertEquals(AboutApp.class.getName(), resolvedClass(next()));
		screen.findViewById(menu).performClick();
		assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.about_option));
	}

	private static ActivityController<ShlokaDetail> page() {
		Intent intent = new Intent().putExtra("ChapterNumber", 1).putExtra("ShlokaNumber", 1).putExtra("Language", 3);
		return Robolectric.buildActivity(ShlokaDetail.class, intent).setup();
	}

	@Test
	public void topBarButtonsShareOpenAboutAndOpenTheMenu() {
		checkTopBar(home(), R.id.shareButton, R.id.aboutButton, R.id.menuButton);
		checkTopBar(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Language", 1)).setup().get(),
				R.id.main_ibShare, R.id.main_ibSketchAbout, R.id.main_ibMenu);
		// Clicking bookmark on a reading page saves a bookmark, so GotoBookmark, built next, opens
		// with one already in place.
		page().get().findViewById(R.id.bookmarkButton).performClick();
		checkTopBar(Robolectric.buildActivity(GotoBookmark.class).setup().get(), R.id.shareButton, R.id.aboutButton, R.id.menuButton);
	}

	/**
	 * A preference screen shows its Save button as a row of its ListView. Rows exist only after
	 * measure and layout, so the list is laid out at 480 by 2000 pixels before its children are
	 * searched.
	 */
	private static Button saveButton(PreferenceActivity screen) {
		ListView list = screen.getListView();
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i) instanceof Button) return (Button) list.getChildAt(i);
		throw new AssertionError("no Save button");
	}

	@Test
	public void settingsChooseFontSizeAndColourThatTheReadingPageTakesOnResume() {
		ActivityController<ShlokaDetail> reading = page();
		shadowOf(reading.get()).clickMenuItem(R.id.moresettings);
		// Prefs is built from the intent that the reading page queued, so it starts just as the
		// app would start it.
		Prefs prefs = Robolectric.buildActivity(Prefs.class, next()).setup().get();
		((ListPreference) prefs.findPreference("shlokafontsizelist")).setValue("36");
		// Clicking row position 1 is expected to open PrefsColor.
		prefs.getListView().performItemClick(null, 1, 1);
		Intent colourIntent = next();
		assertEquals(PrefsColor.class.getName(), resolvedClass(colourIntent));
		saveButton(prefs).performClick();
		assertTrue(prefs.isFinishing());

		PrefsColor colours = Robolectric.buildActivity(PrefsColor.class, colourIntent).setup().get();
		((ListPreference) colours.findPreference("shlokafontcolorlist")).setValue("#820002");
		saveButton(colours).performClick();
		assertTrue(colours.isFinishing());

		// Pausing and resuming the reading page is what makes it read the saved size and colour
		// again.
		reading.pause().resume();
		// Child 0 is the page heading; child 1 is the first text row.
		TextView row = (TextView) ((LinearLayout) reading.get().findViewById(R.id.shlokaContainer)).getChildAt(1);
		// A size of 36 sp is 36 times scaledDensity in pixels, so at a scaledDensity of 1 the text
		// size must be 36 pixels.
		assertEquals(36 * app.getResources().getDisplayMetrics().scaledDensity, row.getTextSize(), 0.01);
		// 0xff820002 is #820002 with full alpha, which is the form getCurrentTextColor returns.
		assertEquals(0xff820002, ((TextView) reading.get().findViewById(R.id.meaning)).getCurrentTextColor());
	}

	/**
	 * Reads isVisible straight from the database file, so the test sees what the screen saved
	 * rather than what it shows.
	 */
	private String[] storedStatuses() {
		SQLiteDatabase db = app.openOrCreateDatabase("sukhmaniSahib", 0, null);
		Cursor c = db.rawQuery("SELECT isVisible FROM languages ORDER BY _id", null);
		// The array is sized from the row count and filled by cursor position, so index 0 holds
		// the lowest _id.
		String[] statuses = new String[c.getCount()];
		while (c.moveToNext()) statuses[c.getPosition()] = c.getString(0);
		c.close();
		return statuses;
	}

	@Test
	public void languagePreferencesFlipWithTheirLabelsAndSaveOnlyWithOneOn() {
		languageprefs screen = Robolectric.buildActivity(languageprefs.class).setup().get();
		int[] labels = {R.id.firstLanguageLabel, R.id.secondLanguageLabel, R.id.thirdLanguageLabel, R.id.fourthLanguageLabel};
		int[] toggles = {R.id.englishTrans, R.id.punjabiTrans, R.id.hindiTrans, R.id.transliteratedTrans};
		// Every toggle starts on. Clicking its label, not the toggle itself, is expected to switch
		// it off and show "Off".
		for (int i = 0; i < 4; i++) {
			ToggleButton toggle = screen.findViewById(toggles[i]);
			assertTrue(toggle.isChecked());
			screen.findViewById(labels[i]).performClick();
			assertEquals("Off", toggle.getText().toString());
			assertFalse(toggle.isChecked());
		}
		View save = screen.findViewById(R.id.languagepreferencesSave);
		// With all four off, Save must refuse: a toast appears, the screen stays open and every
		// stored status remains "On".
		save.performClick();
		assertEquals("Please select atleast one Language", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals("On,On,On,On", String.join(",", storedStatuses()));

		// Turning only the third language back on leaves exactly one "On", so Save succeeds.
		// Reopening the screen then shows that the toggles load from the stored values.
		screen.findViewById(R.id.thirdLanguageLabel).performClick();
		save.performClick();
		assertTrue(screen.isFinishing());
		assertEquals("Off,Off,On,Off", String.join(",", storedStatuses()));
		languageprefs reopened = Robolectric.buildActivity(languageprefs.class).setup().get();
		assertFalse(((ToggleButton) reopened.findViewById(R.id.englishTrans)).isChecked());
		assertTrue(((ToggleButton) reopened.findViewById(R.id.hindiTrans)).isChecked());
	}

	@Test
	public void aboutScreensShowTheirTitleInTheGivenFontAndShlokaListOpens() {
		// Both about screens are expected to set their title in a typeface loaded from a font file
		// whose name ends in MANGAL.TTF.
		for (Class<? extends Activity> type : new Class[] {AboutApp.class, AboutUs.class}) {
			TextView title = Robolectric.buildActivity(type).setup().get().findViewById(R.id.gurmukhiTitle);
			assertTrue(shadowOf(title.getTypeface()).getFontDescription().getFamilyName().endsWith("MANGAL.TTF"));
		}
		// ShlokaList must resolve from the manifest and stay open once it is built.
		Intent list = new Intent(app, ShlokaList.class);
		assertEquals(ShlokaList.class.getName(), app.getPackageManager().resolveActivity(list, 0).activityInfo.name);
		assertFalse(Robolectric.buildActivity(ShlokaList.class, list).setup().get().isFinishing());
	}
}
