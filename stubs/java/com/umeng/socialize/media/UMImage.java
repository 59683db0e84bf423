/*
 * Stand-in for com.umeng.socialize.media.UMImage of the Umeng share SDK (not served here): a share
 * thumbnail given by its URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
