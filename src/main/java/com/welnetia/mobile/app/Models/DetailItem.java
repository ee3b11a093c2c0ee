/*
 * Immutable holder for one part of a post's detail: an image reference, a text, a nativeOn flag
 * and a CPA title and URL. DataListActivity builds these from posts.json and passes a list of them
 * through an Intent extra, which needs Serializable.
 */
package com.welnetia.mobile.app.Models;

import java.io.Serializable;

public class DetailItem implements Serializable {

    private final String image, text, cpaTitle, cpaUrl;
    private final boolean nativeOn;

    public DetailItem(String image, String text, boolean nativeOn, String cpaTitle, String cpaUrl) {
        this.image = image;
        this.text = text;
        this.nativeOn = nativeOn;
        this.cpaTitle = cpaTitle;
        this.cpaUrl = cpaUrl;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public boolean isNativeOn() {
        return nativeOn;
    }

    public String getCpaTitle() {
        return cpaTitle;
    }

    public String getCpaUrl() {
        return cpaUrl;
    }
}
