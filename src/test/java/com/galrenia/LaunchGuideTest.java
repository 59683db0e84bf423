/*
 * Drives the splash and guide screens under Robolectric's paused main looper, moving the clock
 * forward by hand so that delayed navigation can be checked second by second. The first test shows
 * the splash opening the guide while no false "is_first" value is stored, and the main screen once
 * it is false. It also shows that leaving the splash early means nothing is started later. The
 * second test pages through the guide, checks its dot indicator and enter button, and confirms
 * that entering writes the flag, so a later splash skips the guide. Both tests share the
 * preference store, so the flag written in one step governs the next launch.
 */
package com.galrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.galrenia.business.GuideActivity;
import com.galrenia.business.LaunchActivity;
import com.galrenia.business.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchGuideTest {

    /**
     * Builds a fresh splash and runs it to the resumed state. It hands the splash back through the
     * one-element array so the caller can inspect it later. It then advances the main looper by
     * the given seconds and returns the first intent the splash started, or null when nothing has
     * been started yet.
     */
    private Intent launchAndWait(long seconds, LaunchActivity[] out) {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        out[0] = activity;
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashOpensGuideOnFirstRunAfterThreeSecondsAndMainLater() {
        LaunchActivity[] launch = new LaunchActivity[1];
        // At two seconds nothing has started; one more second, three in all, starts the guide, and
        // the splash finishes itself.
        assertNull(launchAndWait(2, launch));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent next = shadowOf(launch[0]).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch[0].isFinishing());

        // Storing false marks the first run as done, so the next splash goes to the main screen at
        // the three-second mark.
        SPUtils.getInstance().put("is_first", false);
        next = launchAndWait(3, launch);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // backing out of the splash before 3 s opens nothing later
        ActivityController<LaunchActivity> left = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        left.get().onBackPressed();
        // After back and destroy, the looper runs three more seconds, past the three-second mark,
        // so a start that survived destruction would show up as a started intent.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void guideDotsFollowPagesAndEnterOpensMainAndSkipsGuideLater() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        LinearLayout dots = guide.findViewById(R.id.ll_indicator);
        View enter = guide.findViewById(R.id.iv_btn);
        // Four pages and four dots; the enter button stays invisible until the last page, index 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertEquals(View.INVISIBLE, enter.getVisibility());

        pager.setCurrentItem(2);
        // The dot at the current page shows the checked drawable and every other dot shows the
        // unchecked one, compared by the resource id each drawable was created from.
        assertEquals(R.drawable.guide_checked, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.guide_unchecked, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, enter.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Entering must leave false in "is_first" (the default of true would fail the check), and
        // the launch that follows proves the splash now goes straight to main.
        assertFalse(SPUtils.getInstance().getBoolean("is_first", true));
        LaunchActivity[] launch = new LaunchActivity[1];
        assertEquals(MainActivity.class.getName(), launchAndWait(3, launch).getComponent().getClassName());
    }
}
