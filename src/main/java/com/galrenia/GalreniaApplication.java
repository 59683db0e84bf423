package com.galrenia;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Application: initialises what the libraries need before any screen starts.
 */
public class GalreniaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Fresco.initialize(this);
    }
}
