/*
 * Home screen that lists languages from the local sukhmaniSahib database as buttons and starts
 * MainActivity in the chosen language. onCreate adds a banner ad, sets up fonts and a shared
 * intent and bundle, and wires the share, menu and about buttons. It then opens the database,
 * builds the language buttons from the languages table and sizes the layout to the screen. The
 * cursor and database stay open for the activity's life and are closed in onDestroy.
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

public class LandingPage extends MenuActivity implements View.OnClickListener {

	Button[] languageButtons;

	private AdView adView;
	int[] buttonIds; int[] buttonHeights;
	LinearLayout languageContainer;
	Typeface typeface,mangalTypeface;
	TextView titleView;
	Intent mainIntent;
	Bundle extras;
	int languageCount;
	/**
	 * Sets the size of the languageButtons, buttonIds and buttonHeights arrays.
	 */
	int buttonCount=8;
	ImageButton shareButton, menuButton, aboutButton;

	Cursor languageCursor;
	SQLiteDatabase database;

	/**
	 * Must run before loadLanguageButtons, which uses typeface, mainIntent and extras. The intent
	 * is built once with clearCache set to true. FLAG_ACTIVITY_CLEAR_TOP means that when
	 * MainActivity is already in the task, the activities above it are cleared.
	 */
	private void initViews(){

		typeface=Typeface.createFromAsset(getAssets(),"MANGAL.TTF");		
		mangalTypeface=Typeface.createFromAsset(getAssets(),"MANGAL.TTF");
		titleView=findViewById(R.id.title);
		titleView.setTypeface(mangalTypeface);

		languageButtons = new Button[buttonCount];
		mainIntent=new Intent(LandingPage.this,MainActivity.class);
		extras=new Bundle();
		mainIntent.putExtra("clearCache",true);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		buttonIds = new int[buttonCount];
		buttonHeights = new int[buttonCount];
	}


	private void openDatabase(){

		// Opens the app-private database by name, creating an empty file if none exists. The query
		// below needs a languages table to be present.
		database = this.openOrCreateDatabase("sukhmaniSahib", MODE_PRIVATE, null);
	    
	}

	private void loadLanguageButtons(){
	
		// Clearing first means a repeat call replaces the buttons instead of adding a second set.
		if(languageContainer.getChildCount()>0){
			languageContainer.removeAllViews();
		}
		
		languageCursor = database.rawQuery("SELECT * FROM languages order by _id ASC",null);
		languageCount= languageCursor.getCount();

		if(languageCount==0){

			showMessage("Error", "No records found");

		}else{
			// Builds exactly three buttons, one per row in _id order, and advances the cursor once
			// per pass. The loop does not use languageCount.
			for(int i=1;i<4;i++){
				languageCursor.moveToNext();
				
				Button newButton = new Button(LandingPage.this);
				newButton.setText(""+languageCursor.getString(1));
				newButton.setGravity(Gravity.CENTER_VERTICAL);
				newButton.setBackgroundResource(R.drawable.language_button_generic);
				newButton.setTextAppearance(LandingPage.this, R.style.LanguageButtonText);
				// The button's view id is the row's first column parsed as an int, so that column
				// must hold an integer. The click handler reads this id back as the language.
				newButton.setId(Integer.parseInt(languageCursor.getString(0)));
				newButton.setTypeface(typeface);
				newButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View clickedView) {
						int buttonId = clickedView.getId();
				
						// Every button writes into the same shared bundle, so each click
						// overwrites Language and sets ChapterNumber to 1 before the extras are
						// copied into mainIntent.
						extras.putInt("Language", buttonId);
						extras.putInt("ChapterNumber", 1);	
						mainIntent.putExtras(extras);
						startActivity(mainIntent);
					}
				});
				newButton.setAllCaps(false);
				newButton.setTransformationMethod(null);
				
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lParams.setMargins(0, 2, 0, 8);
				newButton.setPadding(10, 8, 5, 8);
				newButton.setLayoutParams(lParams);
				languageContainer.addView(newButton);

			}

		}


	}
	
	 // Fits the main layout to the screen height minus the status bar.
	 public void adjustLayoutHeight(){
		  DisplayMetrics dm = new DisplayMetrics();
		   getWindowManager().getDefaultDisplay().getMetrics(dm);
		    int height = dm.heightPixels;
		    int resourceId, statusBarHeight=0;
		    // A missing status_bar_height resource leaves the bar height at 0, so the layout then
		    // takes the full display height.
		    resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
	    	if (resourceId > 0) {
	    		statusBarHeight = getResources().getDimensionPixelSize(resourceId);
	    	} 
		   LinearLayout mainDetailPageLayout = findViewById(R.id.mainDetailPage);
		   ViewGroup.LayoutParams l = mainDetailPageLayout.getLayoutParams();
		   l.height = height-statusBarHeight;
		   
		   mainDetailPageLayout.setLayoutParams(l);
	}


	public void showMessage(String title, String message){

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is cancelable, so back or a tap outside closes it; it has no buttons.
		builder.setCancelable(true);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.show();

	}


	@Override
	public void onClick(View clickedView) {

		Intent detailsIntent=null;
    	
    	switch(clickedView.getId())
    	{    		
    	case R.id.shareButton:
	    	detailsIntent = new Intent(Intent.ACTION_SEND);
	    	detailsIntent.setType("text/plain");
	    	detailsIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Sukhmani Sahib!!! ");
	    	detailsIntent.putExtra(Intent.EXTRA_TEXT, "Download Sukhmani Sahib with Hindi, Gurmukhi and English Translation for Android. Download Now Free!!! https://play.google.com/store/apps/details?id=com.nornedor.SukhmaniSahib");
	    	detailsIntent = Intent.createChooser(detailsIntent, "Share via");
	    	break;
	    	
    	case R.id.menuButton:
    		invalidateOptionsMenu(); 
    		openOptionsMenu();
    		return;
    		
    	case R.id.aboutButton:
    		detailsIntent= new Intent("com.nornedor.SukhmaniSahib.ABOUTAPP");
    		break;

    	default:
    		// Any other id returns here, so startActivity never gets a null intent.
    		return;
    	}
    	    	
    	startActivity(detailsIntent);	
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    LinearLayout layout = findViewById(R.id.adView);
	    layout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);

		languageContainer = findViewById(R.id.languageButtonContainer);
		
		// initViews runs before openDatabase and loadLanguageButtons, so the fonts, intent and
		// bundle that the buttons use already exist.
		initViews();
		shareButton = findViewById(R.id.shareButton);
        menuButton = findViewById(R.id.menuButton);
        aboutButton = findViewById(R.id.aboutButton);
        
        shareButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        
		openDatabase();
		loadLanguageButtons();
		adjustLayoutHeight();
	
	}
	
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}	    
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}	    
		// Closed here rather than in onPause because the cursor and database are opened once, in
		// onCreate.
		languageCursor.close();
		database.close();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		if (adView != null) {
			adView.resume();
		}			
	}

}
