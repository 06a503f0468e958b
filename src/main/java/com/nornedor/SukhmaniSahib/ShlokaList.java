/*
 * Declares an activity that adds nothing to what BaseActivity provides.
 */
package com.nornedor.SukhmaniSahib;

import app.base.BaseActivity;

public class ShlokaList extends BaseActivity {

}
