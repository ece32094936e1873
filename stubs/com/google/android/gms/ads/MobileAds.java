/*
 * Stand-in for the ad service's MobileAds (com.google.android.gms.ads), which no reachable
 * registry serves. It reaches no ad network: it only takes the app id, in the service's form.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        if (applicationCode == null || !applicationCode.matches("ca-app-pub-\\d{16}~\\d{10}")) {
            throw new IllegalArgumentException("Not an ad service app id: " + applicationCode);
        }
    }
}
