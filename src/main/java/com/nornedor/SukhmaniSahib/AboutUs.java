/*
 * Shows the aboutus layout and sets the gurmukhiTitle view's font to the MANGAL.TTF asset, so its
 * text renders in that face.
 */
package com.nornedor.SukhmaniSahib;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class AboutUs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		Typeface typeface=Typeface.createFromAsset(getAssets(),"MANGAL.TTF");		
		TextView gurmukhiTitleView=findViewById(R.id.gurmukhiTitle);
		gurmukhiTitleView.setTypeface(typeface);
	}
}
