package com.galrenia;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric (robolectric.properties): SoLoader has no native library folder in
 * this host, so it runs in test mode before the app initialises Fresco.
 */
public class TestApplication extends GalreniaApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
