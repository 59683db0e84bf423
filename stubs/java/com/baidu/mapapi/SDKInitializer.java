/*
 * Stand-in for com.baidu.mapapi.SDKInitializer of the Baidu map SDK (not served here): the app
 * uses no Baidu map view, only the coordinate converter and the route hand-off, which need no
 * set-up, so initialize has nothing to do.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        // nothing to set up
    }
}
