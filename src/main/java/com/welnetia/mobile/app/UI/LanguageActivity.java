/*
 * Offers a language choice screen, and every path ends in MenuActivity after an interstitial.
 * English goes there directly, while the other-languages option first shows a dialog whose only
 * button continues in English. A native ad is placed on create, banners are requested on each
 * resume, and the ironSource SDK receives resume and pause calls.
 */
package com.welnetia.mobile.app.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.IronSource;
import com.welnetia.mobile.app.Application.AppApplication;
import com.welnetia.mobile.app.R;

public class LanguageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        AppApplication.adsController.showSingleNative(this,
                (LinearLayout) findViewById(R.id.nativeContainer),
                (FrameLayout) findViewById(R.id.fl_adplaceholder),
                (ShimmerFrameLayout) findViewById(R.id.shimmer_container));

        findViewById(R.id.englishTV).setOnClickListener(view -> {
            AppApplication.adsController.showInterstitial(this,
                    false,
                    () -> startActivity(new Intent(this,MenuActivity.class)));
        });

        // The dialog is not cancelable, so Back or an outside tap cannot dismiss it. Its single
        // positive button is the only way out and leads to the same interstitial-then-menu path as
        // English.
        findViewById(R.id.othersTV).setOnClickListener(view -> {
            new AlertDialog.Builder(this)
                    .setTitle("Other Languages")
                    .setMessage("Other languages will be supported soon")
                    .setCancelable(false)
                    .setPositiveButton("Continue to English", (dialog, which) -> {
                        // MenuActivity is started inside the callback, so it waits until the ads
                        // controller finishes the interstitial.
                        AppApplication.adsController.showInterstitial(this,
                                false,
                                () -> startActivity(new Intent(this,MenuActivity.class)));

                    })
                    .show();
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
