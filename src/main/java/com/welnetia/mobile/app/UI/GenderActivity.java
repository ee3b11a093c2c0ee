/*
 * Presents a gender choice screen with a native ad, and both choices lead to AgeActivity after an
 * interstitial. Neither button stores which option was picked, so a tap only advances the flow.
 * Banner ads are requested on every resume, and the ironSource SDK is notified of resume and
 * pause.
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

public class GenderActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);

        AppApplication.adsController.showSingleNative(this,
                (LinearLayout) findViewById(R.id.nativeContainer),
                (FrameLayout) findViewById(R.id.fl_adplaceholder),
                (ShimmerFrameLayout) findViewById(R.id.shimmer_container));

        // Navigation is passed as a callback, so AgeActivity starts only when the ads controller
        // invokes it after its interstitial handling.
        findViewById(R.id.maleTV).setOnClickListener(view -> {
            AppApplication.adsController.showInterstitial(this,
                    false,
                    () -> startActivity(new Intent(this,AgeActivity.class)));
        });

        // Same path as the male option; the two handlers must be edited together to keep the
        // choices equivalent.
        findViewById(R.id.femaleTV).setOnClickListener(view -> {
            AppApplication.adsController.showInterstitial(this,
                    false,
                    () -> startActivity(new Intent(this,AgeActivity.class)));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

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
