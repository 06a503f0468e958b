/*
 * Base activity for the app's screens. It hides the title bar and supplies the shared options menu
 * from popup_menu. Each menu item either starts a screen by custom action string or by class,
 * shares a fixed promo text through a chooser, opens the store page, or finishes the current
 * activity.
 */
package app.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.nornedor.SukhmaniSahib.GotoBookmark;
import com.nornedor.SukhmaniSahib.R;

public abstract class MenuActivity extends BaseActivity {

	/**
	 * Starts the intent and returns false instead of throwing when no installed activity can
	 * handle it, so the caller can try a fallback.
	 */
	private boolean tryStartActivity(Intent i) {
		try {
			startActivity(i);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// This must run before setContentView, and subclasses call setContentView after
		// super.onCreate, so the title bar is removed in time.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.popup_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	Intent intent;
        // Every branch returns false, and so does an unmatched id.
        switch (item.getItemId()) {
        case R.id.about_option:
            intent = new Intent("com.nornedor.SukhmaniSahib.ABOUTAPP");
            startActivity(intent);
            return false;

        case R.id.moresettings:
        	intent = new Intent("com.nornedor.SukhmaniSahib.PREFS");
            startActivity(intent);
        	return false;

        case R.id.goto_bookmark:
        	intent = new Intent(MenuActivity.this, GotoBookmark.class);
        	startActivity(intent);
        	return false;

        case R.id.destination_language:
        	intent = new Intent("com.nornedor.SukhmaniSahib.PREFSLANGUAGE");
            startActivity(intent);
        	return false;

        case R.id.app_share:	
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Download Sukhmani Sahib!!! ");
            intent.putExtra(Intent.EXTRA_TEXT, "Download Sukhmani Sahib with Hindi, Gurmukhi and English Translation for Android. Download Now Free!!! https://play.google.com/store/apps/details?id=com.nornedor.SukhmaniSahib");
            startActivity(Intent.createChooser(intent, "Share via"));
            return false;

        case R.id.rate_app:
    		intent = new Intent( Intent.ACTION_VIEW );
    		// The market: scheme is tried first. If no store app handles it, the same intent is
    		// retried with the https store page, and a toast is shown only when both fail.
    		intent.setData( Uri.parse( "market://details?id=com.nornedor.SukhmaniSahib" ) );

    		if ( tryStartActivity(intent) ) return false;

    		intent.setData( Uri.parse( "https://play.google.com/store/apps/details?id=com.nornedor.SukhmaniSahib" ) );

    		if ( tryStartActivity(intent) ) return false;

    		Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
    		return false;
        
        case R.id.exit:
        	// Finishes only this activity; any activities below it in the back stack stay.
        	finish();
        	return false;
        }
        return false;
    }


}
