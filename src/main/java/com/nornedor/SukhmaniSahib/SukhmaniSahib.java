/*
 * Declares the application class, adding nothing to Android's Application behaviour.
 */
package com.nornedor.SukhmaniSahib;

import android.app.Application;

public class SukhmaniSahib extends Application {

}
