/*
 * Drives the main menu: start goes through an interstitial to DataListActivity, rate goes through
 * an interstitial to a rating dialog, and a third "more" button is configured from a remote JSON
 * document. onCreate wires the first two buttons and then calls getMoreBtn. That method issues one
 * uncached Volley GET to the configuration URL and, on success, sets the more button's visibility
 * and click target. The request queue created there is stopped in onDestroy, and banners plus
 * ironSource resume and pause calls track the lifecycle.
 */
package com.welnetia.mobile.app.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.IronSource;
import com.welnetia.mobile.app.Application.AppApplication;
import com.welnetia.mobile.app.R;
import com.welnetia.mobile.app.data.AdsController;
import com.welnetia.mobile.app.data.MainVariables;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuActivity extends AppCompatActivity {

    Button startBtn, rateBtn,moreBtn;
    /**
     * Assigned in getMoreBtn during onCreate; onDestroy relies on that assignment having happened.
     */
    RequestQueue mRequestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        AppApplication.adsController.showSingleNative(this,
                (LinearLayout) findViewById(R.id.nativeContainer),
                (FrameLayout) findViewById(R.id.fl_adplaceholder),
                (ShimmerFrameLayout) findViewById(R.id.shimmer_container));


        startBtn = (Button) findViewById(R.id.startBtn);
        rateBtn = (Button) findViewById(R.id.rateBtn);
        moreBtn = (Button) findViewById(R.id.moreBtn);


        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons defer their action to the listener, so the next screen or dialog
                // appears only once the ads controller calls onAdFinished.
                AppApplication.adsController.showInterstitial(MenuActivity.this,
                        false,
                        new AdsController.adFinishedListener() {
                            @Override
                            public void onAdFinished() {
                                startActivity(new Intent(MenuActivity.this, DataListActivity.class));
                            }
                        });

            }
        });

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppApplication.adsController.showInterstitial(MenuActivity.this,
                        false,
                        new AdsController.adFinishedListener() {
                            @Override
                            public void onAdFinished() {
                                // Unlike the dialog in MainActivity, this builder sets no
                                // threshold, so the rating library's default applies.
                                new RatingDialog.Builder(MenuActivity.this)
                                        .icon(ContextCompat.getDrawable(MenuActivity.this, R.mipmap.ic_launcher))
                                        .title("Rate our App")
                                        .titleTextColor(R.color.black)
                                        .positiveButtonText("Cancel")
                                        .build()
                                        .show();
                            }
                        });
            }
        });

        getMoreBtn();
    }

    /**
     * Sends one GET to the configuration URL. Volley delivers the response or error on the main
     * thread, so the listeners may touch moreBtn directly.
     */
    private void getMoreBtn() {

        mRequestQueue = Volley.newRequestQueue(MenuActivity.this);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, MainVariables.config_url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            // Expects a body shaped like {"Data": {"btn_more_title": ...,
                            // "btn_more_url": ...}}. A missing key makes getJSONObject or
                            // getString throw JSONException, which is caught below and leaves the
                            // button as the layout defined it.
                            JSONObject jsonObject = response.getJSONObject("Data");

                            String btn_title = jsonObject.getString("btn_more_title");
                            String btn_url = jsonObject.getString("btn_more_url");

                            // A non-empty title shows the button: a title of "Extra" gives
                            // VISIBLE, while "" gives GONE.
                            if (btn_title.length() > 0) {
                                moreBtn.setVisibility(View.VISIBLE);
                            } else {
                                moreBtn.setVisibility(View.GONE);
                            }

                            // The listener is attached even when the button is hidden, and a tap
                            // with an empty URL does nothing.
                            moreBtn.setOnClickListener(view -> {
                                if (btn_url.length() > 0) {
                                    Intent in = new Intent(Intent.ACTION_VIEW);
                                    in.setData(Uri.parse(btn_url));
                                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(in);

                                }
                            });


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures are only logged, so the more button keeps its layout
                // state.
                error.printStackTrace();
            }
        });

        // With caching off, every creation of this activity fetches the configuration again
        // instead of reusing a stored response.
        jsonObjectRequest.setShouldCache(false);
        mRequestQueue.add(jsonObjectRequest);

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers once the activity is destroyed, so no further queued
        // requests are sent.
        mRequestQueue.stop();
    }
}
