/*
 * Shows one post's detail screen: a title, a header image and a vertical list of rows built from
 * the DetailItem list passed in the launching intent. onCreate reads the extras, fills the header
 * and then calls showDetail, which inflates one row per item and appends it to the detail
 * container. Each row shows or hides its image, native ad slot, text and action button depending
 * on which item fields are empty. Banner ads are requested on each resume, and the ironSource SDK
 * is told about resume and pause.
 */
package com.welnetia.mobile.app.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.IronSource;
import com.welnetia.mobile.app.Application.AppApplication;
import com.welnetia.mobile.app.Models.DetailItem;
import com.welnetia.mobile.app.R;

import java.util.List;

public class DataPostDetail extends AppCompatActivity {

    TextView titleTV;
    String titleStr, imgUrl;
    ImageView main_logo;
    /**
     * Rows in the order they are rendered; taken from the "detail" serializable extra and read
     * only by showDetail.
     */
    List<DetailItem> detailItems;
    LinearLayout detail;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_post_detail);

        // The caller must supply the "titleStr", "imgUrl" and "detail" extras; imgUrl is
        // dereferenced just below.
        titleStr = getIntent().getStringExtra("titleStr");
        imgUrl = getIntent().getStringExtra("imgUrl");
        detailItems = (List<DetailItem> )getIntent().getSerializableExtra("detail");

        titleTV = (TextView) findViewById(R.id.titleTV);
        main_logo = (ImageView) findViewById(R.id.main_logo);
        detail = (LinearLayout) findViewById(R.id.detail);

        titleTV.setText(titleStr);
        // An empty image URL falls back to the launcher icon, so the header image always has
        // something to show.
        if (!imgUrl.isEmpty()){
            Glide.with(this).load(imgUrl).into(main_logo);
        }else {
            Glide.with(this).load(R.mipmap.ic_launcher).into(main_logo);
        }

        showDetail();

    }

    /**
     * Called once from onCreate; calling it again would append a second copy of every row.
     */
    private void showDetail() {
        LayoutInflater inflater = LayoutInflater.from(this);

        for (DetailItem detailItem : detailItems){

            // Inflated with no parent, so the row root's layout attributes are not applied, and
            // addView later gives it the container's default parameters.
            View view = inflater.inflate(R.layout.detail_item,null,false);

            ImageView imageView = view.findViewById(R.id.img);
            FrameLayout fl_adplaceholder = view.findViewById(R.id.fl_adplaceholder);

            TextView textView = view.findViewById(R.id.textTV);
            Button cpa_btn = view.findViewById(R.id.button2);

            if (!detailItem.getImage().isEmpty()){
                Glide.with(this).load(detailItem.getImage()).into(imageView);
            }else {
                imageView.setVisibility(View.GONE);
            }

            // Only items flagged for a native ad use the row's ad container; for every other item
            // the placeholder is removed from the layout.
            if (detailItem.isNativeOn()){
                AppApplication.adsController.showSingleNative(this,
                        (LinearLayout) view.findViewById(R.id.nativeContainer2),
                        fl_adplaceholder,
                        (ShimmerFrameLayout) view.findViewById(R.id.shimmer_container)
                );
            }else {
                fl_adplaceholder.setVisibility(View.GONE);
            }

            if (!detailItem.getText().isEmpty()){
                textView.setText(detailItem.getText());
            }else {
                textView.setVisibility(View.GONE);
            }

            // The button's visibility depends only on the title, so a row with a title but an
            // empty URL shows a button whose click does nothing.
            if (!detailItem.getCpaTitle().isEmpty()){
                cpa_btn.setVisibility(View.VISIBLE);
                cpa_btn.setText(detailItem.getCpaTitle());
            }else {
                cpa_btn.setVisibility(View.GONE);
            }


            // The listener captures this iteration's item, so each button opens its own row's URL
            // in whatever app handles ACTION_VIEW.
            cpa_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!detailItem.getCpaUrl().isEmpty()){
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(detailItem.getCpaUrl()));
                        startActivity(i);
                    }
                }
            });

            // Appending in loop order keeps rows in list order; items [A, B] appear top to bottom
            // as A, then B.
            detail.addView(view);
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
