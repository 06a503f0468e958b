/*
 * Shows a three-second splash while preparing files, then opens LandingPage. If the chapternumber
 * file is absent it writes "0" into the four bookmark files, and it does the same for the position
 * file when that one is missing; ShlokaDetail later overwrites them. A background thread then
 * queries the AppVersion table and calls DatabaseHelper.copyDatabase when no row for version '4'
 * is found.
 */
package com.nornedor.SukhmaniSahib;

import app.base.DatabaseHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;

public class Splash extends Activity {

	FileOutputStream outputStream;
	Thread loadThread;
	SQLiteDatabase myDataBase;
	Cursor cursor;
	String chapterNumberKey = "chapternumber";
	String chapterTitleKey = "chaptertitle";
	String shlokaNumKey = "shlokanum";
	String shlokaNameKey = "shlokaname";
	String positionKey = "currentPosition";
	String zeroValue = "0";
	

	/**
	 * Needs openDatabase to have run first; it closes both the cursor and the database, so each
	 * call needs a fresh open. A failed copy is only logged.
	 */
	private void prepareDatabase() {
		cursor = myDataBase.rawQuery("SELECT * FROM AppVersion where ApplicationVersion='4'", null);

		if (cursor.getCount() == 0) {
			DatabaseHelper myDbHelper = new DatabaseHelper(getBaseContext(), "sukhmaniSahib");
			try {
				myDbHelper.copyDatabase();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		cursor.close();
		myDataBase.close();
	}

	private void resetBookmarks() {
		Toast.makeText(this, "Preparing First Run", Toast.LENGTH_SHORT).show();
		try {
			outputStream = openFileOutput(chapterNumberKey, Context.MODE_PRIVATE);
			outputStream.write(zeroValue.getBytes());
			outputStream.close();
			outputStream = openFileOutput(chapterTitleKey, Context.MODE_PRIVATE);
			outputStream.write(zeroValue.getBytes());
			outputStream.close();
			outputStream = openFileOutput(shlokaNumKey, Context.MODE_PRIVATE);
			outputStream.write(zeroValue.getBytes());
			outputStream.close();
			outputStream = openFileOutput(shlokaNameKey, Context.MODE_PRIVATE);
			outputStream.write(zeroValue.getBytes());
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetPosition() {
		try {
			outputStream = openFileOutput(positionKey, Context.MODE_PRIVATE);
			outputStream.write(zeroValue.getBytes());
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void openDatabase() {
		myDataBase = openOrCreateDatabase("sukhmaniSahib", MODE_PRIVATE, null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.splash);

		// The file's absence marks a first run; later runs keep the saved bookmark.
		if (!getBaseContext().getFileStreamPath(chapterNumberKey).exists())
			resetBookmarks();

		// Checked on its own, so a missing position file is recreated even when the bookmark files
		// exist.
		if (!getBaseContext().getFileStreamPath(positionKey).exists())
			resetPosition();
		DatabaseHelper myDbHelper = new DatabaseHelper(getBaseContext(), "sukhmaniSahib");
		myDbHelper.prepareDatabase();

		// The 3000 ms sleep is the splash duration. The finally block makes the database check
		// happen even if the sleep is interrupted, off the main thread. LandingPage starts only if
		// the splash has not been finished, which onPause does when the user leaves.
		loadThread = new Thread() {
			public void run() {
				try {
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					openDatabase();
					prepareDatabase();
					Intent mainIntent = new Intent(Splash.this, LandingPage.class);
					if (!isFinishing())
						startActivity(mainIntent);
				}
			}
		};
		loadThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Starting LandingPage also pauses this activity, so it is finished then and Back does not
		// return to the splash.
		finish();
	}

}
