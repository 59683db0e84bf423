/*
 * Covers the welfare tab on main, the goods browse screen with its category tabs, the goods detail
 * page, order confirmation with quantity, coupon and receive mode, the payment web page and the
 * pay-result screen, all against StubServer. Screens are started from the intents their callers
 * launched. Where one screen starts another for a result, the test hands that result back by hand
 * with receiveResult. The list helpers lay out the recycler so rows get bound, and follow plays a
 * link tap inside the payment web view. Login state and the stub's orders, vouchers and addresses
 * persist across screens within a test, so later checks can see earlier purchases.
 */
package com.galrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.business.MainActivity;
import com.galrenia.business.X5WebActivity;
import com.galrenia.business.fragment.WelfareListFragment;
import com.galrenia.business.fragment.main.WelfareFragment;
import com.galrenia.business.main.ConfirmOrderActivity;
import com.galrenia.business.main.GetWelfareActivity;
import com.galrenia.business.main.PayResultActivity;
import com.galrenia.business.main.ReceiveModeActivity;
import com.galrenia.business.main.RecruitmentActivity;
import com.galrenia.business.main.SelectCouponActivity;
import com.galrenia.business.main.WelfareDetailWebActivity;
import com.galrenia.business.mine.LoginActivity;
import com.galrenia.business.mine.MyOrderListActivity;
import com.galrenia.business.mine.VoucherListActivity;
import com.galrenia.entity.SelectCouponEntity;
import com.galrenia.entity.WelfareEntity;
import com.galrenia.stub.StubServer;
import com.galrenia.utils.UserUtils;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Welfare tab, get welfare, welfare detail, confirm order, receive mode, coupons, pay result. */
public class WelfareTest extends AppTestBase {

    /** The next screen the activity started, checked for its class. */
    private static Intent next(Activity a, Class<?> type) {
        // Takes the next started intent off the queue and asserts its target class; if nothing was
        // started, the call fails.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View root(Activity a) {
        // Uses the decor view so lookups reach the whole window, title bar included.
        return a.getWindow().getDecorView();
    }

    private static RecyclerView list(View root) {
        RecyclerView rv = root.findViewById(R.id.recycler);
        // Width is exactly 1000 and height at most 4000, and the list is laid out at its measured
        // height. Only rows that fit get view holders; for any other row,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv;
    }

