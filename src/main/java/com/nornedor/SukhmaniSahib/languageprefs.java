/*
 * Lets the user switch four language rows on or off and stores the choice in the local database.
 * onCreate finds the views and fonts, loadLanguages reads the stored status strings,
 * applyLanguageStatuses sets each toggle from them, and setClickListeners wires the labels and the
 * save button. The db and cursor opened in loadLanguages stay open for the activity's life:
 * saveLanguages reuses the same db, and onDestroy closes both. Saving writes each toggle's
 * displayed text to the row with the matching _id (1 to 4) and closes the screen.
 */
package com.nornedor.SukhmaniSahib;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

public class languageprefs extends Activity {
    ToggleButton firstLanguageToggle, secondLanguageToggle, thirdLanguageToggle, fourthLanguageToggle;
    TextView firstLanguageLabel, secondLanguageLabel, thirdLanguageLabel, fourthLanguageLabel;
    Typeface tahomaFont, gargiFont, webakharFont;
    Button saveButton;
    SQLiteDatabase db;
    /**
     * Raw status strings read from the third column (index 2) of the first four rows in _id order;
     * only the exact string "On" counts as switched on.
     */
    String firstLanguageStatus,secondLanguageStatus, thirdLanguageStatus, fourthLanguageStatus;
    Cursor languageCursor;
    private void loadLanguages() {
        // The handle stays in db so saveLanguages can write through it later; onDestroy closes it.
        db = this.openOrCreateDatabase("sukhmaniSahib", MODE_PRIVATE, null);
        // Ordering by _id lines rows up with toggles: the first row feeds the first toggle, and so
        // on. The table needs at least four rows for the four reads below.
        languageCursor = db.rawQuery("SELECT * FROM languages order by _id", null);
        languageCursor.moveToFirst();
        firstLanguageStatus = languageCursor.getString(2);
        languageCursor.moveToNext();
        secondLanguageStatus = languageCursor.getString(2);
        languageCursor.moveToNext();
        thirdLanguageStatus = languageCursor.getString(2);
        languageCursor.moveToNext();
        fourthLanguageStatus = languageCursor.getString(2);
    }

    /**
     * Must run after loadLanguages, because it calls equals on the four status strings. Any value
     * other than exactly "On", such as "on" or "Off", leaves the toggle unchecked.
     */
    private void applyLanguageStatuses(){
        //Now based on values from Database, Switch-ON/Switch-OFF
        if (firstLanguageStatus.equals("On")) {
            firstLanguageToggle.setChecked(true);
        } else
        {
            firstLanguageToggle.setChecked(false);
        }
        if (secondLanguageStatus.equals("On")) {
            secondLanguageToggle.setChecked(true);
        } else
        {
            secondLanguageToggle.setChecked(false);
        }

        if (thirdLanguageStatus.equals("On")) {
            thirdLanguageToggle.setChecked(true);
        } else
        {
            thirdLanguageToggle.setChecked(false);
        }

        if (fourthLanguageStatus.equals("On")) {
            fourthLanguageToggle.setChecked(true);
        } else
        {
            fourthLanguageToggle.setChecked(false);
        }
    }

    private void saveLanguages(){

        // The stored value is the toggle's current displayed text, which is the same string
        // applyLanguageStatuses later compares with "On". Each toggle maps to a fixed _id,
        // matching the order used when loading.
        String qryUpdateEnglishTranslation = "UPDATE languages SET isVisible= '"+firstLanguageToggle.getText()+"' WHERE _id = 1;";
        String qryUpdatePunjabiTranslation = "UPDATE languages SET isVisible= '"+secondLanguageToggle.getText()+"' WHERE _id = 2;";
        String qryUpdateHindiTranslation = "UPDATE languages SET isVisible= '"+thirdLanguageToggle.getText()+"' WHERE _id = 3;";
        String qryUpdateTransliterationTranslation = "UPDATE languages SET isVisible= '"+fourthLanguageToggle.getText()+"' WHERE _id = 4;";

        // The Toast and finish below run only after all four statements have returned.
        db.execSQL(qryUpdateEnglishTranslation);
        db.execSQL(qryUpdatePunjabiTranslation);
        db.execSQL(qryUpdateHindiTranslation);
        db.execSQL(qryUpdateTransliterationTranslation);

        Toast toast = Toast.makeText(getApplicationContext(), "Language Preferences Saved", Toast.LENGTH_LONG);
        toast.show();
        // Closing the activity leads to onDestroy, which closes the cursor and database opened in
        // loadLanguages.
        finish();
    }

