package app.ads;

import com.nornedor.SukhmaniSahib.R;

/**
 * Exposes the id of the ad banner container from R.
 */
public abstract class AdIds {
  public static final int adViewId;

  static {
    adViewId = R.id.adView;
  }
}