    private static View row(View root, int position) {
        return list(root).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Rows of data (the adapter also counts its empty view and load-more footer). */
    private static int count(View root) {
        return ((BaseQuickAdapter<?, ?>) list(root).getAdapter()).getData().size();
    }

    private static List<String> rows(View root, int id) {
        RecyclerView rv = list(root);
        List<String> out = new ArrayList<>();
        // Walks data positions only, so the empty view and footer are never read. Each row must be
        // bound and must contain the view id.
        for (int i = 0; i < count(root); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, int index) {
        List<T> found = new ArrayList<>();
        // Collects the fragments of the given type in the manager's order and returns the one at
        // the index, or null when there are fewer.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found.add(type.cast(f));
        return index < found.size() ? found.get(index) : null;
    }

    private static WelfareEntity goods(String goodsId) {
        // Looks the goods up on the first welfare page of ten. An id that is not on that page
        // fails with the id as the message.
        for (WelfareEntity e : call(new DataManager().getWelfareList(map("page", 1, "length", 10))).getResultData()) {
            if (e.getGoodsId().equals(goodsId)) return e;
        }
        throw new AssertionError(goodsId);
    }

    private static int colour(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void welfareTabCardTilesFollowLoginCompanyAndLogout() {
        MainActivity main = start(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication()));
        View v = fragment(main, WelfareFragment.class, 0).getView();
        // Logged out, the card area shows the login prompt, and a welfare tile starts login.
        assertTrue(shown(v, R.id.rl_no_login) && !shown(v, R.id.rl_card) && !shown(v, R.id.rl_no_company));
        click(v, R.id.ll_welfare_1);
        next(main, LoginActivity.class);

        // Logging in after the tab is built brings up the card with the company name. Tiles 1, 2
        // and 4 turn colorTitle, while tile 3 stays dark grey.
        login(PHONE);
        waitFor(() -> shown(v, R.id.rl_card));
        assertEquals("西安星河科技有限公司", text(v, R.id.tv_enterprise_name));
        int on = ContextCompat.getColor(main, R.color.colorTitle);
        waitFor(() -> colour(v, R.id.tv_welfare_1) == on);
        assertEquals(on, colour(v, R.id.tv_welfare_2));
        assertEquals(on, colour(v, R.id.tv_welfare_4));
        assertEquals(ContextCompat.getColor(main, R.color.colorTextDarkGrey), colour(v, R.id.tv_welfare_3));
        click(v, R.id.ll_welfare_4);
        // Tile 4 opens the web screen, titled 体检福利, with a URL under the stub's base address.
        Intent web = next(main, X5WebActivity.class);
        assertEquals("体检福利", web.getStringExtra("title"));
        assertEquals(StubServer.baseUrl() + "page/physical", web.getStringExtra("url"));
        // The grey tile only answers with a toast and starts no screen.
        click(v, R.id.ll_welfare_3);
        assertEquals("您的企业未开通此项福利", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        UserUtils.logout(main);
        // The tile colour changes at once on logout, while the card area switches back only after
        // idle.
        assertNotEquals(on, colour(v, R.id.tv_welfare_1));
        idle();
        assertTrue(shown(v, R.id.rl_no_login) && !shown(v, R.id.rl_card));
    }

    @Test
    public void welfareTabWithoutCompanyOffersRecruitment() {
        // This number logs in as a user without a company. Both tile 2 and the no-company area
        // open recruitment.
        login("13900000009");
        MainActivity main = start(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication()));
        View v = fragment(main, WelfareFragment.class, 0).getView();
        assertTrue(shown(v, R.id.rl_no_company) && !shown(v, R.id.rl_card));
        click(v, R.id.ll_welfare_2);
        next(main, RecruitmentActivity.class);
        click(v, R.id.rl_no_company);
        next(main, RecruitmentActivity.class);
    }

    @Test
    public void recommendedGoodsOpenTheirDetailAndBuyOpensTheOrder() {
        login(PHONE);
        MainActivity main = start(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication()));
        View v = fragment(main, WelfareFragment.class, 0).getView();
        // Three recommended goods are shown, including the hotpot set but not the coffee. The row
        // is found by the index of its name, so the test does not depend on row order.
        waitFor(() -> count(v) == 3);
        List<String> names = rows(v, R.id.tv_name);
        assertTrue(names.contains("蜀香火锅双人套餐") && !names.contains("美式咖啡"));
        row(v, names.indexOf("2D电影票")).performClick();
        idle();
        Intent intent = next(main, WelfareDetailWebActivity.class);
        // The detail URL carries the goods, store and user ids and uses https.
        assertTrue(intent.getStringExtra("url").contains("toGoodsHtml.html?goodsId=G2&storeId=S2&userId=U1"));
        assertTrue(intent.getStringExtra("url").startsWith("https://"));

        WelfareDetailWebActivity detail = start(WelfareDetailWebActivity.class, intent);
        assertEquals("福利详情", text(root(detail), R.id.main_title));
        // The web view loads exactly the URL from the intent. Buy opens confirm order with
        // fromPage 1 and the goods parcel.
        assertEquals(intent.getStringExtra("url"), ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.webview)).getUrl());
        assertEquals("立即购买", text(root(detail), R.id.tv_buy));
        click(root(detail), R.id.tv_buy);
        Intent order = next(detail, ConfirmOrderActivity.class);
        assertEquals(1, order.getIntExtra("fromPage", 0));
        assertEquals("G2", ((WelfareEntity) order.getParcelableExtra("entity")).getGoodsId());

