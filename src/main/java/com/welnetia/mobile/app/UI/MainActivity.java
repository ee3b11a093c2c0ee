/*
 * Runs the start screen: it initialises the ironSource SDK for interstitial and banner units,
 * places a native ad, and routes the start button through an interstitial to GenderActivity. A
 * TinyDB flag makes a rating dialog pop up on its own only on the first launch, while the rate
 * button opens the same dialog on demand. Banners are requested on each resume, and ironSource
 * resume and pause calls follow the activity lifecycle.
 */
package com.welnetia.mobile.app.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.IronSource;
import com.welnetia.mobile.app.Application.AppApplication;
import com.welnetia.mobile.app.R;
import com.welnetia.mobile.app.data.MainVariables;
import com.welnetia.mobile.app.data.TinyDB;

public class MainActivity extends AppCompatActivity {


    TinyDB tinyDB;
    Button rateBtn,startBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialised on each creation of this activity, before the ad calls that follow.
        IronSource.init(this, MainVariables.ironsource_api, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);

        AppApplication.adsController.showSingleNative(this,
                (LinearLayout) findViewById(R.id.nativeContainer),
                (FrameLayout) findViewById(R.id.fl_adplaceholder),
                (ShimmerFrameLayout) findViewById(R.id.shimmer_container));

        tinyDB = new TinyDB(this);

        startBtn = (Button) findViewById(R.id.startBtn);
        rateBtn = (Button) findViewById(R.id.rateBtn);

        startBtn.setOnClickListener( view -> {
            AppApplication.adsController.showInterstitial(this,
                    false,
                    () -> startActivity(new Intent(this,GenderActivity.class)));
        });


        // The default of true makes a missing key count as a first launch. On a fresh install the
        // key is absent, so the dialog shows, and the put below writes false so later creations
        // skip it.
        if (tinyDB.getBoolean("firstTime",true)){
            new RatingDialog.Builder(this)
                    .icon(ContextCompat.getDrawable(this, R.mipmap.ic_launcher))
                    .title("Rate our App")
                    .threshold(4)
                    .titleTextColor(R.color.black)
                    .positiveButtonText("Cancel")
                    .build()
                    .show();
        }

        // Written on every creation, not only when the dialog appeared, so once the flag is false
        // it stays false.
        tinyDB.putBoolean("firstTime",false);

        // Same dialog setup as the first-launch prompt, including the threshold of 4, but shown
        // whenever the button is tapped.
        rateBtn.setOnClickListener(view -> {
            new RatingDialog.Builder(this)
                    .icon(ContextCompat.getDrawable(this, R.mipmap.ic_launcher))
                    .title("Rate our App")
                    .threshold(4)
                    .titleTextColor(R.color.black)
                    .positiveButtonText("Cancel")
                    .build()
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
