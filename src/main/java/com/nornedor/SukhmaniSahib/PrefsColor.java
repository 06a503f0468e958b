/*
 * Shows the colour settings from R.xml.prefs_colour, with a footer Save button that only calls
 * finish. Every pause also finishes the screen, so it never stays behind on the back stack.
 */
package com.nornedor.SukhmaniSahib;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public class PrefsColor extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.prefs_colour);
        Button mSave;
        ListView v = getListView();

        mSave = new Button(this);
        mSave.setText("Save");
        mSave.setGravity(Gravity.CENTER_HORIZONTAL);
        mSave.setTextAppearance(this, R.style.ChapterButton);
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


        v.addFooterView(mSave);



    }

    /**
     * Closing on pause keeps this screen from being resumed later from the back stack.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();

    }
}
