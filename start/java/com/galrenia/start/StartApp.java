/*
 * Drives one Robolectric test through the app's first two screens. The stub server's address is
 * stored in a system property before any activity exists. The main looper is then moved on by
 * virtual time so that scheduled navigation fires, and the recorded start intent is turned into a
 * second real activity. show and collect walk the visible view tree depth-first, and the decor
 * view of whichever activity is current at the end is drawn into the PNG.
 */
package com.galrenia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.galrenia.business.LaunchActivity;
import com.galrenia.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start: launches the app as a phone would, under Robolectric (its host here), with the stub
 * server running: LaunchActivity, then after 3 s the screen it opens. Prints each screen with its
 * visible texts and writes a PNG of the last one to target/screen.png.
 * Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * With -Dstart.later=true it is a later run: the guide was already passed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The address is set before LaunchActivity is built, so anything that reads
        // galrenia.server during setup already sees the value that StubServer.start returned.
        System.setProperty("galrenia.server", StubServer.start());
        // Boolean.getBoolean reads the system property; if it is absent or holds any text other
        // than "true" (in any case), the result is false and is_first stays unset.
        if (Boolean.getBoolean("start.later")) {
            SPUtils.getInstance().put("is_first", false);
        }
        // setup() runs create, start, resume and visible, so the window has a laid-out decor view
        // for show to walk.
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        show(activity);
        // idleFor advances the paused main looper's clock by 3 s and runs every task due by then,
        // so posts delayed by up to 3 s run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        // Robolectric records startActivity calls instead of launching them. A null here means
        // nothing was started in those 3 s, and the first screen is the one drawn.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            // Fifty rounds of idle with 20 ms real sleeps, about 1 s in all, give work posted from
            // other threads time to reach the main looper and run before the texts are read.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            show(activity);
        }
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws if the laid-out width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG of the screen: " + png.getAbsolutePath());
        StubServer.stop();
    }

    private static void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen up: " + activity.getClass().getSimpleName() + "  texts: " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not VISIBLE, or when it is detached,
        // so whole hidden subtrees are skipped.
        if (!view.isShown()) return;
        // Empty texts are dropped. Subclasses of TextView, such as Button and EditText, are listed
        // too, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
