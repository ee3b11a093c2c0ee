/*
 * Wraps the IronSource calls the screens make: an interstitial gated by a continuation, and banner
 * or rectangle views whose load outcome changes the views around them. Both banner kinds go
 * through load, which stops the shimmer on success and hides the given container on failure.
 */
package com.welnetia.mobile.app.data;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.welnetia.mobile.app.UI.LoadingDialog;

public class AdsController {

    public interface adFinishedListener {
        void onAdFinished();
    }

    /**
     * Holds the continuation of the interstitial being shown; it is set only on the ready path of
     * showInterstitial.
     */
    private adFinishedListener pendingListener;

    public AdsController() {
        IronSource.setInterstitialListener(() -> {
            // The field is cleared before the call, so a continuation that itself parks a new
            // listener keeps that new one.
            adFinishedListener listener = pendingListener;
            pendingListener = null;
            listener.onAdFinished();
            // Reloading after each close keeps an ad ready for the next tap.
            IronSource.loadInterstitial();
        });
    }

    // With no interstitial ready the listener runs at once, LoadingDialog opens over the new
    // screen unless noLoadingScreen, and one is loaded for next time.
    public void showInterstitial(Activity activity, boolean noLoadingScreen, adFinishedListener listener) {
        // On the ready path the continuation waits in pendingListener and runs from the close
        // callback set up in the constructor.
        if (IronSource.isInterstitialReady()) {
            pendingListener = listener;
            IronSource.showInterstitial();
            return;
        }
        listener.onAdFinished();
        if (!noLoadingScreen) {
            activity.startActivity(new Intent(activity, LoadingDialog.class));
        }
        IronSource.loadInterstitial();
    }

    public void showBannerView(Activity activity, RelativeLayout bannerContainer) {
        IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        // Clearing first keeps one banner even though onResume calls this on every return to the
        // screen.
        bannerContainer.removeAllViews();
        bannerContainer.addView(banner);
        load(banner, bannerContainer, null);
    }

    public void showSingleNative(Activity activity, LinearLayout nativeContainer,
                                 FrameLayout adPlaceholder, ShimmerFrameLayout shimmer) {
        shimmer.startShimmer();
        IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.RECTANGLE);
        // Unlike showBannerView, this does not clear the placeholder, so each call adds one more
        // banner to it.
        adPlaceholder.addView(banner);
        load(banner, nativeContainer, shimmer);
    }

    private void load(IronSourceBannerLayout banner, View hideOnFailure, ShimmerFrameLayout shimmer) {
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                if (shimmer != null) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                hideOnFailure.setVisibility(View.GONE);
            }
        });
        IronSource.loadBanner(banner);
    }
}
