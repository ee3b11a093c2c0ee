/*
 * Lists the posts bundled in assets/posts.json as tappable title rows. A tap runs the interstitial
 * step and then opens DataPostDetail with that post's title, image URL and detail parts.
 * Everything is parsed up front, and each row's click handler captures its own data, so nothing is
 * looked up again at tap time.
 */
package com.welnetia.mobile.app.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.IronSource;
import com.welnetia.mobile.app.Application.AppApplication;
import com.welnetia.mobile.app.Models.DetailItem;
import com.welnetia.mobile.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class DataListActivity extends AppCompatActivity {

    LinearLayout postList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);

        AppApplication.adsController.showSingleNative(this,
                (LinearLayout) findViewById(R.id.nativeContainer),
                (FrameLayout) findViewById(R.id.fl_adplaceholder),
                (ShimmerFrameLayout) findViewById(R.id.shimmer_container));

        postList = (LinearLayout) findViewById(R.id.postList);

        // A read or parse failure stops the loop where it is: rows added before it stay, later
        // posts are not shown, and the error is only printed.
        try {
            showPosts();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    // One row per post of assets/posts.json, in list order.
    private void showPosts() throws IOException, JSONException {
        // The delimiter \A matches only at the start of input, so next() returns the whole asset
        // as one token.
        String json = new Scanner(getAssets().open("posts.json"), "UTF-8").useDelimiter("\\A").next();
        // The root must be an object holding a posts array; otherwise getJSONArray throws
        // JSONException and no row appears.
        JSONArray posts = new JSONObject(json).getJSONArray("posts");
        LayoutInflater inflater = LayoutInflater.from(this);

        for (int p = 0; p < posts.length(); p++) {
            JSONObject post = posts.getJSONObject(p);
            String titleStr = post.getString("title");
            String imgUrl = post.getString("imgUrl");

            // Each post gets a fresh list, captured by that row's lambda. For two posts with 3 and
            // 0 parts, row 0 opens with 3 items and row 1 with an empty list.
            ArrayList<DetailItem> detailItems = new ArrayList<>();
            JSONArray detail = post.getJSONArray("detail");
            for (int d = 0; d < detail.length(); d++) {
                JSONObject item = detail.getJSONObject(d);
                // Every key is required in each part: a missing one makes its getter throw, which
                // ends parsing at this post.
                detailItems.add(new DetailItem(item.getString("image"), item.getString("text"),
                        item.getBoolean("nativeOn"), item.getString("cpaTitle"), item.getString("cpaUrl")));
            }

            // With a null root, post_item's own layout_ attributes are not applied, and the cast
            // requires its root view to be a TextView.
            TextView row = (TextView) inflater.inflate(R.layout.post_item, null, false);
            row.setText(titleStr);
            row.setOnClickListener(v -> AppApplication.adsController.showInterstitial(this,
                    false,
                    () -> startActivity(new Intent(this, DataPostDetail.class)
                            .putExtra("titleStr", titleStr)
                            .putExtra("imgUrl", imgUrl)
                            .putExtra("detail", detailItems))));

            postList.addView(row);
        }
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
