/*
 * Drives the app's DataManager API methods against StubServer and checks what comes back: result
 * data, result codes and descriptions, and server-side state that later calls in the same test can
 * see, such as read news, claimed cards, added contacts and used coupons. Most tests log in first,
 * and the session token carries through the calls that follow. Failure is forced with
 * StubServer.failNext and measured with StubServer.hits, which shows which requests are retried
 * and which are not. Three private helpers support the tests: subscribe routes an Observable
 * through the app's result and error consumers, count filters lists, and find searches a dialog's
 * views for text.
 */
package com.galrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.galrenia.api.DataManager;
import com.galrenia.base.ApiException;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.business.mine.LoginActivity;
import com.galrenia.business.mine.VoucherListActivity;
import com.galrenia.entity.AddressEntity;
import com.galrenia.entity.ColleagueEntity;
import com.galrenia.entity.ContactsEntity;
import com.galrenia.entity.CreateOrderEntity;
import com.galrenia.entity.GasStationEntity;
import com.galrenia.entity.MyGreetingCardEntity;
import com.galrenia.entity.MyOrderEntity;
import com.galrenia.entity.NearbyStoreEntity;
import com.galrenia.entity.NewsEntity;
import com.galrenia.entity.UnreadNewsEntity;
import com.galrenia.entity.UserCouponListBean;
import com.galrenia.entity.UserEntity;
import com.galrenia.entity.VoucherEntity;
import com.galrenia.entity.WelfareEntity;
import com.galrenia.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

public class DataLayerTest extends AppTestBase {

    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own
     * DataManager; only the server-side state set up by its own calls carries between steps.
     */
    private final DataManager dm = new DataManager();
    /**
     * Coordinates are passed as strings to the welfare, store and voucher queries, while the
     * gas-station query at 156 is given numeric doubles.
     */
    private static final String LAT = "34.2699", LON = "108.9469";

    @Test
    public void loginUserInfoEmblemsAndLogout() {
        // A login with the wrong code "x" only returns a failing description, so the real login on
        // the next line still succeeds.
        assertEquals("验证码错误", call(dm.toLogin(map("phone", PHONE, "code", "x"))).getResultDesc());
        UserEntity user = login(PHONE);
        assertEquals("小李", user.getNickname());
        assertEquals(3, user.getVoucherCount());
        assertEquals(3, user.getGreetingCardCount());
        // Login must have stored the returned token in SPUtils under "token"; later calls send it
        // without any explicit parameter.
        assertEquals(user.getToken(), SPUtils.getInstance().getString("token"));
        assertEquals("13800000001", call(dm.getUserInfo(map("userId", "U1"))).getResultData().getPhone());

        UserEntity changed = call(dm.modifyUserInfo(map("nickname", "李工", "gender", 2, "city", "北京北京朝阳区"))).getResultData();
        assertEquals("李工", changed.getNickname());
        // The gender set to 2 just above comes back from a plain getUserInfo with an empty map, so
        // profile edits persist on the server within the session.
        assertEquals(2, call(dm.getUserInfo(map())).getResultData().getGender());
        // A nickname of only whitespace counts as empty and is rejected with a description rather
        // than an exception.
        assertEquals("昵称不能为空", call(dm.modifyUserInfo(map("nickname", " "))).getResultDesc());

        assertEquals("金卡会员", call(dm.getVIPEmblem(map())).getResultData().get(0).getEmblemName());
        assertTrue(call(dm.logout(map())).isSuccessful());
        // the session is over: the server no longer knows the token
        assertEquals("0006", call(dm.getUserInfo(map())).getResultCode());
    }

