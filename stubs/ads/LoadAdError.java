// Stand-in for the ad service's load error: what the interstitial stand-in hands back when no ad
// was loaded.
package ads;

public final class LoadAdError {}
