// Stand-in for the IronSource SDK (no registry serves it): only the members the app calls.
package com.ironsource.mediationsdk;

public class ISBannerSize {

    /**
     * Sizeless markers, unlike the SDK's sized constants.
     */
    public static final ISBannerSize BANNER = new ISBannerSize();
    public static final ISBannerSize RECTANGLE = new ISBannerSize();
}
