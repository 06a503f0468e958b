/*
 * Shows one page of text from the local sukhmaniSahib database, read from the path table and drawn
 * as generated TextViews in the chosen language, with banner and interstitial ads around it.
 * onCreate reads chapter, page, language and scroll offset from the Intent, opens the database,
 * counts pages, then calls refreshViews and displayPage, which queries the current page and
 * rebuilds shlokaContainer. Previous and next move shlokaNumber between 1 and maxPage and redraw,
 * and each press counts towards an interstitial. The bookmark button saves the position into
 * private files that Splash creates, and onResume reloads preferences and redraws so changed
 * settings show up.
 */
package com.nornedor.SukhmaniSahib;

import app.base.MenuActivity;

import app.ads.AdRequest;
import app.ads.AdSize;
import app.ads.AdView;
import ads.LoadAdError;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;

public class ShlokaDetail extends MenuActivity implements View.OnClickListener {

    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Counts previous and next presses; when it reaches adInterval an interstitial is tried and
     * the count returns to 0, so with 87 every 87th press tries one.
     */
    int adCounter = 0;
    int adInterval = 87;

	SQLiteDatabase database;
	Cursor shlokaCursor, languageCursor, pageCursor;
	Bundle extras;
	/**
	 * shlokaNumber is the page number used in the query, movePosition the vertical offset
	 * scheduleScroll scrolls to, and maxPage the number of distinct pages.
	 */
	int chapterNumber, movePosition, shlokaNumber, totalShlokas, maxPage;
	int shlokaRowCount, language;
	String shlokaName,chapterName;
	String firstLanguageStatus, secondLanguageStatus, thirdLanguageStatus, fourthLanguageStatus;
	String accumulatedText;
	/**
	 * Names of the private files the bookmark is written to; Splash uses the same names to create
	 * them holding "0" on first run.
	 */
	String chapterNumberKey = "chapternumber";
	String chapterTitleKey = "chaptertitle";
	String shlokaNumKey = "shlokanum";
	String shlokaNameKey = "shlokaname";
	String positionKey = "currentPosition";
	/**
	 * 0 while the ad panel is shown and 1 while it is hidden; toggleAdPanel flips it.
	 */
	int panelState = 0;
	String shareText;

	ScrollView scrollView;
	FileOutputStream outputStream;
	/**
	 * Latest vertical offset seen by the scroll listener, saved by the bookmark button.
	 */
	int scrollPosition;
	int positionCount = 1;
	LinearLayout topLayout, contentLayout, shlokaContainer, adContainer;
	LinearLayout.LayoutParams topParams,bottomParams;

	ImageButton prevButton, nextButton, bookmarkButton, optionsButton, shareButton, toggleButton;
	int pageCount;

	TextView headingView, shlokaView, meaningView, footerView;
	TextView subheadingView, hiddenView;

	AdRequest adRequest;

