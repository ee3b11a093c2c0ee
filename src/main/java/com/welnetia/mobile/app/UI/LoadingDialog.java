/*
 * Shows a full-screen interim page holding a banner and a native ad, then closes itself after a
 * fixed delay. Unlike the other screens, it requests the banner once in onCreate and makes no
 * ironSource lifecycle calls.
 */
package com.welnetia.mobile.app.UI;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welnetia.mobile.app.Application.AppApplication;
import com.welnetia.mobile.app.R;

public class LoadingDialog extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_dialog);


        AppApplication.adsController.showBannerView(this,
                (RelativeLayout) findViewById(R.id.bannerContainer));

        AppApplication.adsController.showSingleNative(this,
                (LinearLayout) findViewById(R.id.nativeContainer),
                (FrameLayout) findViewById(R.id.fl_adplaceholder),
                (ShimmerFrameLayout) findViewById(R.id.shimmer_container));

        // The Handler is bound to the main thread's looper. With a delay of 5000 ms, finish runs
        // five seconds after creation and removes this screen from the back stack.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 5000);
    }
}
