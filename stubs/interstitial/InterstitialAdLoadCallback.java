// Stand-in for the ad service's interstitial load callback.
package interstitial;

import ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
	public void onAdLoaded(InterstitialAd ad) {}

	public void onAdFailedToLoad(LoadAdError error) {}
}
