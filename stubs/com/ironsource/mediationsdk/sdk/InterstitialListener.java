// Stand-in for the IronSource SDK (no registry serves it): only the members the app calls.
package com.ironsource.mediationsdk.sdk;

/**
 * One callback here, so lambdas fit; the SDK's interface has several.
 */
public interface InterstitialListener {
    void onInterstitialAdClosed();
}
