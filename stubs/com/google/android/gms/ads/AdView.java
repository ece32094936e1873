/*
 * Stand-in for the ad service's banner (com.google.android.gms.ads.AdView). It reaches no ad
 * network: a loaded banner is a plain grey strip with a label, and a tap on it stands for an ad
 * click that takes the user out of the app.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#424242"));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adListener != null) {
                    adListener.onAdLeftApplication();
                }
            }
        });
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.parseColor("#E0E0E0"));
        setText("Test ad");
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
