/*
 * Robolectric tests for the home screen of MainActivity and the screens it leads to: web pages,
 * the scanner, the recruitment form, gas stations, nearby merchants, vouchers and usable stores.
 * Screens are built with Robolectric.buildActivity(...).setup(). The helper started takes the
 * intent of the last started screen and checks its target class; open also builds that screen from
 * the same intent, so extras arrive as they would in the app. list and rows lay a RecyclerView out
 * at a fixed size and read one TextView from each row, giving "-" where that view is absent. The
 * ad test clears MainActivity's static ad lists first, and the store test restores the static
 * location in a finally block.
 */
package com.galrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.business.MainActivity;
import com.galrenia.business.X5WebActivity;
import com.galrenia.business.main.GasStationActivity;
import com.galrenia.business.main.GetWelfareActivity;
import com.galrenia.business.main.HolidayBlessingActivity;
import com.galrenia.business.main.MerchantNearbyActivity;
import com.galrenia.business.main.MoreStoreActivity;
import com.galrenia.business.main.MyGreetingCardActivity;
import com.galrenia.business.main.RecruitmentActivity;
import com.galrenia.business.mine.LoginActivity;
import com.galrenia.business.mine.MessageActivity;
import com.galrenia.business.mine.VoucherDetailActivity;
import com.galrenia.business.mine.VoucherListActivity;
import com.galrenia.entity.AdvEntity;
import com.galrenia.event.UpdateCompanyInfoEvent;
import com.galrenia.stub.StubServer;
import com.galrenia.utils.UserUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.smtt.sdk.WebView;
import com.zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Home tab, web pages, scanner, recruitment, gas stations, nearby merchants, vouchers and stores. */
public class HomeTest extends AppTestBase {

