// Stand-in for the ad service's banner size: the app runs without the ad service.
package app.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {}
}
