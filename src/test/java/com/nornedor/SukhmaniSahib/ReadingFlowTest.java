/*
 * Follows the reading path in Robolectric, from the landing page's language buttons to the page
 * list and a reading page. From there it covers paging, bookmarks, sharing and the ad panel
 * toggle. Each test starts from a fresh copy of the database. page(language, page) always opens
 * chapter 1, and in the test data language 1 shows Gurmukhi, 2 Hindi and 3 English. open() checks
 * that an intent names the expected class before building it, so a wrong target fails an assertion
 * rather than quietly building another screen.
 */
package com.nornedor.SukhmaniSahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingFlowTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void copyDatabase() {
		new DatabaseHelper(app, "sukhmaniSahib").prepareDatabase();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Returns the oldest intent the application queued, or null when the click started nothing.
	 */
	private Intent clickAndTakeStarted(View view) {
		view.performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	private static ShlokaDetail page(int language, int page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShlokaDetail.class)
				.putExtra("ChapterNumber", 1).putExtra("ShlokaNumber", page).putExtra("Language", language);
		return open(ShlokaDetail.class, intent);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the text of each row in order; row 0 is the page heading, for example "ਪੇਜ 1". Every
	 * child is cast to TextView.
	 */
	private static String[] rows(ShlokaDetail detail) {
		LinearLayout container = detail.findViewById(R.id.shlokaContainer);
		String[] texts = new String[container.getChildCount()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = ((TextView) container.getChildAt(i)).getText().toString();
		return texts;
	}

	@Test
	public void languageButtonOpensPageListWhosePageButtonOpensThatPage() {
		LandingPage home = Robolectric.buildActivity(LandingPage.class).setup().get();
		LinearLayout languages = home.findViewById(R.id.languageButtonContainer);
		// The second language button (index 1) is expected to open the page list for language 2,
		// whose three page buttons carry labels in that language.
		MainActivity list = open(MainActivity.class, clickAndTakeStarted(languages.getChildAt(1)));

		LinearLayout pages = list.findViewById(R.id.main_llChapterList);
		assertEquals(3, pages.getChildCount());
		assertEquals("पेज 2", ((Button) pages.getChildAt(1)).getText().toString());
		// The second page button opens page 2 and passes language 2 along, while the reading
		// page's title stays in English as "Page 2".
		Intent detail = clickAndTakeStarted(pages.getChildAt(1));
		assertEquals(2, detail.getIntExtra("ShlokaNumber", 0));
		assertEquals(2, detail.getIntExtra("Language", 0));
		assertEquals("Page 2", text(open(ShlokaDetail.class, detail), R.id.chapterTitle));
	}

	@Test
	public void readingPageShowsTheRowsInTheChosenLanguageWithSectionWordsMarked() {
		// Language 1, page 1 gives three rows: the heading and then two text rows, with the
		// section word wrapped in ** marks.
		String[] gurmukhi = rows(page(1, 1));
		assertEquals(3, gurmukhi.length);
		assertEquals("ਪੇਜ 1", gurmukhi[0]);
		assertTrue(gurmukhi[1], gurmukhi[1].startsWith("** ਸਲੋਕੁ ** ॥ ਆਦਿ"));
		assertTrue(gurmukhi[2], gurmukhi[2].startsWith("ਸਤਿਗੁਰਏ"));

		assertTrue(rows(page(2, 2))[1].startsWith("** असटपदी ** ॥"));

		// English gives five rows for the same page.
		String[] english = rows(page(3, 1));
		assertEquals(5, english.length);
		assertTrue(english[1], english[1].startsWith("** Salok ** || Aadh"));
		assertTrue(english[2], english[2].startsWith("I bow to the Primal Guru"));
	}

	@Test
	public void savedFontSizeAndColourApplyToThePage() {
		// commit writes synchronously, so both values are stored before the page is built.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("shlokafontsizelist", "30").putString("shlokafontcolorlist", "#303995").commit();
		ShlokaDetail detail = page(3, 1);
		TextView row = (TextView) ((LinearLayout) detail.findViewById(R.id.shlokaContainer)).getChildAt(1);
		// Converts 30 sp to pixels the way a TextView does, so the check holds at any density; at
		// a scaledDensity of 1 it is 30 pixels.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, app.getResources().getDisplayMetrics());
		assertEquals(px, row.getTextSize(), 0.01);
		assertEquals(0xff303995, ((TextView) detail.findViewById(R.id.meaning)).getCurrentTextColor());
	}

	@Test
	public void pageWithoutRowsShowsNoRecordsAlert() {
		// Page 9 of chapter 1 has no rows in the test data, so the page shows the alert instead.
		page(3, 9);
		assertEquals("No records found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void pagingMovesOnePageAndStopsAtTheEnds() {
		ShlokaDetail detail = page(3, 1);
		View prev = detail.findViewById(R.id.prevButton), next = detail.findViewById(R.id.nextButton);
		// Pages run from 1 to 3: prev is hidden on page 1 and next is hidden on page 3.
		assertEquals(View.INVISIBLE, prev.getVisibility());

		next.performClick();
		assertEquals("Page 2", text(detail, R.id.chapterTitle));
		assertEquals(View.VISIBLE, prev.getVisibility());
		assertEquals(View.VISIBLE, next.getVisibility());

		// performClick calls the listener even on a hidden view, so these extra clicks test what
		// the handler does past the ends, judged by the title it leaves.
		next.performClick();
		next.performClick();
		assertEquals("Page 3", text(detail, R.id.chapterTitle));
		assertEquals(View.INVISIBLE, next.getVisibility());

		prev.performClick();
		prev.performClick();
		assertEquals("Page 1", text(detail, R.id.chapterTitle));
		assertEquals(View.INVISIBLE, prev.getVisibility());
		assertEquals(View.VISIBLE, next.getVisibility());
		prev.performClick();
		next.performClick();
		assertEquals("Page 1", text(detail, R.id.chapterTitle));
	}

	@Test
	public void readingPageAndBookmarkScreenOpenTheOptionsMenu() {
		ShlokaDetail detail = page(3, 1);
		detail.findViewById(R.id.optionsButton).performClick();
		assertNotNull(shadowOf(detail).getOptionsMenu().findItem(R.id.goto_bookmark));

		detail.findViewById(R.id.bookmarkButton).performClick();
		GotoBookmark bookmark = Robolectric.buildActivity(GotoBookmark.class).setup().get();
		bookmark.findViewById(R.id.menuButton).performClick();
		assertNotNull(shadowOf(bookmark).getOptionsMenu().findItem(R.id.exit));
	}

	@Test
	public void bookmarkIsSavedAndGotoBookmarkContinuesThere() throws Exception {
		// The splash first writes the bookmark files holding 0, as on a first run. Joining
		// loadThread waits until it has queued its own start intent, which is then cleared so it
		// cannot be mistaken for the bookmark screen.
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.loadThread.join();
		shadowOf(app).clearNextStartedActivities();

		MainActivity list = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Language", 2)).setup().get();
		shadowOf(list).clickMenuItem(R.id.goto_bookmark);
		GotoBookmark none = open(GotoBookmark.class, shadowOf(app).getNextStartedActivity());
		// With the stored bookmark at 0, GotoBookmark reports none and shows the hint. Continue
		// then starts nothing and only toasts.
		assertEquals("Bookmark not found.", text(none, R.id.pageNumber));
		assertEquals(View.VISIBLE, none.findViewById(R.id.hint).getVisibility());
		assertNull(clickAndTakeStarted(none.findViewById(R.id.continueButton)));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bookmark not found."));

		ShlokaDetail detail = page(2, 2);
		// Saving on page 2 in language 2 makes the next GotoBookmark show "Page 2" and continue
		// into that page and language.
		detail.findViewById(R.id.bookmarkButton).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bookmark Saved."));

		shadowOf(detail).clickMenuItem(R.id.goto_bookmark);
		GotoBookmark saved = open(GotoBookmark.class, shadowOf(app).getNextStartedActivity());
		assertEquals("Page 2", text(saved, R.id.pageNumber));
		Intent back = clickAndTakeStarted(saved.findViewById(R.id.continueButton));
		assertEquals(2, back.getIntExtra("Language", 0));
		assertEquals("Page 2", text(open(ShlokaDetail.class, back), R.id.chapterTitle));
	}

	@Test
	public void shareButtonOpensShareViaWhoseButtonsShareOrClose() {
		ShlokaDetail detail = page(3, 2);
		Intent via = clickAndTakeStarted(detail.findViewById(R.id.shareButton));
		// The text reaches ShareVia in the SMSData extra and starts with the page number and a
		// blank line, which is "2\n\n" for page 2.
		String shared = via.getStringExtra("SMSData");
		assertTrue(shared, shared.startsWith("2\n\n"));

		ShareVia share = open(ShareVia.class, via);
		Intent chooser = clickAndTakeStarted(share.findViewById(R.id.show_sms_bShare));
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(shared, sent.getStringExtra(Intent.EXTRA_TEXT));

		// The WhatsApp button also starts a chooser, whose inner intent is pinned to the
		// com.whatsapp package and carries the same text.
		Intent whatsApp = clickAndTakeStarted(share.findViewById(R.id.show_sms_bWatsApp)).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", whatsApp.getPackage());
		assertEquals(shared, whatsApp.getStringExtra(Intent.EXTRA_TEXT));

		share.findViewById(R.id.show_sms_bCancel).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void toggleHidesAndShowsTheAdPanel() {
		ShlokaDetail detail = page(1, 1);
		ImageButton toggle = detail.findViewById(R.id.btnToggle);
		View ads = detail.findViewById(R.id.adLayout);
		View content = detail.findViewById(R.id.contentlayout);

		// The first click hides the ad panel, raises the content weight from 79 to 91 and shows
		// the down arrow. The second click restores 79 and the up arrow.
		toggle.performClick();
		assertEquals(View.GONE, ads.getVisibility());
		assertEquals(91f, ((LinearLayout.LayoutParams) content.getLayoutParams()).weight, 0);
		assertEquals(R.drawable.ic_arrow_down, shadowOf(toggle.getDrawable()).getCreatedFromResId());

		toggle.performClick();
		assertEquals(View.VISIBLE, ads.getVisibility());
		assertEquals(79f, ((LinearLayout.LayoutParams) content.getLayoutParams()).weight, 0);
		assertEquals(R.drawable.ic_arrow_up, shadowOf(toggle.getDrawable()).getCreatedFromResId());
	}
}