        UserUtils.logout(detail);
        // After logout, the same buy button starts login instead.
        click(root(detail), R.id.tv_buy);
        next(detail, LoginActivity.class);
    }

    @Test
    public void getWelfareHasATabPerCategoryAndListsItsGoods() {
        // The second page of the nearby list is made to fail once; retryFailedPageTwo checks
        // recovery at the end.
        StubServer.failNext("store/listNearbyGoodsByPage?page=2", 1);
        GetWelfareActivity a = start(GetWelfareActivity.class, GetWelfareActivity.newIntent(RuntimeEnvironment.getApplication(), false));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("淘福利", text(root(a), R.id.main_title));
        // The category tab titles, joined with spaces, with the all tab first.
        assertEquals("全部福利 美食 休闲娱乐 生活服务", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());
        View all = fragment(a, WelfareListFragment.class, 0).getView();
        View food = fragment(a, WelfareListFragment.class, 1).getView();
        waitFor(() -> count(all) == 5 && count(food) == 2);
        // The all tab holds five goods and food holds two. Waiting for at least five nearby-list
        // requests lets further page loads settle before the count is checked again.
        waitFor(() -> StubServer.hits("store/listNearbyGoodsByPage") >= 5);
        idle();
        assertEquals(5, count(all));
        List<String> foodNames = rows(food, R.id.tv_name);
        Collections.sort(foodNames);
        assertEquals("[美式咖啡, 蜀香火锅双人套餐]", foodNames.toString());

        row(food, 0).performClick();
        idle();
        Intent detail = next(a, WelfareDetailWebActivity.class);
        // From the browse screen, the detail gets fromPage 2, and isSelectGift false because the
        // screen was not opened in gift mode.
        assertEquals(2, detail.getIntExtra("fromPage", 0));
        assertFalse(detail.getBooleanExtra("isSelectGift", true));
        retryFailedPageTwo(root(a), "store/listNearbyGoodsByPage");
    }

    @Test
    public void getWelfareKeepsOnlyTheAllTabWhenCategoriesFail() {
        // Ten failures of the dictionary request leave only the all tab.
        StubServer.failNext("dictionary/listDataDictionary", 10);
        GetWelfareActivity a = start(GetWelfareActivity.class, GetWelfareActivity.newIntent(RuntimeEnvironment.getApplication(), false));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 1);
        assertEquals("全部福利", tabs.getTabAt(0).getText());
    }

    @Test
    public void selectGiftModeReturnsTheChosenGoodsToTheCaller() {
        // In gift mode, the detail's button reads 选为礼品. It finishes with RESULT_OK and the goods
        // instead of buying.
        GetWelfareActivity a = start(GetWelfareActivity.class, GetWelfareActivity.newIntent(RuntimeEnvironment.getApplication(), true));
        waitFor(() -> fragment(a, WelfareListFragment.class, 0) != null && fragment(a, WelfareListFragment.class, 0).getView() != null
                && count(fragment(a, WelfareListFragment.class, 0).getView()) == 5);
        row(fragment(a, WelfareListFragment.class, 0).getView(), 0).performClick();
        idle();
        Intent intent = next(a, WelfareDetailWebActivity.class);
        WelfareDetailWebActivity detail = start(WelfareDetailWebActivity.class, intent);
        assertEquals("选为礼品", text(root(detail), R.id.tv_buy));
        click(root(detail), R.id.tv_buy);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();

        // receiveResult delivers the detail's result to the browse screen, which passes the same
        // goods on with RESULT_OK and finishes.
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, result);
        idle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        WelfareEntity chosen = shadowOf(a).getResultIntent().getParcelableExtra("entity");
        assertEquals(((WelfareEntity) intent.getParcelableExtra("entity")).getGoodsId(), chosen.getGoodsId());
    }

    @Test
    public void confirmOrderCountsPicksCouponAndPaysThroughThePaymentPage() throws Exception {
        login(PHONE);
        // The last argument returns later as the result's fromPage. The count starts at 1: three
        // adds reach 4, and 4 × 28 = 112, at which point two coupons become usable.
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class, ConfirmOrderActivity.newIntent(RuntimeEnvironment.getApplication(), goods("G3"), 2));
        View v = root(a);
        waitFor(() -> "1张可用".equals(text(v, R.id.tv_coupon)));
        assertEquals("美式咖啡 19 门市价：¥28 ¥ 28 ¥ 28", text(v, R.id.tv_gift_name) + " " + text(v, R.id.tv_price_new) + " "
                + text(v, R.id.tv_price_old) + " " + text(v, R.id.tv_money) + " " + text(v, R.id.tv_order_money));
        // The count has a floor of 1, where sub toasts, and a ceiling of 99: 4 + 95 = 99, and one
        // more add toasts. The loop then brings it back to 4.
        click(v, R.id.iv_sub);
        assertEquals("数量不能再少了", toast());
        for (int i = 0; i < 3; i++) click(v, R.id.iv_add);
        assertEquals("4 ¥ 112 2张可用", text(v, R.id.tv_count) + " " + text(v, R.id.tv_money) + " " + text(v, R.id.tv_coupon));
        for (int i = 0; i < 95; i++) click(v, R.id.iv_add);
        assertEquals("99", text(v, R.id.tv_count));
        click(v, R.id.iv_add);
        assertEquals("数量不能再多了", toast());
        for (int i = 0; i < 95; i++) click(v, R.id.iv_sub);
        assertEquals("4", text(v, R.id.tv_count));

        // Pay is refused until a receive mode is chosen.
        click(v, R.id.tv_to_pay);
        assertEquals("请选择领取方式", toast());

        // coupons: one at most, the larger one chosen
        click(v, R.id.ll_coupon_enable);
        Intent pick = next(a, SelectCouponActivity.class);
        SelectCouponActivity coupons = start(SelectCouponActivity.class, pick);
        View c = root(coupons);
        // Two usable coupons, 5 and 20. Tapping the first and then the second leaves only the
        // second marked, so at most one is chosen.
        assertEquals("[5, 20]", rows(c, R.id.tv_coupon_money).toString());
        row(c, 0).performClick();
        row(c, 1).performClick();
        idle();
        assertFalse(row(c, 0).findViewById(R.id.iv_coupon_selected).getVisibility() == View.VISIBLE);
        assertTrue(row(c, 1).findViewById(R.id.iv_coupon_selected).getVisibility() == View.VISIBLE);
        click(c, R.id.tv_confirm);
        Intent chosen = shadowOf(coupons).getResultIntent();
        // The money comes back in hundredths: 2000 is 20, and the order total drops from 112 to
        // 92.
        assertEquals(2000, chosen.getIntExtra("money", 0));
        assertEquals("", chosen.getStringExtra("givenCoupon"));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, chosen);
        idle();
        assertEquals("- 20 ¥ 92", text(v, R.id.tv_coupon) + " " + text(v, R.id.tv_order_money));

        click(v, R.id.ll_get_way);
        Intent receive = next(a, ReceiveModeActivity.class);
        // The goods limit receive mode to 501. Returning type 501 shows the store-pickup label.
        assertEquals("501", receive.getStringExtra("limitReceiveMode"));
        shadowOf(a).receiveResult(receive, Activity.RESULT_OK, new Intent().putExtra("type", "501"));
        idle();
        assertEquals("到店领取（兑换券）", text(v, R.id.tv_get_way));

        click(v, R.id.tv_to_pay);
        // peekNextStartedActivity waits without consuming, so next() can still check the payment
        // web screen. The page shows 92.00 to pay.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent h5 = next(a, X5WebActivity.class);
        assertEquals("订单支付", h5.getStringExtra("title"));
        String pay = page(h5.getStringExtra("url"));
        assertTrue(pay.contains("支付金额：¥92.00"));
        // nothing is recorded or issued before the page's 确认支付, and only once after it
        DataManager dm = new DataManager();
        assertTrue(call(dm.getMyOrderList(map("page", 1, "length", 10))).getResultData().isEmpty());
        assertEquals(3, call(dm.getVoucherList(map("queryType", 1, "page", 1, "length", 10))).getResultData().size());
        // Following 确认支付 gives a page with a 完成 link. Loading the confirm address a second time
        // shows no 完成, so payment is not applied twice.
        String confirm = link(pay, "确认支付");
        String done = link(page(confirm), "完成");
        assertNull(link(page(confirm), "完成"));
        follow(a, h5, done);
        Intent result = next(a, PayResultActivity.class);
        // Totals are in hundredths: 11200 = 4 × 2800, coupon 2000, paid 9200 = 11200 − 2000, and
        // fromPage 2. The confirm screen finishes itself.
        assertEquals("11200 2000 9200 2", result.getStringExtra("total") + " " + result.getStringExtra("coupon") + " "
                + result.getStringExtra("pay") + " " + result.getIntExtra("fromPage", 0));
        assertTrue(a.isFinishing());

        PayResultActivity paid = start(PayResultActivity.class, result);
        View p = root(paid);
        // The pay result shows the same amounts in whole units, plus one advert row.
        assertEquals(result.getStringExtra("orderId") + " ¥ 112 - ¥ 20 ¥ 92", text(p, R.id.tv_order_id) + " " + text(p, R.id.tv_total) + " "
                + text(p, R.id.tv_coupon) + " " + text(p, R.id.tv_pay));
        waitFor(() -> count(p) == 1);
        assertEquals("[支付有礼]", rows(p, R.id.tv_adv_title).toString());
        click(p, R.id.tv_finish);
        // Finish returns to the browse screen with CLEAR_TOP. The flags are masked so that other
        // flags do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next(paid, GetWelfareActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Afterwards there is one order for the coffee, and the voucher list has five rows, with
        // the new exchange voucher at row 3.
        View orders = root(start(MyOrderListActivity.class, MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication())));
        waitFor(() -> count(orders) == 1);
        assertEquals("[美式咖啡]", rows(orders, R.id.tv_order_name).toString());
        View vouchers = root(start(VoucherListActivity.class, VoucherListActivity.newIntent(RuntimeEnvironment.getApplication(), true)));
        waitFor(() -> count(vouchers) == 5);
        assertEquals("美式咖啡兑换券", text(row(vouchers, 3), R.id.tv_coupon_title));
    }

    @Test
    public void aCancelledPaymentKeepsTheOrderAndASecondPayReachesThePaymentPageAgain() throws Exception {
        login(PHONE);
        // Confirm order is opened for G3 with fromPage 1, and store pickup is chosen.
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class, ConfirmOrderActivity.newIntent(RuntimeEnvironment.getApplication(), goods("G3"), 1));
        View v = root(a);
        waitFor(() -> "1张可用".equals(text(v, R.id.tv_coupon)));
        click(v, R.id.ll_get_way);
        shadowOf(a).receiveResult(next(a, ReceiveModeActivity.class), Activity.RESULT_OK, new Intent().putExtra("type", "501"));
        click(v, R.id.tv_to_pay);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent h5 = next(a, X5WebActivity.class);
        // The cancel link gives a toast and leaves confirm order open. A second pay reaches a
        // payment page that still offers 确认支付.
        follow(a, h5, link(page(h5.getStringExtra("url")), "取消支付"));
        assertEquals("支付取消", toast());
        assertFalse(a.isFinishing());

        click(v, R.id.tv_to_pay);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(page(next(a, X5WebActivity.class).getStringExtra("url")).contains("确认支付"));
    }

    /** Opens the web screen the caller started for a result, follows this address there as a tap would, and hands its result back. */
    private static void follow(Activity caller, Intent web, String url) {
        // setCallingActivity makes the web screen look as if the caller started it for a result.
        // shouldOverrideUrlLoading must return true, meaning the client handled the address
        // itself. The resulting code and intent are then delivered to the caller.
        X5WebActivity page = start(X5WebActivity.class, web);
        shadowOf(page).setCallingActivity(caller.getComponentName());
        WebView view = page.findViewById(R.id.webview);
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(view, url));
        shadowOf(caller).receiveResult(web, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void aFreeOrderOpensThePayResultDirectlyAndTheDiscountNeverGoesBelowZero() {
        login(PHONE);
        // G5 costs 500. A returned coupon worth 900 still leaves ¥ 0, not a negative total.
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class, ConfirmOrderActivity.newIntent(RuntimeEnvironment.getApplication(), goods("G5"), 1));
        View v = root(a);
        waitFor(() -> "1张可用".equals(text(v, R.id.tv_coupon)));
        click(v, R.id.ll_coupon_enable);
        Intent pick = next(a, SelectCouponActivity.class);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", new ArrayList<SelectCouponEntity>()).putExtra("money", 900));
        assertEquals("¥ 0", text(v, R.id.tv_order_money));
        SelectCouponActivity coupons = start(SelectCouponActivity.class, pick);
        // Confirming the picker with nothing selected returns money 0. Picking row 0 and
        // confirming keeps the total at ¥ 0.
        click(root(coupons), R.id.tv_confirm);
        assertEquals(0, shadowOf(coupons).getResultIntent().getIntExtra("money", -1));
        row(root(coupons), 0).performClick();
        click(root(coupons), R.id.tv_confirm);
        Intent chosen = shadowOf(coupons).getResultIntent();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertEquals("¥ 0", text(v, R.id.tv_order_money));

        click(v, R.id.ll_get_way);
        // Mail mode, 502, carries a name, phone and address. A free order skips the web page and
        // opens the pay result directly.
        shadowOf(a).receiveResult(next(a, ReceiveModeActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("type", "502").putExtra("name", "李雷").putExtra("phone", PHONE).putExtra("address", "科技路48号"));
        assertEquals("邮寄", text(v, R.id.tv_get_way));
        click(v, R.id.tv_to_pay);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent result = next(a, PayResultActivity.class);
        // Total 500, coupon 500 (capped at the price), paid 0, fromPage 1.
        assertEquals("500 500 0 1", result.getStringExtra("total") + " " + result.getStringExtra("coupon") + " "
                + result.getStringExtra("pay") + " " + result.getIntExtra("fromPage", 0));
    }

    @Test
    public void receiveModeStorePickupOrMailWithSavedOrNewAddress() {
        login(PHONE);
        // The last argument lists the allowed modes. With 501 and 502 both are offered, and with
        // 501 alone the mail option is hidden.
        ReceiveModeActivity a = start(ReceiveModeActivity.class, ReceiveModeActivity.newIntent(RuntimeEnvironment.getApplication(), "", "", "", "501,502"));
        View v = root(a);
        // Confirming without a choice toasts; choosing store returns type 501.
        click(v, R.id.tv_confirm);
        assertEquals("请选择领取方式", toast());
        click(v, R.id.ll_store);
        click(v, R.id.tv_confirm);
        assertEquals("501", shadowOf(a).getResultIntent().getStringExtra("type"));

        a = start(ReceiveModeActivity.class, ReceiveModeActivity.newIntent(RuntimeEnvironment.getApplication(), "", "", "", "501,502"));
        View m = root(a);
        click(m, R.id.ll_mail);
        // Mail shows the address form and one saved address. Confirming before filling it in asks
        // for the consignee name.
        assertTrue(shown(m, R.id.ll_mail_info));
        waitFor(() -> count(m) == 1);
        click(m, R.id.tv_confirm);
        assertEquals("请输入收货人姓名", toast());
        // Tapping the saved row fills the form. Confirm returns 502 with province, city, district
        // and street joined into one address.
        row(m, 0).performClick();
        click(m, R.id.tv_confirm);
        Intent mail = shadowOf(a).getResultIntent();
        assertEquals("502 李雷 13800000001 陕西省西安市雁塔区科技路48号", mail.getStringExtra("type") + " " + mail.getStringExtra("name") + " "
                + mail.getStringExtra("phone") + " " + mail.getStringExtra("address"));

        // a new address, then change it, then delete it
        ((TextView) m.findViewById(R.id.et_address)).setText("");
        // Saving with an empty address toasts. With a name and address filled in, a second row
        // appears.
        click(m, R.id.tv_save_address);
        assertEquals("请输入收货地址", toast());
        ((TextView) m.findViewById(R.id.et_name)).setText("韩梅梅");
        ((TextView) m.findViewById(R.id.et_address)).setText("碑林区东大街1号");
        click(m, R.id.tv_save_address);
        waitFor(() -> count(m) == 2);
        // Edit switches the button to 保存修改, and saving updates that row in place, so the count
        // stays at 2.
        row(m, 1).findViewById(R.id.tv_edit).performClick();
        assertEquals("保存修改", text(m, R.id.tv_save_address));
        ((TextView) m.findViewById(R.id.et_address)).setText("碑林区东大街2号");
        click(m, R.id.tv_save_address);
        waitFor(() -> rows(m, R.id.tv_consignee_address).contains("碑林区东大街2号"));
        assertEquals(2, count(m));
        row(m, 1).findViewById(R.id.tv_delete).performClick();
        ArrayList<View> ok = new ArrayList<>();
        // Delete opens a dialog. Every view whose text is exactly 确定 in its window is clicked, and
        // the list drops back to one row.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        for (View b : ok) if ("确定".equals(((TextView) b).getText().toString())) b.performClick();
        waitFor(() -> count(m) == 1);
        assertEquals("删除成功", toast());

        a = start(ReceiveModeActivity.class, ReceiveModeActivity.newIntent(RuntimeEnvironment.getApplication(), "", "", "", "501"));
        assertFalse(shown(root(a), R.id.ll_mail));
    }
}