	Typeface mangalFont, gargiFont, tahomaFont, webakharFont;
	int positions[];
	SharedPreferences prefs;
	float fontSize;
	String fontColor;
	
	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.shlokadetail);
		scrollView = findViewById(R.id.scrollView);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adContainer = findViewById(R.id.adLayout);
		adContainer.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The field request must be built before loadInterstitialAd runs, since that call passes
		// this.adRequest; the local request above only serves the banner.
		this.adRequest = new AdRequest.Builder().build();

		loadInterstitialAd();

		// A missing int extra reads as 0, so without Language no per-row text views are added and
		// without ShlokaNumber the page query matches page 0.
		extras = getIntent().getExtras();
		chapterNumber = extras.getInt("ChapterNumber");
		totalShlokas = extras.getInt("TotalShlokas");
		chapterName = extras.getString("ChapterName");
		shlokaNumber = extras.getInt("ShlokaNumber");
		shlokaName = extras.getString("ShlokaName");
		movePosition = extras.getInt("currentMovePosition");
		language = extras.getInt("Language");

		mangalFont = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
		gargiFont = Typeface.createFromAsset(getAssets(), "gargi.ttf");
		tahomaFont = Typeface.createFromAsset(getAssets(), "tahoma.ttf");
		webakharFont = Typeface.createFromAsset(getAssets(), "webakharslim.ttf");
		topLayout = findViewById(R.id.toplayout);
		contentLayout = findViewById(R.id.contentlayout);
		shlokaContainer = findViewById(R.id.shlokaContainer);
		positions = new int[positionCount];
		headingView = findViewById(R.id.chapterTitle);
		subheadingView = findViewById(R.id.shlokaNumber);
		shlokaView = findViewById(R.id.shloka);
		meaningView = findViewById(R.id.meaning);
		footerView = findViewById(R.id.endText);
		hiddenView = findViewById(R.id.shlokaName);

		prevButton = findViewById(R.id.prevButton);
		nextButton = findViewById(R.id.nextButton);
		optionsButton = findViewById(R.id.optionsButton);
		bookmarkButton = findViewById(R.id.bookmarkButton);
		shareButton = findViewById(R.id.shareButton);
		toggleButton = findViewById(R.id.btnToggle);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		optionsButton.setOnClickListener(this);
		bookmarkButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);

		// The database must be open before the page count, language rows and page query below read
		// from it.
		openDatabase();
		loadPageCount();
		loadLanguages();

		// maxPage is fixed here from the distinct-page count; the next button never goes past it.
		maxPage = pageCount;

		// On page 1 this is skipped, so both buttons keep the visibility set in the layout.
		if (shlokaNumber != 1) {
			updateNavButtons();
		}
        loadPreferences();

        // refreshViews also schedules the first scroll to the movePosition taken from the Intent,
        // so a bookmarked offset is restored once the page is drawn.
        refreshViews();
		displayPage();

		scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
	          @Override
	          public void onScrollChanged() {
	        	   // Keeps the latest offset so the bookmark button can save it.
	        	   scrollPosition = scrollView.getScrollY();
	          }
	       });
		
       scheduleScroll();
		adjustLayoutHeight();
	}

	/**
	 * When chapterNumber is 1 it replaces shlokaCursor with the path rows whose page equals
	 * shlokaNumber, in _id order; for other chapter numbers it reuses whatever shlokaCursor
	 * already holds. No rows shows an alert and leaves the views untouched; otherwise a page label
	 * and the views for each row are added to shlokaContainer.
	 */
	private void displayPage() {
		if (chapterNumber == 1) {
			// The previous page's cursor is closed before being replaced, so only one page cursor
			// stays open.
			if (shlokaCursor != null)
				shlokaCursor.close();
			shlokaCursor = database.rawQuery("SELECT * FROM path where page=" + shlokaNumber + " order by _id", null);
		}
		shlokaRowCount = shlokaCursor.getCount();

		if (shlokaRowCount == 0) {
			showAlert("Error", "No records found");
			return;
		} else {
			shlokaCursor.moveToFirst();
			accumulatedText = "";

			// Old views are removed so a page change does not append to the previous page.
			if(shlokaContainer.getChildCount() > 0)
				shlokaContainer.removeAllViews();
			// Column 1 of the first row is shown as the page label.
			headingView.setText("Page " + shlokaCursor.getString(1));
			// Both parameter sets must exist before addShlokaViews runs, because the views it
			// creates use them; bottomParams adds a 5 px bottom margin.
			topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			topParams.setMargins(10, 0, 10, 0);
			bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			bottomParams.setMargins(10, 0, 10, 5);
			
			TextView shlokaName = new TextView(this);
			// The label uses the script and font of the chosen language; any other language value
			// leaves it without text, though it is still added.
			if (language == 1) {
				shlokaName.setText("ਪੇਜ " + shlokaCursor.getString(1));
				shlokaName.setTypeface(webakharFont);
			} else if (language == 2) {
				shlokaName.setText("पेज " + shlokaCursor.getString(1));
				shlokaName.setTypeface(gargiFont);
			} else if (language == 3) {
				shlokaName.setText("Page " + shlokaCursor.getString(1));
				shlokaName.setTypeface(tahomaFont);
			}
			shlokaName.setGravity(Gravity.CENTER_HORIZONTAL);
			shlokaName.setTextColor(Color.parseColor("#820002"));
			shlokaName.setPadding(10, 5, 10, 2);
			shlokaName.setLayoutParams(bottomParams);
			shlokaContainer.addView(shlokaName);
			
			// Each row adds its own views; shlokaView and the shlokaName field end up with column
			// 1 of the last row, which the share and bookmark buttons read.
			do {
				shlokaView.setText(shlokaCursor.getString(1));
				this.shlokaName = shlokaCursor.getString(1);
				addShlokaViews();
			} while (shlokaCursor.moveToNext());
			meaningView.setText(accumulatedText);
			meaningView.setTypeface(gargiFont);
			// Called after the views exist so applyFontSize reaches the new TextViews in
			// shlokaContainer.
			loadPreferences();
		}

	}
	
	/**
	 * Adds the current cursor row to shlokaContainer for the selected language: language 1 uses
	 * column 2, language 2 column 3, and language 3 adds two views, one from column 4 and one from
	 * column 5, on different backgrounds.
	 */
	private void addShlokaViews() {
		LinearLayout shlokaLayout = new LinearLayout(this);
		if (language == 1) {
			TextView shlokaText = new TextView(this);
			// Each replaceAll wraps every occurrence of a heading word in "** **"; the words
			// contain no regex metacharacters, so they match literally.
			shlokaText.setText(shlokaCursor.getString(2).replaceAll("ਅਸਟਪਦੀ", "** ਅਸਟਪਦੀ **").replaceAll("ਸਲੋਕੁ", "** ਸਲੋਕੁ **"));
			shlokaText.setGravity(Gravity.CENTER_VERTICAL);
			shlokaText.setTypeface(webakharFont);
			shlokaText.setTextColor(Color.parseColor("#820002"));
			shlokaText.setPadding(10, 5, 10, 2);
			shlokaText.setBackgroundResource(R.color.Bisque);
			shlokaText.setLayoutParams(bottomParams);
			shlokaContainer.addView(shlokaText);
			
		}
		if (language == 2) {
			TextView shlokaText = new TextView(this);
			shlokaText.setText(shlokaCursor.getString(3).replaceAll("असटपदी", "** असटपदी **").replaceAll("सलोकु", "** सलोकु **"));
			shlokaText.setGravity(Gravity.CENTER_VERTICAL);
			shlokaText.setTypeface(gargiFont);
			shlokaText.setTextColor(Color.parseColor("#dd4900"));
			shlokaText.setPadding(10, 5, 10, 2);
			shlokaText.setBackgroundResource(R.color.Bisque);
			shlokaText.setLayoutParams(topParams);
			shlokaContainer.addView(shlokaText);
		}
		if (language == 3) {
			TextView shlokaName = new TextView(this);
			// &apos; entities are turned back into apostrophes.
			shlokaName.setText(shlokaCursor.getString(4).replaceAll("&apos;", "'").replaceAll("Asattapadhee", "** Asattapadhee **").replaceAll("Salok", "** Salok **"));
			shlokaName.setGravity(Gravity.CENTER_VERTICAL);
			shlokaName.setTypeface(tahomaFont);
			shlokaName.setTextColor(Color.parseColor("#000000"));
			shlokaName.setPadding(10, 5, 10, 2);
			shlokaName.setBackgroundResource(R.color.Cornsilk);
			shlokaName.setLayoutParams(topParams);
			shlokaContainer.addView(shlokaName);
			TextView shlokaText = new TextView(this);
			shlokaText.setText(shlokaCursor.getString(5).replaceAll("&apos;", "'"));
			shlokaText.setGravity(Gravity.CENTER_VERTICAL);
			shlokaText.setTypeface(tahomaFont);
			shlokaText.setTextColor(Color.parseColor("#303995"));
			shlokaText.setBackgroundResource(R.color.Bisque);
			shlokaText.setPadding(10, 2, 10, 8);
			shlokaText.setLayoutParams(bottomParams);
			shlokaContainer.addView(shlokaText);
		}
		
		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.shareButton:
			// The shared text is shlokaView's page label, then meaningView's text, then a fixed
			// promotional line, passed to ShareVia under the key SMSData.
			Intent i = new Intent(ShlokaDetail.this, ShareVia.class);
			Bundle bundle = new Bundle();
			shareText = "";
			shareText += shlokaView.getText().toString() + "\n\n";
			shareText += meaningView.getText().toString() + "\n\n";
			shareText += "Shared from Shri Ramcharitmanas Sunder Kand in Hindi for Mobile.\n" + "Download Now Free!! "
					+ "https://play.google.com/store/apps/details?id=com.nornedor.SukhmaniSahib";
			bundle.putString("SMSData", shareText);
			i.putExtras(bundle); // put string to intent
			startActivity(i);
			break;
		case R.id.prevButton:
			// Pre-decrement: from page 3 this draws page 2; from page 1 shlokaNumber becomes 0,
			// nothing is redrawn, and updateNavButtons treats 0 like page 1.
			if (--shlokaNumber > 0) {
				refreshViews();
				displayPage();
			} else
				shlokaNumber = 0;
			// Every press counts, even one that did not change the page, and the counter resets
			// whether or not an ad was ready.
			if (++adCounter >= adInterval) {
				showInterstitial();
				adCounter = 0;
			}
			updateNavButtons();
			// The scroll scheduled by refreshViews fires 0.4 s later and reads movePosition then,
			// so clearing it here still opens the new page at the top.
			movePosition = 0;
			break;
		case R.id.nextButton:
			// With maxPage 10, next from page 10 makes 11, fails the test and is clamped back to
			// 10.
			if (++shlokaNumber <= maxPage) {
				refreshViews();
				displayPage();
			} else
				shlokaNumber = maxPage;
			if (++adCounter >= adInterval) {
				showInterstitial();
				adCounter = 0;
			}
			updateNavButtons();
			movePosition = 0;
			break;
		case R.id.optionsButton:
			// Invalidating first makes the menu get prepared again before it opens.
			invalidateOptionsMenu();
			openOptionsMenu();
			break;
		case R.id.bookmarkButton:
			// Each file is written in its own try block so one failure does not stop the rest;
			// chapterTitleKey receives the language number and shlokaNameKey the page label held
			// in the shlokaName field.
			try {
				outputStream = openFileOutput(chapterNumberKey, Context.MODE_PRIVATE);
				outputStream.write(Integer.toString(chapterNumber).getBytes());
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				outputStream = openFileOutput(chapterTitleKey, Context.MODE_PRIVATE);
				outputStream.write(Integer.toString(language).getBytes());
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				outputStream = openFileOutput(shlokaNameKey, Context.MODE_PRIVATE);
				outputStream.write(shlokaName.getBytes());
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				outputStream = openFileOutput(shlokaNumKey, Context.MODE_PRIVATE);
				outputStream.write(Integer.toString(shlokaNumber).getBytes());
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				outputStream = openFileOutput(positionKey, Context.MODE_PRIVATE);
				outputStream.write(Integer.toString(scrollPosition).getBytes());
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Toast toastSaved = Toast.makeText(this, "Bookmark Saved. \nPlease access bookmark from the Options Menu ", Toast.LENGTH_LONG);
			toastSaved.show();
			break;
        case R.id.btnToggle:
            toggleAdPanel();
            break;
		}

	}

	/**
	 * Resets the title and typefaces, hides the two auxiliary text views and schedules a scroll to
	 * movePosition; every displayPage call is preceded by this.
	 */
	private void refreshViews() {
		headingView.setText(chapterName);
		headingView.setTypeface(mangalFont);
		subheadingView.setTypeface(tahomaFont);
		subheadingView.setVisibility(View.GONE);
		hiddenView.setTypeface(mangalFont);
		shlokaView.setTypeface(tahomaFont);
		meaningView.setTypeface(tahomaFont);
		footerView.setTypeface(mangalFont);
		hiddenView.setVisibility(View.GONE);

        scheduleScroll();
	}

	/**
	 * Only chapter 1 runs the query; pageCount becomes the number of distinct page values in path,
	 * and the cursor stays open until onDestroy.
	 */
	private void loadPageCount() {
		if (chapterNumber == 1)
			pageCursor = database.rawQuery("SELECT DISTINCT page FROM path", null);
		pageCount = pageCursor.getCount();
	}

	/**
	 * Reads column 2 of the first four rows of languages, in _id order, into the four status
	 * fields, so the table needs at least four rows; the cursor is closed straight away.
	 */
	private void loadLanguages() {
		languageCursor = database.rawQuery("SELECT * FROM languages order by _id", null);
		languageCursor.moveToFirst();
		firstLanguageStatus = languageCursor.getString(2);
		languageCursor.moveToNext();
		secondLanguageStatus = languageCursor.getString(2);
		languageCursor.moveToNext();
		thirdLanguageStatus = languageCursor.getString(2);
		languageCursor.moveToNext();
		fourthLanguageStatus = languageCursor.getString(2);
		languageCursor.close();
	}

	/**
	 * Starts an asynchronous load: interstitialAd holds the ad once loaded, or null after a
	 * failure, and showInterstitial checks it. onResume calls this again each time.
	 */
	private void loadInterstitialAd() {
		InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd setAd) {
                        interstitialAd = setAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
	}
	private void openDatabase() {
		database = openOrCreateDatabase("sukhmaniSahib", MODE_PRIVATE, null);
	}

	
    /**
     * Walks the view tree depth first and sets fontSize on every TextView leaf; a group's children
     * are visited but the group itself is not sized. An exception is caught in the call for that
     * view, so the parent's loop goes on with the next child.
     */
    private void applyFontSize(Context context, View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    applyFontSize(context, vg.getChildAt(i));
                }
            } else if (view instanceof TextView) {
                TextView text = (TextView) view;
                text.setTextSize(fontSize);
            }
        } catch (Exception e) {
        }
    }
    
	@Override
	public void onDestroy() {
		// The banner is released first, and the cursors are closed before the database they came
		// from.
		if (adView != null) adView.destroy();
		shlokaCursor.close();
		pageCursor.close();
		database.close();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) adView.pause();
		super.onPause();
	}

    /**
     * Shows or hides the ad container; with height 0 the weight sets contentLayout's share, 91
     * while the ads are hidden and 79 while shown, so the text area gets more room without ads.
     */
    private void toggleAdPanel() {
        if (panelState == 0) {
            // Hide panel
            contentLayout.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 91f)
            );
            toggleButton.setImageResource(R.drawable.ic_arrow_down);
            adContainer.setVisibility(View.GONE);
            panelState = 1;
        } else {
            // Show panel
            contentLayout.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 79f)
            );
            toggleButton.setImageResource(R.drawable.ic_arrow_up);
            adContainer.setVisibility(View.VISIBLE);
            panelState = 0;
        }
    }

    /**
     * Waits 0.4 s, then posts the scroll to the ScrollView's message queue; movePosition is read
     * when the scroll runs, not when this is called.
     */
    private void scheduleScroll() {
        DelayHelper.runAfterDelay(.4, new DelayHelper.DelayCallback() {
            @Override
            public void onDelayFinished() {
                scrollView.post(new Runnable() {
                    public void run() {
                        scrollView.smoothScrollTo(0, movePosition);
                    }
                });
            }
        });
    }

    /**
     * Hides prev on page 1 or below and next on the last page; the first branch leaves next as it
     * was.
     */
    private void updateNavButtons() {
        if (shlokaNumber <= 1) {
            prevButton.setVisibility(View.INVISIBLE);
        } else if (shlokaNumber == maxPage) {
            nextButton.setVisibility(View.INVISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Size and colour are stored as strings, so "24" becomes 24f; a non-numeric size throws
     * NumberFormatException and a bad colour string makes parseColor throw. Ends by applying the
     * size to every TextView in shlokaContainer.
     */
    private void loadPreferences() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        fontSize = Float.parseFloat(prefs.getString("shlokafontsizelist", "24"));
        shlokaView.setTextSize(fontSize);
        meaningView.setTextSize(fontSize);
        fontColor = prefs.getString("shlokafontcolorlist", "#e75700");
        meaningView.setTextColor(Color.parseColor(fontColor));
        applyFontSize(this, shlokaContainer);
    }

	/**
	 * Without a loaded ad this only logs; the caller has reset adCounter either way.
	 */
	public void showInterstitial() {
		if (interstitialAd != null) {
			interstitialAd.show(this);
		} else {
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}

	/**
	 * Sets mainLayout's height to the display height less the status bar, found by its system
	 * dimension name; for example 1920 px less a 63 px bar gives 1857. If the name is not found
	 * the identifier is 0 and the full height is used.
	 */
	public void adjustLayoutHeight() {
        int actualHeightOfScreen = 0;
        
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;

        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        actualHeightOfScreen = height - statusBarHeight;
        
        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
        params.height = actualHeightOfScreen;
        mainLayout.setLayoutParams(params);
        
	
	}
	
	/**
	 * A cancelable dialog with no buttons, shown when a page has no rows.
	 */
	public void showAlert(String title, String msg){
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ShlokaDetail.this);
		builder.setCancelable(true);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.show();
	}  
	
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
        loadInterstitialAd();
        loadPreferences();
        loadLanguages();
        refreshViews();
        displayPage();
    }

}
