// Stand-in for the ad service's interstitial ad: there is no ad service here, so every load
// answers through the callback that no ad was loaded.
package interstitial;

import ads.LoadAdError;
import app.ads.AdRequest;
import android.app.Activity;
import android.content.Context;

public final class InterstitialAd {
	private InterstitialAd() {}

	public static void load(Context context, String adUnitId, AdRequest request,
			InterstitialAdLoadCallback callback) {
		// Fails inside load; a real load answers later.
		callback.onAdFailedToLoad(new LoadAdError());
	}

	public void show(Activity activity) {}
}
