package com.galrenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.galrenia.api.DataManager;
import com.galrenia.entity.UserEntity;
import com.galrenia.stub.StubServer;
import com.galrenia.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Base of the app's tests: the stub server runs in-process (seed data fresh for each test) and the
 * app talks to it through the galrenia.server property.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The seeded user 李雷: employee of the seeded company, with contacts, vouchers, coupons and cards. */
    protected static final String PHONE = "13800000001";

    private static volatile int sGeneration;
    private static final ThreadLocal<Integer> GENERATION = new ThreadLocal<>();

    static {
        // before any test code builds a DataManager (RetrofitHelper reads the property once)
        try {
            System.setProperty("galrenia.server", StubServer.start());
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        // Work that an earlier test started (requests, retries, their main-thread results) carries
        // that test's generation and is dropped once the next test has begun.
        RxJavaPlugins.setScheduleHandler(run -> {
            Integer parent = GENERATION.get();
            int generation = parent != null ? parent : sGeneration;
            return () -> {
                if (generation != sGeneration) return;
                GENERATION.set(generation);
                try {
                    run.run();
                } finally {
                    GENERATION.remove();
                }
            };
        });
    }

    @Before
    public void resetStubServer() throws Exception {
        sGeneration++;
        // Screens of earlier tests stay registered on the default bus: start each test with a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        StubServer.reset();
    }

    /** Runs ButterKnife's posted re-enable, or the next test's first click is dropped. */
    @After
    public void idleAfterTest() {
        idle();
    }

    /** Logs in as LoginActivity does: sms/sendCode, the code the server sent, user/login, UserUtils.login. */
    protected static UserEntity login(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        call(new DataManager().sendVerifyCode(map));
        map.put("code", StubServer.lastCode(phone));
        UserEntity user = call(new DataManager().toLogin(map)).getResultData();
        UserUtils.login(user);
        idle();
        return user;
    }

    /** Subscribes and waits (idling the main looper) for the first item; an error is thrown. */
    protected static <T> T call(Observable<T> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError("request failed", (Throwable) result.get());
        @SuppressWarnings("unchecked") T t = (T) result.get();
        return t;
    }

    /** Idles the main looper until the condition holds (requests run on Schedulers.io); fails after 5 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 5 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shorthand for the request maps: map("page", 1, "length", 10). */
    protected static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps the item at index of the latest MaterialDialog's list. */
    protected static void pickItem(int index) {
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        items.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle();
    }

    /** The web page at this address, fetched as the web view would. */
    protected static String page(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The address of the page's link with this label, or null. */
    protected static String link(String html, String label) {
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + label + "</a>").matcher(html);
        return m.find() ? m.group(1) : null;
    }

    /** Taps 确认支付 on the payment page at this address, as the web view would; returns the page that answers. */
    protected static String confirmPayment(String h5Url) throws IOException {
        return page(link(page(h5Url), "确认支付"));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Page 2 of this paged list failed once (failNext(path + "?page=2", 1) before the screen
     * opened): a tap on the fail footer asks for page 2 again, never for page 3.
     */
    protected static void retryFailedPageTwo(View root, String path) {
        View[] footer = new View[1];
        waitFor(() -> (footer[0] = failFooter(root)) != null);
        int asked = StubServer.hits(path + "?page=2");
        ((View) footer[0].getParent()).performClick();
        waitFor(() -> StubServer.hits(path + "?page=2") > asked);
        assertEquals(0, StubServer.hits(path + "?page=3"));
    }

    private static View failFooter(View view) {
        if (view.getId() == R.id.load_more_load_fail_view && view.getVisibility() == View.VISIBLE) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = failFooter(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
