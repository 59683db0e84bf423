/*
 * Exercises the main screen with its four tabs, the login screen, the mine tab and the screens the
 * mine tab opens, against StubServer. Helpers find views by id, read the class of the next started
 * intent, start a screen from the intent that was launched, and lay out a list tall enough for
 * every row to be bound. Most mine-tab tests begin from mainOnMineTab, which logs in before main
 * is built so the guarded tab opens. Login state, stored counts, the static location and the
 * static region lists outlive a single main screen, so some tests reset them before and after use.
 */
package com.galrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.business.MainActivity;
import com.galrenia.business.main.MyGreetingCardActivity;
import com.galrenia.business.mine.CouponListActivity;
import com.galrenia.business.mine.LoginActivity;
import com.galrenia.business.mine.MessageActivity;
import com.galrenia.business.mine.MyOrderListActivity;
import com.galrenia.business.mine.UserInfoActivity;
import com.galrenia.business.mine.VoucherListActivity;
import com.galrenia.stub.StubServer;
import com.galrenia.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Main screen, login, the mine tab, user info, messages, orders and coupons. */
public class MainMineTest extends AppTestBase {

    /**
     * Builds main from its own newIntent factory and runs it to the resumed state.
     */
    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    private static ViewGroup tabs(Activity a) {
        return a.findViewById(R.id.tab_indicator);
    }

    private static ViewPager pager(Activity a) {
        return a.findViewById(R.id.vp_main);
    }

    /** The card banner: the last child of activity_main (fragments hold other rl_card views). */
    private static View banner(Activity a) {
        // Walks from the content frame to the inflated layout root and takes its last child, so
        // the lookup cannot land on a same-id view inside a fragment.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(root.getChildCount() - 1);
    }

