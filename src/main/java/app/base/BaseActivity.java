package app.base;

import android.app.Activity;

/**
 * The project's base screen. It adds nothing to Activity.
 */
public class BaseActivity extends Activity {

}