    @Test
    public void newsPagesAndUnreadCounts() {
        login(PHONE);
        UnreadNewsEntity unread = call(dm.getUnreadNewsCount(map())).getResultData();
        assertEquals(3, unread.getSystemNewsUnreadCount());
        assertEquals(2, unread.getActivityNewsUnreadCount());
        // Reading a news page also marks its items read: page 1 of length 2 cuts system unread
        // from 3 to 1 (checked at 89).
        List<NewsEntity> page1 = call(dm.getSystemNewsList(map("page", 1, "length", 2))).getResultData();
        assertEquals("福利到账", page1.get(0).getNewsTitle());
        assertEquals(2, page1.size());
        assertEquals(1, call(dm.getUnreadNewsCount(map())).getResultData().getSystemNewsUnreadCount());
        // Page 2 with length 2 starts at the third system item, so reading it clears the last
        // unread system news.
        assertEquals("系统升级通知", call(dm.getSystemNewsList(map("page", 2, "length", 2))).getResultData().get(0).getNewsTitle());
        assertEquals(2, call(dm.getActivityNewsList(map("page", 1, "length", 10))).getResultData().size());
        // By this point both system pages and all activity news (page 1, length 10, two items)
        // have been read, so the combined unread count is 0.
        unread = call(dm.getUnreadNewsCount(map())).getResultData();
        assertEquals(0, unread.getSystemNewsUnreadCount() + unread.getActivityNewsUnreadCount());
    }

    @Test
    public void companyCardColleaguesWelfareTypesAndPutIn() {
        login(PHONE);
        assertEquals("高级工程师", call(dm.getEmployeeCardList(map("phone", PHONE))).getResultData().get(0).getJobName());
        List<ColleagueEntity> depts = call(dm.getColleagueList(map("companyId", "1001"))).getResultData();
        assertEquals("研发部", depts.get(0).getDeptName());
        assertEquals("韩梅梅", depts.get(0).getCompanyEmployeeList().get(1).getName());
        assertEquals(3, depts.size());
        // Only index 2 of the welfare types is checked, and its status must be 0.
        assertEquals(0, call(dm.getCompanyWelfareType(map())).getResultData().get(2).getStatus());
        assertEquals("美食", call(dm.getDataDictionaryList(map("type", "8"))).getResultData().get(0).getDictName());
        assertTrue(call(dm.saveCompanyPutIn(map("companyName", "新公司", "contactName", "王", "contactPhone", "13900000000"))).isSuccessful());
        // Without companyName the request fails on that field first, even though contactName is
        // present.
        assertEquals("请输入企业名称", call(dm.saveCompanyPutIn(map("contactName", "王"))).getResultDesc());
    }

    @Test
    public void contactsAreAddedReadAndDeleted() {
        login(PHONE);
        // contactsType 1 selects clients, and 2 (from 116 on) selects friends.
        List<ContactsEntity> clients = call(dm.getContactsList(map("contactsType", 1))).getResultData();
        assertEquals("北京华宇商贸有限公司", clients.get(1).getCompanyName());
        assertEquals("上海申联物流有限公司", clients.get(2).getCompanyName());
        // A friend without contactsPhone is rejected, and the list is left unchanged: after the
        // valid add below there are exactly 2 friends.
        assertEquals("请输入手机号", call(dm.addFriendOrClient(map("contactsType", 2, "contactsName", "王芳"))).getResultDesc());
        assertTrue(call(dm.addFriendOrClient(map("contactsType", 2, "contactsName", "王芳", "contactsPhone", "13911112222"))).isSuccessful());
        // The newly added friend is at index 0 and the existing one has moved to index 1, so the
        // newest entry comes first.
        List<ContactsEntity> friends = call(dm.getContactsList(map("contactsType", 2))).getResultData();
        assertEquals(2, friends.size());
        assertEquals("张伟", friends.get(1).getContactsName());
        // Index 0 is the friend just added, which is why its phone matches the one sent at 117.
        ContactsEntity added = call(dm.getContactsDetail(map("ucId", friends.get(0).getUcId()))).getResultData();
        assertEquals("13911112222", added.getContactsPhone());
        assertTrue(call(dm.deleteFriendOrClient(map("ucId", added.getUcId()))).isSuccessful());
        assertEquals(1, call(dm.getContactsList(map("contactsType", 2))).getResultData().size());
    }

    @Test
    public void addressesAreAddedChangedAndDeleted() {
        login(PHONE);
        // The new address ends up at index 1, after the one existing address; deleting it at 135
        // leaves a single entry.
        assertTrue(call(dm.addAddress(map("receiverName", "王芳", "receiverPhone", "13911112222", "receiverAddress", "西安市未央区1号"))).isSuccessful());
        List<AddressEntity> list = call(dm.getAddressList(map())).getResultData();
        String id = list.get(1).getAddressId();
        assertTrue(call(dm.modifyAddress(map("addressId", id, "receiverName", "王芳", "receiverPhone", "13911112222", "receiverAddress", "西安市未央区2号"))).isSuccessful());
        assertEquals("西安市未央区2号", call(dm.getAddressDetail(map("addressId", id))).getResultData().getReceiverAddress());
        assertTrue(call(dm.deleteAddress(map("addressId", id))).isSuccessful());
        assertEquals(1, call(dm.getAddressList(map())).getResultData().size());
    }

