/*
 * Shows a list of page buttons built from a local SQLite table. Each button opens ShlokaDetail for
 * its page, in the language passed in by the launching intent. onCreate sets up an ad banner,
 * fonts, header and the share, menu and about buttons, then opens the database, builds the list
 * and sizes the content area. That order matters because loadChapters needs the fonts, the shared
 * detail intent and the open database. The cursor and database stay open until onDestroy closes
 * them.
 */
package com.nornedor.SukhmaniSahib;

import app.base.MenuActivity;

import app.ads.AdRequest;
import app.ads.AdSize;
import app.ads.AdView;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends MenuActivity implements View.OnClickListener {


    TextView headerView;
    Typeface gargiFont, webaKharFont, tahomaFont, mangalFont;
    ImageButton shareButton, menuButton, aboutButton;
    Cursor chapterCursor;
    SQLiteDatabase database;
    Bundle extras;
    int chapterCount;
    LinearLayout chapterList;
    Button[] buttons;
    int buttonCount = 8;
    Bundle detailArgs;
    Intent detailIntent;
    int[] pageIds;
    int[] pageColors;
    /**
     * Language code read from the launching intent. In loadChapters, 1, 2 and 3 select the
     * Gurmukhi, Devanagari and English labels and fonts; any other value leaves the buttons
     * without text.
     */
    int language;
    private AdView adView;


    /**
     * Loads the four typefaces from assets and builds the one detail intent and argument bundle
     * that every page button reuses. It must run before loadChapters, which reads both.
     */
    private void initViews() {

        mangalFont = Typeface.createFromAsset(this.getAssets(), "MANGAL.TTF");
        gargiFont = Typeface.createFromAsset(this.getAssets(), "gargi.ttf");
        tahomaFont = Typeface.createFromAsset(this.getAssets(), "tahoma.ttf");
        webaKharFont = Typeface.createFromAsset(this.getAssets(), "webakharslim.ttf");

        headerView = findViewById(R.id.main_tvAppName);

        headerView.setTypeface(tahomaFont);
        buttons = new Button[buttonCount];
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing ShlokaDetail in the task
        // instead of stacking another copy on each tap.
        detailIntent = new Intent(MainActivity.this, ShlokaDetail.class);
        detailArgs = new Bundle();
        detailIntent.putExtra("clearCache", true);
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pageIds = new int[buttonCount];
        pageColors = new int[buttonCount];

    }


    /**
     * Opens or creates the app-private database. The query in loadChapters depends on the
     * ChapterName table already being present in it.
     */
    private void openDatabase() {
        database = this.openOrCreateDatabase("sukhmaniSahib", MODE_PRIVATE, null);
    }

    /**
     * Rebuilds chapterList with one button per ChapterName row, in _id order. The first column's
     * text becomes both the number in the label and the button's view id, so it must parse as an
     * integer. For example, a first column of "3" gives the label "Page 3" in language 3 and the
     * view id 3.
     */
    private void loadChapters() {

        if (chapterList.getChildCount() > 0) {
            chapterList.removeAllViews();
        }
        chapterCursor = database.rawQuery("SELECT * FROM ChapterName order by _id ASC", null);

        chapterCount = chapterCursor.getCount();
        // An empty table shows an alert and leaves the list empty. The cursor stays assigned, so
        // onDestroy can still close it.
        if (chapterCount == 0) {

            showAlert("Error", "No records found");
            return;

        }

        while (chapterCursor.moveToNext()) {

            Button b = new Button(MainActivity.this);
            if (language == 1) {
                b.setText("ਪੇਜ " + chapterCursor.getString(0));
                b.setTypeface(webaKharFont);

            } else if (language == 2) {
                b.setText("पेज " + chapterCursor.getString(0));
                b.setTypeface(gargiFont);

            } else if (language == 3) {
                b.setText("Page " + chapterCursor.getString(0));
                b.setTypeface(tahomaFont);

            }
            b.setGravity(Gravity.CENTER_VERTICAL);
            b.setBackgroundResource(R.color.primaryColor);
            b.setTextAppearance(this, R.style.ChapterButton);
            // The view id is the only thing that carries the page number from the row to the click
            // handler.
            b.setId(Integer.parseInt(chapterCursor.getString(0)));
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // detailArgs and detailIntent are shared by all buttons, so each tap
                    // overwrites the previous values before launching. Tapping the button with id
                    // 3 sends ShlokaNumber 3; ChapterNumber is always 1.
                    int id = v.getId();
                    detailArgs.putInt("ShlokaNumber", id);
                    detailArgs.putInt("ChapterNumber", 1);
                    detailArgs.putInt("Language", language);
                    detailIntent.putExtras(detailArgs);
                    startActivity(detailIntent);


                }
            });
            // Turning off caps and clearing the transformation method keeps the label as written,
            // so the Latin "Page" is not upper-cased.
            b.setAllCaps(false);
            b.setTransformationMethod(null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 2, 0, 0);
            b.setPadding(10, 8, 5, 8);
            b.setLayoutParams(lp);


            // These checks run last, so the button keeps the typeface chosen here. For language 3
            // that is mangalFont, which replaces the tahomaFont set earlier.
            if (language == 1) {
                b.setTypeface(webaKharFont);
            }

            if (language == 2) {
                b.setTypeface(gargiFont);
            }
            if (language == 3) {
                b.setTypeface(mangalFont);
            }


            chapterList.addView(b);

        }
    }

    // Sizes the content layout to the screen height minus the status bar.
    public void adjustLayoutHeight() {


        int FixedScreenHeight;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        FixedScreenHeight = metrics.heightPixels;
        int statusBarHeightSystem = 0;
        // The status bar height comes from the platform dimen resource looked up by name. If the
        // resource is absent, resId is 0 and nothing is subtracted. For example, a 1920 px screen
        // with a 63 px bar gives 1857.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeightSystem = getResources().getDimensionPixelSize(resId);
        }
        FixedScreenHeight = FixedScreenHeight - statusBarHeightSystem;

        LinearLayout contentLayout = findViewById(R.id.main_llContentLayout);

        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.height = FixedScreenHeight;
        contentLayout.setLayoutParams(params);


    }

    /**
     * Shows a dialog with no buttons; because it is cancelable, back dismisses it.
     */
    public void showAlert(String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();

    }

    @Override
    public void onClick(View view) {
        Intent myIntent;
        // Dispatches the three header buttons by view id; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.main_ibSketchAbout:
                // The activity is launched by a custom action string, so it resolves only if some
                // activity declares that action in its intent filter.
                myIntent =
                        new Intent("com.nornedor.SukhmaniSahib.ABOUTAPP");
                startActivity(myIntent);
                break;

            case R.id.main_ibShare:
                myIntent =
                        new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String shareBody = "Download Sukhmani Sahib with Hindi, Gurmukhi and English Translation for Android. Download Now Free!!! https://play.google.com/store/apps/details?id=com.nornedor.SukhmaniSahib";
                String shareSub = "Download Sukhmani Sahib!!! ";
                myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick any app that accepts a plain-text ACTION_SEND.
                startActivity(Intent.createChooser(myIntent, "Share via"));

                break;

            case R.id.main_ibMenu:
                // Invalidating first makes the system rebuild the options menu before this button
                // opens it.
                invalidateOptionsMenu();
                openOptionsMenu();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The launching intent must carry extras. getInt returns 0 when "Language" is missing.
        extras = getIntent().getExtras();
        language = extras.getInt("Language");


        // The ad banner is created in code and added to its placeholder layout before the ad
        // request is sent.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        LinearLayout layout = findViewById(R.id.main_ad_view_layout);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        chapterList = findViewById(R.id.main_llChapterList);

        initViews();


        shareButton = findViewById(R.id.main_ibShare);
        menuButton = findViewById(R.id.main_ibMenu);
        aboutButton = findViewById(R.id.main_ibSketchAbout);


        shareButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);


        // These calls come after chapterList is looked up and initViews has run.
        // adjustLayoutHeight goes last and only resizes the content layout.
        openDatabase();

        loadChapters();

        adjustLayoutHeight();


    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Closes the cursor before the database it was read from.
        chapterCursor.close();
        database.close();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the ad while the activity is not in the foreground; onResume resumes it after the
        // framework's own resume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