    public void setClickListeners()
    {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //At least one language must be on, then save into DB
                if (firstLanguageToggle.getText().equals("Off") &&
                        secondLanguageToggle.getText().equals("Off") &&
                        thirdLanguageToggle.getText().equals("Off") &&
                        fourthLanguageToggle.getText().equals("Off")) {
                    Toast.makeText(languageprefs.this, "Please select atleast one Language", Toast.LENGTH_SHORT).show();

                } else {
                    saveLanguages();
                }
            }
        });

        // Tapping a label flips its toggle: text "Off" becomes "On" and checked, and anything else
        // becomes "Off" and unchecked. Text and checked state are set together so that the save
        // check and the saved value match what the label tap chose.
        firstLanguageLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(firstLanguageToggle.getText().equals("Off"))
                {
                    firstLanguageToggle.setText("On");
                    firstLanguageToggle.setChecked(true);
                } else
                {
                    firstLanguageToggle.setText("Off");
                    firstLanguageToggle.setChecked(false);
                }
            }
        });

        secondLanguageLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(secondLanguageToggle.getText().equals("Off"))
                {
                    secondLanguageToggle.setText("On");
                    secondLanguageToggle.setChecked(true);
                } else
                {
                    secondLanguageToggle.setText("Off");
                    secondLanguageToggle.setChecked(false);
                }
            }
        });
        thirdLanguageLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(thirdLanguageToggle.getText().equals("Off"))
                {
                    thirdLanguageToggle.setText("On");
                    thirdLanguageToggle.setChecked(true);
                } else
                {
                    thirdLanguageToggle.setText("Off");
                    thirdLanguageToggle.setChecked(false);
                }
            }
        });

        fourthLanguageLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(fourthLanguageToggle.getText().equals("Off"))
                {
                    fourthLanguageToggle.setText("On");
                    fourthLanguageToggle.setChecked(true);
                } else
                {
                    fourthLanguageToggle.setText("Off");
                    fourthLanguageToggle.setChecked(false);
                }
            }
        });
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.languageprefs_layout);
        //Create Custom Fonts for easy display of local languages
        Typeface mangalFont = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
        firstLanguageToggle = findViewById(R.id.englishTrans);
        secondLanguageToggle = findViewById(R.id.punjabiTrans);
        thirdLanguageToggle = findViewById(R.id.hindiTrans);
        fourthLanguageToggle = findViewById(R.id.transliteratedTrans);
        firstLanguageLabel = findViewById(R.id.firstLanguageLabel);
        secondLanguageLabel = findViewById(R.id.secondLanguageLabel);
        thirdLanguageLabel = findViewById(R.id.thirdLanguageLabel);
        fourthLanguageLabel = findViewById(R.id.fourthLanguageLabel);

        //Initialize the Fonts
        gargiFont = Typeface.createFromAsset(getAssets(), "gargi.ttf");
        tahomaFont = Typeface.createFromAsset(getAssets(), "tahoma.ttf");
        webakharFont = Typeface.createFromAsset(getAssets(), "webakharslim.ttf");


        //Set the correct Font based on the language supported.
        firstLanguageLabel.setTypeface(webakharFont);
        secondLanguageLabel.setTypeface(gargiFont);
        thirdLanguageLabel.setTypeface(tahomaFont);
        fourthLanguageLabel.setTypeface(tahomaFont);

        saveButton = findViewById(R.id.languagepreferencesSave);
         // Order matters here. The toggles must be found before applyLanguageStatuses touches
         // them, and loadLanguages must fill the status strings first, or equals would be called
         // on null.
         loadLanguages();
        applyLanguageStatuses();
        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        // The cursor is closed before the database that produced it. Both are set in loadLanguages
        // during onCreate, so this relies on that call having completed.
        languageCursor.close();
        db.close();
        super.onDestroy();
    }
}
