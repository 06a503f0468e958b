package app.ads;

/**
 * The value is a literal, so it does not follow changes to generated resource ids.
 */
public abstract class AdIds {
  public static final int adViewId;

  static {
    adViewId = 2131165346;
  }
}
