/*
 * Stand-in for the ad service's AdListener (com.google.android.gms.ads): the app subclasses it to
 * hear of ad clicks that leave the app.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLeftApplication() {
    }
}
