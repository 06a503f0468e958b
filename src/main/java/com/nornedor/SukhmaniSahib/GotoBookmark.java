/*
 * Shows the saved bookmark and lets the user resume reading from it. onCreate reads five small
 * private files into string fields and then sets up the screen from them. A chapter number of "0"
 * means nothing is saved, so a hint is shown; otherwise the page name and continue button appear.
 * Pressing continue parses those strings into extras for ShlokaDetail, and the share, menu and
 * about buttons go through the same click listener. A banner ad is added to the adView container,
 * and the activity finishes itself whenever it is paused.
 */
package com.nornedor.SukhmaniSahib;

import app.base.MenuActivity;

import app.ads.AdRequest;
import app.ads.AdSize;
import app.ads.AdView;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class GotoBookmark extends MenuActivity implements View.OnClickListener {

	Button continueButton;
	String shlokaName;
	TextView chapterTitleView,chapterNameView,pageView,hintView;
	FileInputStream chapterNumberStream = null;
	FileInputStream chapterTitleStream = null;
	FileInputStream shlokaNumberStream = null;
	FileInputStream shlokaNameStream = null;
	FileInputStream currentPositionStream = null;

	/**
	 * Names of the private app files, one per saved bookmark value, opened with openFileInput.
	 */
	String chapterNumberKey = "chapternumber";
	String chapterTitleKey = "chaptertitle";
	String shlokaNumberKey = "shlokanum";
	String shlokaNameKey = "shlokaname";
	String currentPositionKey = "currentPosition";

	String chapterNumber;
	String chapterName;
	String shlokaNumber;
	String currentPosition;

	StringBuffer buffer;
	byte[] readBuffer;

	Typeface primaryTypeface,typefaceMangal;
	
	ImageButton shareButton, menuButton, aboutButton;
	
	private AdView adView;







	/**
	 * Reads each file fully into a StringBuffer, 1024 bytes at a time, and trims the result. Each
	 * value gets a fresh zero-filled buffer, so in a file shorter than 1024 bytes the unused tail
	 * decodes as NUL characters, which trim removes. For example, a file holding "3" reads as "3"
	 * plus 1023 NULs and is stored as "3".
	 */
	private void loadBookmarkData() {

		try {
		// All five files are opened in one try block, so a missing file stops the later ones from
		// being opened and leaves their streams null.
		chapterNumberStream = GotoBookmark.this.openFileInput(chapterNumberKey);
		chapterTitleStream = GotoBookmark.this.openFileInput(chapterTitleKey);
		shlokaNumberStream = GotoBookmark.this.openFileInput(shlokaNumberKey);
		shlokaNameStream = GotoBookmark.this.openFileInput(shlokaNameKey);
		currentPositionStream = GotoBookmark.this.openFileInput(currentPositionKey);		
		
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}		

		buffer=new StringBuffer("");
		readBuffer = new byte[1024];
		try {
			while(chapterNumberStream.read(readBuffer)!=-1)
			{
				buffer.append(new String(readBuffer));
			}
			chapterNumberStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		chapterNumber = buffer.toString().trim();

		buffer=new StringBuffer("");
		readBuffer = new byte[1024];
		try {
			while(chapterTitleStream.read(readBuffer)!=-1)
				buffer.append(new String(readBuffer));
			chapterTitleStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		chapterName = buffer.toString().trim();

		buffer=new StringBuffer("");
		readBuffer = new byte[1024];
		try {
			while(shlokaNumberStream.read(readBuffer)!=-1)
				buffer.append(new String(readBuffer));
			shlokaNumberStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		shlokaNumber = buffer.toString().trim();

		buffer=new StringBuffer("");
		readBuffer = new byte[1024];
		try {
			while(shlokaNameStream.read(readBuffer)!=-1)
				buffer.append(new String(readBuffer));
			shlokaNameStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		shlokaName = buffer.toString().trim();

		buffer=new StringBuffer("");
		readBuffer = new byte[1024];
		try {
			while(currentPositionStream.read(readBuffer)!=-1)
				buffer.append(new String(readBuffer));
			currentPositionStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		currentPosition = buffer.toString().trim();

	}





	/**
	 * Picks the empty state or the saved state from chapterNumber, so loadBookmarkData must run
	 * first.
	 */
	private void showBookmarkState(){
		if(chapterNumber.equals("0")){
			
			
			chapterTitleView.setVisibility(View.GONE);
			continueButton.setVisibility(View.GONE);
			pageView.setText("Bookmark not found.");
			hintView.setVisibility(View.VISIBLE);
			hintView.setText("Please save bookmark by pressing star icon on the Detail Page.");
		}else{
			chapterTitleView.setVisibility(View.VISIBLE);
			continueButton.setVisibility(View.VISIBLE);
			pageView.setText("Page "+ shlokaName);
			chapterTitleView.setText(chapterName);
			chapterTitleView.setVisibility(View.GONE);
		}
	}
	
	
	
	// Fits the main layout to the screen height minus the status bar.
	public void adjustLayoutHeight(){
		  // Sets mainDetailPage's height to the display height minus the status bar. getIdentifier
		  // returns 0 when the platform has no status_bar_height dimension, which leaves the bar
		  // height at 0. For example, a 1920-pixel display with a 72-pixel bar gives 1848.
		  DisplayMetrics dm = new DisplayMetrics();
		   getWindowManager().getDefaultDisplay().getMetrics(dm);
		    int height = dm.heightPixels;
		    int resourceId, statusBarHeight=0;
		   
		    
		   
		   resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
	    	if (resourceId > 0) {
	    		statusBarHeight = getResources().getDimensionPixelSize(resourceId);
	    	} 
		   LinearLayout mainDetailPageLayout = findViewById(R.id.mainDetailPage);
		   ViewGroup.LayoutParams l = mainDetailPageLayout.getLayoutParams();
		   l.height = height-statusBarHeight;
		   
		   mainDetailPageLayout.setLayoutParams(l);
	}






	@Override
	public void onClick(View clickedView) {

		Intent detailsIntent=null;
    	
    	switch(clickedView.getId())
    	{
    	case R.id.continueButton:
    		// A chapter number of "0" shows the hint as a toast and returns before any activity is
    		// started.
    		if(chapterNumber.equals("0")){
    			
    			Toast.makeText(GotoBookmark.this, "Bookmark not found. \nPlease save bookmark by pressing star icon on the Detail Page.", Toast.LENGTH_SHORT).show();
    			return;

    		}else{
    			detailsIntent = new Intent(GotoBookmark.this, ShlokaDetail.class);
    			Bundle extras = new Bundle();
    			// parseInt throws NumberFormatException if a stored value is not a plain integer,
    			// so every field parsed here must hold digits only.
    			extras.putInt("ChapterNumber", Integer.parseInt(chapterNumber));
    			extras.putString("ChapterName", chapterName);
    			extras.putInt("Language", Integer.parseInt(chapterName));
    			extras.putInt("ShlokaNumber", Integer.parseInt(shlokaNumber));
    			extras.putString("ShlokaName", shlokaName);
    			    			
    			extras.putInt("currentMovePosition", Integer.parseInt(currentPosition));
    			detailsIntent.putExtras(extras);
    		}
    		break;
    		
    	case R.id.shareButton:
	    	detailsIntent = new Intent(Intent.ACTION_SEND);
	    	detailsIntent.setType("text/plain");
	    	detailsIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Sukhmani Sahib!!! ");
	    	detailsIntent.putExtra(Intent.EXTRA_TEXT, "Download Sukhmani Sahib with Hindi, Gurmukhi and English Translation for Android. Download Now Free!!! https://play.google.com/store/apps/details?id=com.nornedor.SukhmaniSahib");
	    	// The chooser wrapper replaces the send intent, so the startActivity call below always
	    	// shows the share-via picker.
	    	detailsIntent = Intent.createChooser(detailsIntent, "Share via");
	    	break;
	    	
    	case R.id.menuButton:
    		// Rebuilds the options menu and opens it in place, then returns because no activity is
    		// started.
    		invalidateOptionsMenu(); 
    		openOptionsMenu();
    		return;
    		
    	case R.id.aboutButton:
    		detailsIntent= new Intent("com.nornedor.SukhmaniSahib.ABOUTAPP");
    		break;

    	default:
    		// Any other id returns here, so startActivity is never reached with a null intent.
    		return;
    	}
    	    	
    	startActivity(detailsIntent);	
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gotobookmark);


        continueButton = findViewById(R.id.continueButton);        

        chapterTitleView = findViewById(R.id.chapterTitle);
        chapterNameView = findViewById(R.id.chapterName);
        pageView = findViewById(R.id.pageNumber);
        hintView = findViewById(R.id.hint);

        primaryTypeface=Typeface.createFromAsset(getAssets(),"MANGAL.TTF");      
        typefaceMangal=Typeface.createFromAsset(getAssets(),"MANGAL.TTF");
        chapterTitleView.setTypeface(typefaceMangal);
        chapterNameView.setTypeface(typefaceMangal);
        pageView.setTypeface(primaryTypeface);
        hintView.setTypeface(primaryTypeface);
        continueButton.setTypeface(typefaceMangal);
        // The views must be found before loadBookmarkData and showBookmarkState run, because
        // showBookmarkState writes to them.
        loadBookmarkData();
        showBookmarkState();
        continueButton.setOnClickListener(this);

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        LinearLayout layout = findViewById(R.id.adView);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
         // An empty ad request.     
        adView.loadAd(adRequest);
        
        
        shareButton = findViewById(R.id.shareButton);
        menuButton = findViewById(R.id.menuButton);
        aboutButton = findViewById(R.id.aboutButton);
        
        shareButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        
        // Runs after setContentView, so mainDetailPage already exists in the layout.
        adjustLayoutHeight();


	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}    
		super.onPause();
		// Because the activity finishes on every pause, leaving this screen closes it, even for
		// the share chooser or ShlokaDetail. Back then does not return here, and the bookmark
		// files are read again on the next visit.
		finish();
	}
	 
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}    
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (adView != null) {
			adView.resume();
		}			
	}


	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