    /**
     * The stub login user's company; once logged in, it appears on the card and as the main title.
     */
    private static final String COMPANY = "西安星河科技有限公司";

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static MainActivity main() {
        // setup() takes the activity through create, start and resume, so its views are inflated
        // before the test reads them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The screen the last tap started (asserting its class), started from that intent. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // The new screen is built from the captured intent, so it sees exactly the extras the
        // tapping screen put in.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    private static Intent next(Activity from) {
        // getNextStartedActivity consumes the intent it returns, so the next call gives the
        // following intent or null; tests use null to show that a tap started nothing.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The intent of the screen the last tap started, asserting its class. */
    private static Intent started(Activity from, Class<?> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // An AT_MOST height of 4000 lets the list be only as tall as its rows need, up to that
        // bound; layout then uses that measured height, so rows inside it get bound holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv;
    }

    private static List<String> rows(Activity a, int listId, int id) {
        RecyclerView rv = list(a, listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A position with no bound holder, or a row without the requested view such as a
            // footer, gives "-", so the result always has one entry per adapter item.
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView v = h == null ? null : h.itemView.findViewById(id);
            out.add(v == null ? "-" : v.getText().toString());
        }
        return out;
    }

    private static void tapRow(Activity a, int listId, int position, int childId) {
        View row = list(a, listId).findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        idle();
    }

    public static class CompanyEvents {
        int count;

        @Subscribe
        public void on(UpdateCompanyInfoEvent event) {
            count++;
        }
    }

    @Test
    public void homeCardFollowsLoginCompanyAndLogout() {
        MainActivity main = main();
        assertTrue(shown(main, R.id.rl_no_login));
        assertFalse(shown(main, R.id.rl_card));
        click(main, R.id.rl_no_login);
        started(main, LoginActivity.class);

        CompanyEvents events = new CompanyEvents();
        // The subscriber is registered only around login and unregistered in finally, so it does
        // not outlive the test even when the wait times out.
        EventBus.getDefault().register(events);
        try {
            login(PHONE);
            waitFor(() -> shown(main, R.id.rl_card));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals("李雷", text(main, R.id.tv_user_name));
        assertEquals("高级工程师", text(main, R.id.tv_post_name));
        assertEquals(COMPANY, text(main, R.id.tv_company_name));
        assertEquals("西安市雁塔区科技路48号", text(main, R.id.tv_company_address));
        assertEquals(PHONE, text(main, R.id.tv_company_phone));
        assertEquals(COMPANY, text(main, R.id.tv_main_title));
        assertTrue(((SimpleDraweeView) main.findViewById(R.id.iv_logo)).hasController());
        assertFalse(shown(main, R.id.rl_no_login) || shown(main, R.id.rl_card_empty));
        // Login also stores the company id and logo path in SPUtils preferences, which the next
        // two checks read back.
        assertEquals("1001", SPUtils.getInstance().getString("company_id"));
        assertTrue(SPUtils.getInstance().getString("company_logo").endsWith("img/company.png"));
        // At least one company-info event was posted during login.
        assertTrue(events.count > 0);

        // After logout the home screen shows the not-logged-in panel again, and the title no
        // longer shows the company.
        UserUtils.logout(main);
        idle();
        assertTrue(shown(main, R.id.rl_no_login));
        assertFalse(shown(main, R.id.rl_card));
        assertNotEquals(COMPANY, text(main, R.id.tv_main_title));
    }

    @Test
    public void shareCopiesCardTextOrSavesCardImage() {
        login(PHONE);
        MainActivity main = main();
        waitFor(() -> text(main, R.id.tv_company_name).equals(COMPANY));
        click(main, R.id.iv_share);
        // Share choice 0 copies the card to the clipboard as labelled lines for name, phone,
        // company, post and address.
        pickItem(0);
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("姓名：李雷\n电话：" + PHONE + "\n公司：" + COMPANY + "\n职位：高级工程师\n地址：西安市雁塔区科技路48号",
                cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", toast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The old file is deleted first, so a non-empty file afterwards can only come from this
        // save.
        File saved = new File(Environment.getExternalStorageDirectory(), "CompanyCard.jpg");
        saved.delete();
        click(main, R.id.iv_share);
        pickItem(1);
        assertEquals("已保存到内部存储目录", toast());
        assertTrue(saved.length() > 0);

        // With external storage unmounted, the same save choice reports failure.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(main, R.id.iv_share);
        pickItem(1);
        assertEquals("保存失败", toast());
    }

    @Test
    public void adsFillTheirSlotsAndOpenTheirPage() throws Exception {
        // The static ad lists outlive each activity, so they are cleared first; otherwise ads left
        // by an earlier test would be counted again.
        for (List<AdvEntity> slot : MainActivity.sAdvList) slot.clear();
        MainActivity main = main();
        // Slot 2 holding three ads marks the ad load as finished; slot 1 then holds one ad and the
        // picture list two.
        waitFor(() -> MainActivity.sAdvList.get(2).size() == 3);
        idle();
        assertEquals(1, MainActivity.sAdvList.get(1).size());
        assertEquals("[周末火锅节, 观影季, 敬请期待]", rows(main, R.id.recycler_adv_choiceness, R.id.tv_adv_title).toString());
        assertEquals("双人套餐低至7折", rows(main, R.id.recycler_adv_choiceness, R.id.tv_adv_sec_title).get(0));
        assertEquals(2, list(main, R.id.recycler_adv_pic).getAdapter().getItemCount());

        // The first choiceness ad opens X5WebActivity with its title and a URL under the stub
        // server's base.
        tapRow(main, R.id.recycler_adv_choiceness, 0, 0);
        Intent web = started(main, X5WebActivity.class);
        assertEquals("周末火锅节", web.getStringExtra("title"));
        assertEquals(StubServer.baseUrl() + "page/adv2", web.getStringExtra("url"));
        tapRow(main, R.id.recycler_adv_pic, 1, 0);
        assertEquals(StubServer.baseUrl() + "page/adv6", next(main).getStringExtra("url"));
        // The third ad, 敬请期待, starts no screen, so next returns null.
        tapRow(main, R.id.recycler_adv_choiceness, 2, 0);
        assertNull(next(main));

        // a second main screen, as the pay result's 完成 opens, shows each ad once
        MainActivity second = main();
        // The second screen sends a second ad request; the sleep and idle let its result arrive
        // before counting, and the count staying at three shows the ads are not added twice to the
        // shared lists.
        waitFor(() -> StubServer.hits("adv/listAdv") == 2);
        Thread.sleep(500);
        idle();
        assertEquals(3, list(second, R.id.recycler_adv_choiceness).getAdapter().getItemCount());
    }

    @Test
    public void tilesOpenTheirScreensAndScanResultOpensInWebPage() {
        login(PHONE);
        MainActivity main = main();
        click(main, R.id.ll_main_1);
        Intent scan = started(main, CaptureActivity.class);
        // The scanner's text comes back in the "result" extra and is opened as a web page titled
        // 扫一扫.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "http://example.com/x"));
        idle();
        Intent web = started(main, X5WebActivity.class);
        assertEquals("扫一扫", web.getStringExtra("title"));
        assertEquals("http://example.com/x", web.getStringExtra("url"));

        // Each tile and the screen it should open share an index in these two arrays.
        int[] tiles = {R.id.ll_main_2, R.id.ll_main_5, R.id.ll_main_6, R.id.ll_main_7, R.id.ll_main_8, R.id.iv_message};
        Class<?>[] screens = {MerchantNearbyActivity.class, GasStationActivity.class, GetWelfareActivity.class,
                HolidayBlessingActivity.class, MyGreetingCardActivity.class, MessageActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            started(main, screens[i]);
        }
        // Tiles 3 and 4 start nothing, which the null check below confirms.
        click(main, R.id.ll_main_3);
        click(main, R.id.ll_main_4);
        assertNull(next(main));

        // After logout the greeting-card tile leads to login instead of its screen.
        UserUtils.logout(main);
        click(main, R.id.ll_main_8);
        started(main, LoginActivity.class);
    }

    @Test
    public void webPageShowsTitleAndUrlAndHandsPaymentResultBack() {
        String url = StubServer.baseUrl() + "pay/h5?orderId=O1&txnAmt=100";
        X5WebActivity page = Robolectric.buildActivity(X5WebActivity.class, X5WebActivity.newIntent(app(), "订单支付", url)).setup().get();
        assertEquals("订单支付", text(page, R.id.main_title));
        WebView webView = page.findViewById(R.id.webview);
        // The web view loads the URL it was given unchanged, query string included.
        assertEquals(url, webView.getUrl());

        // not started for a result: a link with a result parameter is just followed
        assertFalse(webView.getWebViewClient().shouldOverrideUrlLoading(webView, StubServer.baseUrl() + "page/done?result=-1"));
        assertFalse(page.isFinishing());

        // setCallingActivity makes the page look as if it was started for a result. After that a
        // plain link still loads in the view, while a link with result=512 is intercepted and
        // finishes the page with RESULT_OK and "512" as the result extra.
        shadowOf(page).setCallingActivity(new ComponentName(app(), MainActivity.class));
        assertFalse(webView.getWebViewClient().shouldOverrideUrlLoading(webView, StubServer.baseUrl() + "page/next"));
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, StubServer.baseUrl() + "page/done?result=512"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("512", shadowOf(page).getResultIntent().getStringExtra("result"));

        X5WebActivity other = Robolectric.buildActivity(X5WebActivity.class, X5WebActivity.newIntent(app(), "t", url)).setup().get();
        // The back button in the title bar finishes the page.
        click(other, R.id.main_back);
        assertTrue(other.isFinishing());
    }

    @Test
    public void userWithoutCompanySendsRecruitmentFormWithRequiredFields() {
        // This phone logs in a user with no company, so the home screen shows the empty-card
        // panel, which leads to the recruitment form.
        login("13900000009");
        MainActivity main = main();
        assertTrue(shown(main, R.id.rl_card_empty));
        assertFalse(shown(main, R.id.rl_card));
        click(main, R.id.rl_card_empty);
        RecruitmentActivity form = open(main, RecruitmentActivity.class);
        assertEquals("企业入驻", text(form, R.id.main_title));
        int[] fields = {R.id.et_company_name, R.id.et_contact_name, R.id.et_contact_phone};
        String[] refusals = {"请输入企业名称", "请输入联系人", "请输入联系电话"};
        // Each pass submits with the remaining fields empty, checks the refusal for the first
        // empty field, then fills it, so the three refusals come in field order.
        for (int i = 0; i < fields.length; i++) {
            click(form, R.id.tv_submit);
            assertEquals(refusals[i], toast());
            ((EditText) form.findViewById(fields[i])).setText("值" + i);
        }
        // No request reaches the server while any required field is empty.
        assertEquals(0, StubServer.hits("company/saveCompanyPutIn"));
        click(form, R.id.tv_submit);
        // The form finishes only after the stub server accepts it, and then shows the success
        // toast.
        waitFor(form::isFinishing);
        assertEquals("提交成功，我们会尽快与您联系", toast());
        assertEquals(1, StubServer.hits("company/saveCompanyPutIn"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void gasStationsSelectNearestAndMarkerTapsNavigationVoucherAndPaymentCode() throws Exception {
        login(PHONE);
        GasStationActivity gas = Robolectric.buildActivity(GasStationActivity.class, GasStationActivity.newIntent(app())).setup().get();
        waitFor(() -> shown(gas, R.id.ll_station));
        // The first station shown after loading is 中石化钟楼加油站 with its 92号汽油 activity.
        assertEquals("惠加油", text(gas, R.id.main_title));
        assertEquals("中石化钟楼加油站", text(gas, R.id.tv_station_name));
        assertEquals("92号汽油每升立减0.3元", text(gas, R.id.tv_activity));

        // a tap on a marker (the map's own listener, as AMap calls it) selects that station
        List<Marker> markers = (List<Marker>) field(gas, "mMarkerList");
        AMap.OnMarkerClickListener tap = (AMap.OnMarkerClickListener) field(gas, "markerClickListener");
        // Three stations give three markers; tapping one shows that station's name and activity in
        // the bottom panel.
        assertEquals(3, markers.size());
        tap.onMarkerClick(markers.get(1));
        assertEquals("中石油南门加油站", text(gas, R.id.tv_station_name));
        assertEquals("中石油 满200减10", text(gas, R.id.tv_activity));
        tap.onMarkerClick(markers.get(2));
        assertEquals("壳牌高新加油站", text(gas, R.id.tv_station_name));
        // The third station has no activity, so its activity row is hidden.
        assertFalse(shown(gas, R.id.ll_activity));

        // Navigation choice 0 only shows a toast when its map app is not installed.
        click(gas, R.id.ll_navi);
        pickItem(0);
        assertEquals("您尚未安装百度地图", toast());
        // Adding a package with this name to the shadow package manager lets navigation choice 1
        // start an intent aimed at it, whose data carries the selected station's coordinates as
        // dlat and dlon.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app().getPackageManager()).installPackage(amap);
        click(gas, R.id.ll_navi);
        pickItem(1);
        Intent navi = next(gas);
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString().contains("dlat=34.22&dlon=108.88"));

        click(gas, R.id.tv_payment_code);
        assertEquals("建设中，敬请期待", toast());
        click(gas, R.id.tv_voucher);
        // When logged in, the voucher button opens the usable voucher list (isEnable true); after
        // logout it opens login.
        assertTrue(started(gas, VoucherListActivity.class).getBooleanExtra("isEnable", false));
        UserUtils.logout(gas);
        click(gas, R.id.tv_voucher);
        started(gas, LoginActivity.class);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own runtime class, so the field must be
        // declared there and not in a superclass.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void merchantDropdownsReloadWithShowAndSortTypeAndLoadMorePages() {
        login(PHONE);
        MerchantNearbyActivity shop = Robolectric.buildActivity(MerchantNearbyActivity.class, MerchantNearbyActivity.newIntent(app())).setup().get();
        waitFor(() -> rows(shop, R.id.recycler, R.id.tv_name).size() >= 5);
        assertEquals("周边商户", text(shop, R.id.main_title));
        // the first page holds all 5 stores: the load-more of page 2 finds nothing and ends the list
        waitFor(() -> StubServer.hits("store/listNearbyStore") == 2);

        // Opening a dropdown selects its button and shows its list over a mask; tapping the mask
        // closes it and clears the selection.
        click(shop, R.id.drop_btn_2);
        assertTrue(shown(shop, R.id.drop_down_list_2) && shown(shop, R.id.mask));
        assertTrue(shop.findViewById(R.id.drop_btn_2).isSelected());
        click(shop, R.id.mask);
        assertFalse(shop.findViewById(R.id.drop_btn_2).isSelected());

        click(shop, R.id.drop_btn_2);
        // Choosing option 2 of the second dropdown reloads the list; the first price becoming 168
        // shows the reload has finished, and the dropdown closes.
        choose(shop, R.id.drop_down_list_2, 2);
        waitFor(() -> rows(shop, R.id.recycler, R.id.tv_price).get(0).equals("168"));
        assertFalse(shop.findViewById(R.id.drop_btn_2).isSelected());
        assertEquals("[168, 60, 50, 5, 5]", rows(shop, R.id.recycler, R.id.tv_price).subList(0, 5).toString());

        click(shop, R.id.drop_btn_1);
        // Option 1 of the first dropdown reloads again while keeping the second dropdown's choice,
        // which puts a 28 item, 蜀香火锅双人套餐, fourth.
        choose(shop, R.id.drop_down_list_1, 1);
        waitFor(() -> rows(shop, R.id.recycler, R.id.tv_price).get(3).equals("28"));
        assertEquals("[168, 60, 50, 28, 5]", rows(shop, R.id.recycler, R.id.tv_price).subList(0, 5).toString());
        assertTrue(rows(shop, R.id.recycler, R.id.tv_name).contains("蜀香火锅双人套餐"));
    }

    private static void choose(Activity a, int listId, int index) {
        ((ViewGroup) ((ViewGroup) a.findViewById(listId)).getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    private static VoucherDetailActivity voucherDetail(int position) {
        // The wait for at least four items covers the three usable vouchers plus the trailing row.
        VoucherListActivity vouchers = Robolectric.buildActivity(VoucherListActivity.class, VoucherListActivity.newIntent(app(), true)).setup().get();
        waitFor(() -> list(vouchers, R.id.recycler).getAdapter().getItemCount() >= 4);
        tapRow(vouchers, R.id.recycler, position, 0);
        return open(vouchers, VoucherDetailActivity.class);
    }

    @Test
    public void voucherListPagesAndOpensDetailWithQrCode() throws Exception {
        login(PHONE);
        StubServer.failNext("userVoucher/listUserVoucher?page=2", 1);
        VoucherListActivity vouchers = Robolectric.buildActivity(VoucherListActivity.class, VoucherListActivity.newIntent(app(), true)).setup().get();
        retryFailedPageTwo(vouchers.getWindow().getDecorView(), "userVoucher/listUserVoucher");
        // the first page holds the 3 usable vouchers; page 2 is empty and adds the trailing row
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list(vouchers, R.id.recycler).getAdapter()).getData().size() == 4);
        // The fourth row has no title view, so rows gives "-" for it; tapping it starts another
        // voucher list with isEnable false.
        assertEquals("[火锅50元代金券, 咖啡兑换券, 洗车券, -]", rows(vouchers, R.id.recycler, R.id.tv_coupon_title).subList(0, 4).toString());
        tapRow(vouchers, R.id.recycler, 3, 0);
        assertFalse(next(vouchers).getBooleanExtra("isEnable", true));

        tapRow(vouchers, R.id.recycler, 0, 0);
        VoucherDetailActivity detail = open(vouchers, VoucherDetailActivity.class);
        assertEquals("50", text(detail, R.id.tv_coupon_money));
        assertEquals("火锅50元代金券", text(detail, R.id.tv_coupon_name));
        assertEquals("满100元可用", text(detail, R.id.tv_coupon_limit));
        assertEquals("有效期：2024-01-01 至 2099-12-31", text(detail, R.id.tv_coupon_time));
        assertEquals("每桌限用一张，不与其他优惠同享", text(detail, R.id.tv_coupon_content));
        assertEquals("880012345678", text(detail, R.id.tv_coupon_code));
        // The code image is read back pixel by pixel and decoded with ZXing's QRCodeReader, which
        // shows the QR code holds the same 880012345678 that is printed as text.
        Bitmap qr = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.iv_coupon_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("880012345678", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        click(detail, R.id.main_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void usableStoresShowDistanceAndDialOnlyStoresWithPhone() {
        login(PHONE);
        // Store distances are measured from the static MainActivity.sLocation; it is set to a
        // fixed point here and reset to null in finally, so other tests see no location.
        AMapLocation here = new AMapLocation("test");
        here.setLatitude(34.2236);
        here.setLongitude(108.9483);
        MainActivity.sLocation = here;
        try {
            VoucherDetailActivity detail = voucherDetail(0);
            click(detail, R.id.ll_store_info);
            MoreStoreActivity stores = open(detail, MoreStoreActivity.class);
            waitFor(() -> rows(stores, R.id.recycler, R.id.tv_station_name).size() == 2);
            assertEquals("可用门店", text(stores, R.id.main_title));
            assertEquals("[蜀香火锅（小寨店）, 蜀香火锅（钟楼店）]", rows(stores, R.id.recycler, R.id.tv_station_name).toString());
            // The first store gives 0m from this point; the second shows a four-digit distance in
            // metres inside full-width brackets.
            assertEquals("（0m）", rows(stores, R.id.recycler, R.id.tv_distance).get(0));
            assertTrue(rows(stores, R.id.recycler, R.id.tv_distance).get(1).matches("（\\d{4}m）"));
            // Tapping the second store's phone area starts ACTION_DIAL with its number, and the
            // intent is read from the application's shadow.
            tapRow(stores, R.id.recycler, 1, R.id.ll_call_phone);
            Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:029-85555555", dial.getDataString());

            detail = voucherDetail(1);
            click(detail, R.id.ll_store_info);
            MoreStoreActivity coffee = open(detail, MoreStoreActivity.class);
            waitFor(() -> rows(coffee, R.id.recycler, R.id.tv_station_name).toString().equals("[街角咖啡（高新店）]"));
            // Tapping this store's phone area starts no activity, so no intent is recorded.
            tapRow(coffee, R.id.recycler, 0, R.id.ll_call_phone);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            MainActivity.sLocation = null;
        }
    }
}