    @Test
    public void adsGoodsStoresAndStationsByDistance() {
        // This test never logs in, so ads, goods, stores and stations are readable without a
        // session.
        assertEquals(3, count(call(dm.getAdvList()).getResultData(), a -> a.getAdvType() == 2));
        List<WelfareEntity> food = call(dm.getWelfareList(map("activityType", "801", "userLat", LAT, "userLon", LON, "page", 1, "length", 10))).getResultData();
        assertEquals("蜀香火锅双人套餐", food.get(0).getGoodsName());
        assertEquals("蜀香火锅（钟楼店）", food.get(0).getStoreDtoList().get(0).getStoreName());
        assertEquals(2, food.size());
        assertEquals(3, call(dm.getChoicenessStateGoodsList(map("page", 1, "length", 100))).getResultData().size());

        // Paging values are sent here as strings, unlike the integers used elsewhere. With
        // sortType "1" the loop below checks that distances never decrease from one store to the
        // next.
        List<NearbyStoreEntity> stores = call(dm.getNearbyStoreList(map("lat", LAT, "lon", LON, "sortType", "1", "showType", "1", "page", "1", "length", "10"))).getResultData();
        assertEquals(5, stores.size());
        for (int i = 1; i < stores.size(); i++) assertTrue(stores.get(i - 1).getDistance() <= stores.get(i).getDistance());
        // With sortType "4" and showType "2" the list holds goods in a fixed order: page 1 of
        // length 2 gives the first two, and page 2 of length 2 (at 154, sent without coordinates)
        // starts with the third.
        List<NearbyStoreEntity> cheapest = call(dm.getNearbyStoreList(map("lat", LAT, "lon", LON, "sortType", "4", "showType", "2", "page", "1", "length", "2"))).getResultData();
        assertEquals("鲜花一束", cheapest.get(0).getGoodsName());
        assertEquals("美式咖啡", cheapest.get(1).getGoodsName());
        assertEquals("精致洗车", call(dm.getNearbyStoreList(map("sortType", "4", "showType", "2", "page", "2", "length", "2"))).getResultData().get(0).getGoodsName());

        // The nearest station comes first, and the strict check between indexes 1 and 2 means
        // those two stations have different distances.
        List<GasStationEntity> stations = call(dm.getGasStationList(map("lat", 34.2490, "lon", 108.9430))).getResultData();
        assertEquals("中石油南门加油站", stations.get(0).getStoreName());
        assertTrue(stations.get(1).getDistance() < stations.get(2).getDistance());
    }

    @Test
    public void vouchersStoresAndCoupons() {
        login(PHONE);
        // queryType 1 returns 3 vouchers; queryType 2 returns a separate list, whose first voucher
        // is checked by name.
        List<VoucherEntity> usable = call(dm.getVoucherList(map("queryType", 1, "page", 1, "length", 10))).getResultData();
        assertEquals(3, usable.size());
        assertEquals("电影票兑换券", call(dm.getVoucherList(map("queryType", 2, "page", 1, "length", 10))).getResultData().get(0).getUvVoucherName());
        // The usable stores are looked up for the first usable voucher's uvId, using the user's
        // location.
        assertEquals("蜀香火锅（钟楼店）", call(dm.getVoucherUsableStores(map("uvId", usable.get(0).getUvId(), "userLat", LAT, "userLon", LON))).getResultData().get(0).getStoreName());
        List<UserCouponListBean> coupons = call(dm.getCouponList(map("page", 1, "length", 10))).getResultData();
        assertEquals(0, coupons.get(1).getStatus());
        assertEquals(1, coupons.get(2).getStatus());
    }