    private static Class<?> next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Returns null both when nothing was started and when the intent names no component;
        // otherwise returns the class the component names.
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A started class that cannot be loaded fails the test instead of reading as "nothing
            // started".
            throw new AssertionError(e);
        }
    }

    /** Opens the screen a tap on the mine tab entry starts. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        // Clicks, asserts that the started intent targets the expected class, then starts that
        // screen from the same intent so its extras reach it.
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of this view in every row (the list laid out tall enough to hold them all). */
    private static List<String> rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(R.id.recycler);
        // The list is measured at exactly 1080 by 20000 pixels because a RecyclerView only creates
        // children for rows that fit. Rows without the view are skipped, so the result can be
        // shorter than the adapter's item count, for example when a footer row is present.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v != null) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private MainActivity mainOnMineTab() {
        // Login comes before main is built so that the tab at index 3 is not guarded; idle lets
        // the tab switch settle before the page is checked.
        login(PHONE);
        MainActivity main = main();
        tabs(main).getChildAt(3).performClick();
        idle();
        assertEquals(3, pager(main).getCurrentItem());
        return main;
    }

    @Test
    public void fourTabsWithTitlesIconsAndColours() {
        MainActivity main = main();
        ViewGroup tabs = tabs(main);
        String[] titles = {"首页", "福利", "通讯", "我的"};
        assertEquals(4, tabs.getChildCount());
        for (int i = 0; i < 4; i++) assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        // The selected tab takes maintab_sel and the others maintab_unsel. Index 1 of the compound
        // drawables is the top one, so the first tab shows an icon above its title.
        int sel = ContextCompat.getColor(main, R.color.maintab_sel), unsel = ContextCompat.getColor(main, R.color.maintab_unsel);
        assertEquals(sel, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        assertEquals(unsel, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertTrue(((TextView) tabs.getChildAt(0)).getCompoundDrawables()[1] != null);

        // A tap moves the pager to that page and swaps the two colours between the old and new
        // tab.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager(main).getCurrentItem());
        assertEquals(sel, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertEquals(unsel, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void loggedOutContactsAndMineOpenLoginAndStayOnLastAllowedTab() {
        MainActivity main = main();
        // While logged out, tab 1 is allowed, but tab 2 starts login and the pager stays on page
        // 1, the last allowed page.
        tabs(main).getChildAt(1).performClick();
        tabs(main).getChildAt(2).performClick();
        assertEquals(LoginActivity.class, next(main));
        assertEquals(1, pager(main).getCurrentItem());
        // a swipe onto a guarded page snaps back too
        pager(main).setCurrentItem(3);
        assertEquals(LoginActivity.class, next(main));
        assertEquals(1, pager(main).getCurrentItem());
    }

    @Test
    public void backOnceWarnsAndOnlyASecondBackWithinTwoSecondsExits() throws Exception {
        MainActivity main = main();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Sets the private mExitTime to 2500 ms in the past by reflection, so the next press falls
        // outside the two-second window. It is then treated like a first press: a second toast is
        // shown and the screen does not finish.
        Field exit = MainActivity.class.getDeclaredField("mExitTime");
        exit.setAccessible(true);
        exit.set(main, System.currentTimeMillis() - 2500);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void loggedInFetchStoresCountsAndShowsCardBannerWhenCardsGrew() {
        login(PHONE);
        // Zero stored counts make the fetched three cards count as growth, so the banner appears.
        // The later checks show the fetched counts stored in preferences and shown in the mine
        // tab's labels.
        SPUtils.getInstance().put("greetingCardCount", 0);
        SPUtils.getInstance().put("voucherCount", 0);
        MainActivity main = main();
        View banner = banner(main);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(3, SPUtils.getInstance().getInt("greetingCardCount", 0));
        int vouchers = SPUtils.getInstance().getInt("voucherCount", 0);
        assertTrue(vouchers > 0);
        // UpdateCountEvent reached the mine tab
        assertEquals(String.valueOf(vouchers), text(main, R.id.tv_voucher_count));
        assertEquals("3", text(main, R.id.tv_greeting_card_count));

        // Tapping the banner image opens the card list and hides the banner.
        banner.findViewById(R.id.imageView).performClick();
        idle();
        assertEquals(MyGreetingCardActivity.class, next(main));
        assertEquals(View.GONE, banner.getVisibility());

        // same count again: no banner; a tap on the mask hides it
        SPUtils.getInstance().put("voucherCount", -1);
        MainActivity again = main();
        waitFor(() -> SPUtils.getInstance().getInt("voucherCount", 0) == vouchers);
        View none = banner(again);
        assertEquals(View.GONE, none.getVisibility());
        none.setVisibility(View.VISIBLE);
        none.performClick();
        idle();
        assertEquals(View.GONE, none.getVisibility());
        assertNull(next(again));
    }

    @Test
    public void locationStartsAndOnlyTheFirstFixReloadsWelfare() throws Exception {
        // sLocation is static and outlives the activity, so it is cleared both before and after
        // the test. The listener is read from its private field by reflection.
        MainActivity.sLocation = null;
        MainActivity main = main();
        assertTrue(main.mLocationClient.isStarted());
        Field f = MainActivity.class.getDeclaredField("mAMapLocationListener");
        f.setAccessible(true);
        AMapLocationListener listener = (AMapLocationListener) f.get(main);
        waitFor(() -> StubServer.hits("store/listChoicenessStateGoodsByPage") >= 1);
        // Baseline count of welfare-list requests after main's own first load.
        int before = StubServer.hits("store/listChoicenessStateGoodsByPage");

        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(34.22);
        fix.setLongitude(108.95);
        // The first fix with coordinates is stored in sLocation and causes exactly one more
        // welfare request.
        listener.onLocationChanged(fix);
        waitFor(() -> StubServer.hits("store/listChoicenessStateGoodsByPage") == before + 1);
        assertEquals(fix, MainActivity.sLocation);
        AMapLocation second = new AMapLocation("gps");
        // A second fix replaces sLocation but triggers no reload. The fix with error code 12
        // changes nothing, since sLocation still equals second and the hit count stays at before +
        // 1.
        listener.onLocationChanged(second);
        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(12);
        listener.onLocationChanged(failed);
        idle();
        assertEquals(second, MainActivity.sLocation);
        assertEquals(before + 1, StubServer.hits("store/listChoicenessStateGoodsByPage"));
        MainActivity.sLocation = null;
    }

    @Test
    public void loginAsksForPhoneAndCodeThenStoresUserAndCloses() {
        MainActivity main = main();
        tabs(main).getChildAt(3).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // With an empty phone field, a toast asks for the number and no code is recorded by the
        // stub.
        click(login, R.id.tv_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.lastCode(PHONE));

        ((TextView) login.findViewById(R.id.et_phone)).setText(PHONE);
        click(login, R.id.tv_get_code);
        // Once the number is filled in, the code request reaches the stub and the "sent" toast
        // appears.
        waitFor(() -> StubServer.lastCode(PHONE) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Logging in without a code is refused before any user/login request is made.
        click(login, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StubServer.hits("user/login"));

        ((TextView) login.findViewById(R.id.et_code)).setText(StubServer.lastCode(PHONE));
        // The code the stub recorded is entered; a successful login finishes the screen and stores
        // the user.
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertTrue(UserUtils.isAlreadyLogin());
        // UpdateUserInfoEvent redrew the mine tab
        assertEquals("小李", text(main, R.id.tv_nickname));
        assertEquals(PHONE, text(main, R.id.tv_phone));
    }

    @Test
    public void mineTabShowsUserCountsEmblemsAndOpensItsEntries() {
        MainActivity main = mainOnMineTab();
        assertEquals("小李", text(main, R.id.tv_nickname));
        assertEquals(PHONE, text(main, R.id.tv_phone));
        // One bank card. The emblems arrive later, so the test waits for two of them; the first
        // carries the gold-card description.
        assertEquals("1", text(main, R.id.tv_bank_card_count));
        ViewGroup emblems = main.findViewById(R.id.ll_vip_emblem);
        waitFor(() -> emblems.getChildCount() == 2);
        assertEquals("金卡会员", emblems.getChildAt(0).getContentDescription());

        // ids and screens are parallel arrays: each entry id must start the class at the same
        // index. Index 1, the voucher entry, must also pass isEnable as true.
        int[] ids = {R.id.rl_user_info, R.id.ll_voucher, R.id.ll_greeting_card, R.id.tv_message, R.id.tv_my_order, R.id.tv_my_coupon};
        Class<?>[] screens = {UserInfoActivity.class, VoucherListActivity.class, MyGreetingCardActivity.class,
                MessageActivity.class, MyOrderListActivity.class, CouponListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], classOf(intent));
            if (i == 1) assertTrue(intent.getBooleanExtra("isEnable", false));
        }
    }

    @Test
    public void logoutClearsTheUserAndGoesBackToHome() {
        MainActivity main = mainOnMineTab();
        // Logout returns the pager to the home page, resets the name to the login prompt, hides
        // the logout button and empties the emblems.
        click(main, R.id.tv_logout);
        waitFor(() -> !UserUtils.isAlreadyLogin());
        assertEquals(0, pager(main).getCurrentItem());
        assertEquals("点击登录", text(main, R.id.tv_nickname));
        assertEquals(View.GONE, main.findViewById(R.id.tv_logout).getVisibility());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.ll_vip_emblem)).getChildCount());
        // logged out, an entry asks for login
        click(main, R.id.tv_my_order);
        assertEquals(LoginActivity.class, next(main));
    }

    @Test
    public void userInfoShowsProfileRefusesEmptyNicknameAndSavesEdits() throws Exception {
        MainActivity main = mainOnMineTab();
        // options1Items is a static region list filled in the background. A second main parses the
        // region file again, and after a fixed half-second wait the list still holds 6 entries.
        waitFor(() -> !UserInfoActivity.options1Items.isEmpty());
        // a second main screen parses the region file again but adds no region twice
        main();
        Thread.sleep(500);
        assertEquals(6, UserInfoActivity.options1Items.size());
        // The profile fields come from the logged-in user's stored data.
        UserInfoActivity info = open(main, R.id.rl_user_info, UserInfoActivity.class);
        assertEquals("小李", text(info, R.id.et_nickname));
        assertEquals("男", text(info, R.id.tv_gender));
        assertEquals("1990-05-20", text(info, R.id.tv_birthday));
        assertEquals("工程师", text(info, R.id.et_profession));
        assertEquals("陕西西安雁塔区", text(info, R.id.tv_city));

        ((TextView) info.findViewById(R.id.et_nickname)).setText(" ");
        click(info, R.id.tv_save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StubServer.hits("user/updateAppUser"));

        ((TextView) info.findViewById(R.id.et_nickname)).setText("李工");
        click(info, R.id.tv_gender);
        // Index 1 of the gender picker is 女, which is later stored as gender 2.
        pickItem(1);
        assertEquals("女", text(info, R.id.tv_gender));
        // 台湾 has no city list, and 四川 after it still gets its own cities
        click(info, R.id.tv_city);
        // The province is picked by its index in options1Items, then the first city and first
        // district; the label joins the three names.
        pickItem(UserInfoActivity.options1Items.indexOf("四川"));
        pickItem(0);
        pickItem(0);
        assertEquals("四川成都锦江区", text(info, R.id.tv_city));
        click(info, R.id.tv_city);
        // Picking index 0 at every level must give the first entry of each nested list, so the
        // expected label is built straight from those lists.
        pickItem(0);
        pickItem(0);
        pickItem(0);
        String city = text(info, R.id.tv_city);
        assertEquals(UserInfoActivity.options1Items.get(0) + UserInfoActivity.options2Items.get(0).get(0)
                + UserInfoActivity.options3Items.get(0).get(0).get(0), city);
        // Saving finishes the screen and stores the nickname, gender and city string; main's
        // nickname label follows through the update event.
        click(info, R.id.tv_save);
        waitFor(info::isFinishing);
        assertEquals("李工", SPUtils.getInstance().getString("nickname"));
        assertEquals(2, SPUtils.getInstance().getInt("gender", 0));
        assertEquals(city, SPUtils.getInstance().getString("city"));
        assertEquals("李工", text(main, R.id.tv_nickname));
    }

    @Test
    public void messagesShowUnreadCountsAndBothPagedLists() {
        MainActivity main = mainOnMineTab();
        MessageActivity messages = open(main, R.id.tv_message, MessageActivity.class);
        // Messages open on the system list of three rows, and both unread counts are loaded
        // alongside it.
        waitFor(() -> rows(messages, R.id.tv_title).size() == 3 && text(messages, R.id.tv_activity_count).equals("2"));
        assertEquals("3", text(messages, R.id.tv_system_count));
        assertEquals("2", text(messages, R.id.tv_activity_count));
        assertEquals("福利到账", rows(messages, R.id.tv_title).get(0));

        // The activity-news entry swaps the list for its two rows and fetches them from
        // news/listActivityNews.
        click(messages, R.id.ll_activity_news);
        waitFor(() -> rows(messages, R.id.tv_title).size() == 2 && "观影季".equals(rows(messages, R.id.tv_title).get(0)));
        assertTrue(StubServer.hits("news/listActivityNews") >= 1);
    }

    @Test
    public void couponsListAllThenTheNoMoreRowAndOrdersListPaidOrders() throws Exception {
        MainActivity main = mainOnMineTab();
        CouponListActivity coupons = open(main, R.id.tv_my_coupon, CouponListActivity.class);
        assertEquals("优惠券", text(coupons, R.id.main_title));
        RecyclerView list = coupons.findViewById(R.id.recycler);
        // The adapter holds four items, three coupons and an end row, and rows() skips the end row
        // because it has no coupon title.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 4);
        assertEquals("[新人立减5元, 满100减20, 满30减3]", rows(coupons, R.id.tv_coupon_title).toString());
        // an empty second page ends the list with the status -1 row
        TextView end = (TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(3).itemView).getChildAt(0);
        assertEquals("没有更多了", end.getText().toString());
        assertEquals("5", rows(coupons, R.id.tv_coupon_money).get(0));

        // An order is created and paid straight through DataManager and then confirmed, so the
        // order list holds one paid order. Amounts are in hundredths: 16800 shows as -168.
        String orderId = call(new DataManager().createOrder(map("goodsId", "G1", "storeId", "S1", "goodsCount", 1))).getResultData().getOrderId();
        confirmPayment(call(new DataManager().payOrder(map("orderId", orderId, "goodsId", "G1", "storeId", "S1", "goodsCount", 1,
                "receiveMode", "501", "orderAmt", 16800, "couponAmt", 0, "txnAmt", 16800, "payMode", "601"))).getResultData().getH5Url());
        MyOrderListActivity orders = open(main, R.id.tv_my_order, MyOrderListActivity.class);
        waitFor(() -> rows(orders, R.id.tv_order_name).size() == 1);
        assertEquals("蜀香火锅双人套餐", rows(orders, R.id.tv_order_name).get(0));
        assertEquals("-168", rows(orders, R.id.tv_money).get(0));
    }
}
