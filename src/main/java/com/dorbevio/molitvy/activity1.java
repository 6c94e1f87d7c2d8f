/*
 * Shows one prayer page from the app's assets in a WebView and shows or removes a banner ad, both
 * chosen by extras in the starting intent. The banner view is kept in a field so it can be
 * released when the activity is destroyed.
 */
package com.dorbevio.molitvy;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class activity1 extends AppCompatActivity {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity1);
        // "F" - номер молитвы в списке, "G" - папка списка, "L" - 1 пока реклама включена
        long f = getIntent().getLongExtra("F", 1);
        String g = getIntent().getStringExtra("G");
        int prayerAdsOn = getIntent().getIntExtra("L", 1);

        WebView www = findViewById(R.id.www);
        www.loadUrl("file:///android_asset/" + g + f + ".htm");

        mAdView = findViewById(R.id.adView);
        // An intent without L counts as 1, so ads show unless the caller passes another value.
        if (prayerAdsOn == 1) {
            mAdView.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad view is released after the base teardown, and only here, so it does not outlive
        // the screen.
        mAdView.destroy();
    }
}