    @Test
    public void greetingCardsAreListedAndClaimed() {
        login(PHONE);
        // A length of 2 caps the card list at 2 items.
        assertEquals(2, call(dm.getGreetingCardList(map("cardType", "1", "page", 1, "length", 2))).getResultData().size());
        List<MyGreetingCardEntity> mine = call(dm.getMyGreetingCard(map("cardType", "1", "page", 1, "length", 10))).getResultData();
        // The card at index 1 starts in state 1; claiming it moves it to state 2 (182), and a
        // second claim fails with an already-claimed description (183), so a card can be claimed
        // only once.
        MyGreetingCardEntity waiting = mine.get(1);
        assertEquals(1, waiting.getUgcState());
        assertEquals(2, waiting.getUserGreetingCardVoucherList().get(0).getVoucherCount());
        assertTrue(call(dm.getGreetingCard(map("ugcId", waiting.getUgcId()))).isSuccessful());
        assertEquals(2, call(dm.getMyGreetingCard(map("cardType", "1", "page", 1, "length", 10))).getResultData().get(1).getUgcState());
        assertEquals("贺卡已领取", call(dm.getGreetingCard(map("ugcId", waiting.getUgcId()))).getResultDesc());
    }

    @Test
    public void ordersCheckAmountsUseCouponsAndAreListed() throws Exception {
        login(PHONE);
        // a create that fails is not sent again: the server may have made the order already
        StubServer.failNext("order/createOrder", 1);
        StubServer.failNext("order/createGreetingCardOrder", 1);
        for (Observable<?> create : Arrays.asList(dm.createOrder(map("goodsId", "G5", "storeId", "S3")), dm.createGreetingCardOrder(map("goodsId", "G1"))))
            assertThrows(AssertionError.class, () -> call(create));
        assertEquals(1, StubServer.hits("order/createOrder"));
        assertEquals(1, StubServer.hits("order/createGreetingCardOrder"));
        // The same create succeeds once the forced failure is used up. Receive modes come back
        // comma-separated, and the payment picks 501.
        CreateOrderEntity order = call(dm.createOrder(map("goodsId", "G5", "storeId", "S3"))).getResultData();
        assertEquals("501,502", order.getReceiveMode());
        String coupon = order.getUserCouponList().get(0).getUcId();
        // The amounts must add up: orderAmt 1000 = txnAmt 500 + couponAmt 500. Changing orderAmt
        // to 900 breaks the sum and gets "订单金额不符", and restoring 1000 lets the payment through.
        Map<String, Object> pay = map("orderId", order.getOrderId(), "goodsId", "G5", "storeId", "S3", "goodsCount", "2", "receiveMode", "501",
                "payMode", 602, "orderAmt", 1000, "txnAmt", 500, "couponAmt", 500, "userCouponIds", coupon, "givenCouponIds", "");
        pay.put("orderAmt", 900);
        assertEquals("订单金额不符", call(dm.payOrder(pay)).getResultDesc());
        pay.put("orderAmt", 1000);
        // recorded and the coupon used only once the payment page's 确认支付 is followed
        confirmPayment(call(dm.payOrder(pay)).getResultData().getH5Url());
        MyOrderEntity listed = call(dm.getMyOrderList(map("page", 1, "length", 10))).getResultData().get(0);
        assertEquals("鲜花一束", listed.getGoodsName());
        // The listed payAmt of 500 equals the txnAmt paid, not the 1000 order amount.
        assertEquals(500, listed.getPayAmt());
        // The coupon list is fetched with no paging parameters, and after the payment exactly one
        // coupon has status 0.
        assertEquals(1, count(call(dm.getCouponList(map())).getResultData(), c -> c.getStatus() == 0));

        // The card order names another user's phone as receiver and a future givingTime, and it
        // returns 2 given coupons to choose from.
        CreateOrderEntity card = call(dm.createGreetingCardOrder(map("goodsId", "G1", "storeId", "S1", "gcId", "GC5", "receiver", "13800000002", "givingTime", "2030-01-01"))).getResultData();
        assertEquals(2, card.getGivenCouponList().size());
        // Here 16800 = 15300 + 1500, with the discount coming from given coupon GV1 and no user
        // coupons.
        confirmPayment(call(dm.payOrder(map("orderId", card.getOrderId(), "goodsId", "G1", "storeId", "S1", "goodsCount", "1", "receiveMode", "501",
                "payMode", 602, "orderAmt", 16800, "txnAmt", 15300, "couponAmt", 1500, "userCouponIds", "", "givenCouponIds", "GV1"))).getResultData().getH5Url());
        // Logging in as the receiver shows the paid card under cardType 2 in state 1, the same
        // state as the unclaimed card at 179.
        login("13800000002");
        MyGreetingCardEntity received = call(dm.getMyGreetingCard(map("cardType", "2"))).getResultData().get(0);
        assertEquals("李雷", received.getDonorName());
        assertEquals(1, received.getUgcState());
    }

