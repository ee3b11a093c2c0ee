/*
 * Age-choice screen between GenderActivity and LanguageActivity. All three age rows behave the
 * same: each runs the interstitial step and then opens LanguageActivity.
 */
package com.welnetia.mobile.app.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.IronSource;
import com.welnetia.mobile.app.Application.AppApplication;
import com.welnetia.mobile.app.R;

public class AgeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);

        // The native slot loads once per creation, while the banner is rebuilt in onResume each
        // time the screen returns.
        AppApplication.adsController.showSingleNative(this,
                (LinearLayout) findViewById(R.id.nativeContainer),
                (FrameLayout) findViewById(R.id.fl_adplaceholder),
                (ShimmerFrameLayout) findViewById(R.id.shimmer_container));

        // The listener ignores which id was tapped, so every age leads to the same screen.
        for (int ageRange : new int[]{R.id.age1TV, R.id.age2TV, R.id.age3TV}) {
            // With noLoadingScreen false, a tap with no interstitial ready starts LanguageActivity
            // and then LoadingDialog over it.
            findViewById(ageRange).setOnClickListener(view ->
                    AppApplication.adsController.showInterstitial(this,
                            false,
                            () -> startActivity(new Intent(this, LanguageActivity.class))));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // showBannerView empties the container first, so resuming several times still leaves one
        // banner child.
        AppApplication.adsController.showBannerView(this,
                (RelativeLayout) findViewById(R.id.bannerContainer));

        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        IronSource.onPause(this);
    }
}
