/*
 * Holds two view ids from R, read once in the static initializer.
 */
package app.res;

import com.nornedor.SukhmaniSahib.R;

public abstract class ViewIds {
	public static final int firstViewId;
	public static final int secondViewId;

	static {
		firstViewId = R.id.detailsTitleFirstView;
		secondViewId = R.id.detailsTitleSecondView;
	}
}
