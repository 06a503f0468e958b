/*
 * Shows a small screen with close, general share and direct-share buttons for a text passed in the
 * "SMSData" extra. onCreate reads that text and wires all three buttons to one onClick handler.
 * That handler sends the text with ACTION_SEND through a chooser. The screen finishes on cancel
 * and whenever it pauses.
 */
package com.nornedor.SukhmaniSahib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ShareVia extends Activity implements View.OnClickListener {

    Button whatsAppButton, closeButton, shareButton;
    Bundle extras;
    Typeface mangalFont;
    String shareText;


    @Override
    public void onClick(View v) {

        // Case order does not matter in a switch. The default branch handles every id other than
        // the two labelled cases, which here means the general share button.
        switch (v.getId()) {

            case R.id.show_sms_bCancel:
                finish();
                break;

            default:
                Intent shareIntent;
                shareIntent =
                        new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Concatenating with an empty string turns a null text into the literal "null"
                // rather than a null extra.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "" + shareText);

                startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;


            case R.id.show_sms_bWatsApp:
                Intent whatsApp =
                        new Intent(Intent.ACTION_SEND);
                whatsApp.setType("text/plain");
                // Restricting the intent to one package means the chooser lists only that app's
                // targets. If the app is not installed, nothing can handle the intent.
                whatsApp.setPackage("com.whatsapp");
                whatsApp.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(whatsApp, "Share with"));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_via);

        mangalFont = Typeface.createFromAsset(this.getAssets(), "MANGAL.TTF");
        whatsAppButton = findViewById(R.id.show_sms_bWatsApp);
        closeButton = findViewById(R.id.show_sms_bCancel);
        shareButton = findViewById(R.id.show_sms_bShare);
        whatsAppButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        extras = getIntent().getExtras();
        // getExtras returns null when the caller sent none, so the launching intent must include
        // the extras.
        shareText = extras.getString("SMSData");

        whatsAppButton.setTypeface(mangalFont);
        closeButton.setTypeface(mangalFont);
        shareButton.setTypeface(mangalFont);

    }

    /**
     * Finishing on pause means that when the share chooser takes the foreground, this screen also
     * ends.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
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