    @Test
    public void failingResultCodeReachesTheErrorConsumerAsApiExceptionAndToast() {
        login(PHONE);
        // AtomicReference lets the anonymous consumer callbacks hand values back to the test
        // thread.
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<Object> result = new AtomicReference<>();
        // subscribe is used instead of call so the failing result code travels through
        // BaseApiErrorConsumer, and waitFor polls until that consumer has recorded the error.
        subscribe(dm.deleteAddress(map("addressId", "none")), result, error);
        waitFor(() -> error.get() != null);
        // The failing code arrives as an ApiException carrying "0002", and the server's
        // description is shown as a toast, while the result consumer is never invoked.
        assertEquals("0002", ((ApiException) error.get()).getCode());
        assertEquals("地址不存在", ShadowToast.getTextOfLatestToast());
        assertNull(result.get());
    }

    @Test
    public void networkFailureToastsAndRetryWithDelayTriesThreeMoreTimes() {
        login(PHONE);
        // Three forced failures followed by a success take 4 hits, so a request is sent once and
        // retried up to three times.
        StubServer.failNext("user/getAppUser", 3);
        assertEquals("U1", call(dm.getUserInfo(map())).getResultData().getUserId());
        assertEquals(4, StubServer.hits("user/getAppUser"));

        // Four failures use up all retries: the hit count rises from 4 to 8 (one try plus three
        // retries), and then the error consumer fires and the network toast is shown.
        StubServer.failNext("user/getAppUser", 4);
        AtomicReference<Throwable> error = new AtomicReference<>();
        subscribe(dm.getUserInfo(map()), new AtomicReference<>(), error);
        waitFor(() -> error.get() != null);
        assertEquals(8, StubServer.hits("user/getAppUser"));
        assertEquals("网络连接失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownTokenLogsOutAndAsksToLogInAgain() {
        login(PHONE);
        // the same account logs in on another phone: the token this app holds is no longer known
        call(dm.sendVerifyCode(map("phone", PHONE)));
        call(dm.toLogin(map("phone", PHONE, "code", StubServer.lastCode(PHONE))));

        // Opening the voucher list sends a request with the stale token. The test waits until
        // is_login turns false, then expects the stored token cleared to "" and a dialog whose
        // button opens LoginActivity.
        VoucherListActivity activity = Robolectric.buildActivity(VoucherListActivity.class).setup().get();
        waitFor(() -> !SPUtils.getInstance().getBoolean("is_login"));
        assertEquals("", SPUtils.getInstance().getString("token"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "您的账号在其他手机登录"));
        find(dialog.getWindow().getDecorView(), "重新登录").performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Wires an Observable to the app's result and error consumers, storing whichever value arrives
     * in the matching reference. The error consumer is given the Robolectric application as its
     * Context, and the isCompleted flag is ignored.
     */
    private static <T> void subscribe(Observable<T> o, AtomicReference<Object> result, AtomicReference<Throwable> error) {
        Context context = RuntimeEnvironment.getApplication();
        o.subscribe(new BaseApiResultConsumer<T>() {
            @Override
            protected void handleResult(T t) {
                result.set(t);
            }
        }, new BaseApiErrorConsumer<Throwable>(context) {
            @Override
            protected void handleError(Throwable throwable, boolean isCompleted) {
                error.set(throwable);
            }
        });
    }

    /**
     * Counts matching items with a stream; the long count is narrowed to int.
     */
    private static <T> int count(List<T> list, java.util.function.Predicate<T> p) {
        return (int) list.stream().filter(p).count();
    }

    /**
     * Searches depth-first, in child order, for the first TextView whose text equals the string,
     * and returns null if none does. contentEquals compares any CharSequence, so styled text also
     * matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
