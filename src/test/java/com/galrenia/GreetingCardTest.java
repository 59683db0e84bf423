/*
 * Robolectric tests that drive the greeting-card screens: a holiday-blessing pager, the recipient
 * picker, the card detail that leads to an order, and the user's own card list. Each test starts a
 * screen and reaches list rows through page, which selects a ViewPager tab and lays out its
 * RecyclerView until enough rows are bound. It then taps views and checks the started intents,
 * activity results, toasts and stub server hits. StubServer.failNext is called before a screen
 * starts, so its second page request fails once and the test can check the retry later. Screens
 * hand data to each other only through intent extras and activity results, which shadowOf both
 * captures and feeds back.
 */
package com.galrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrenia.api.DataManager;
import com.galrenia.business.main.ConfirmOrderActivity;
import com.galrenia.business.main.GetWelfareActivity;
import com.galrenia.business.main.GreetingCardDetailActivity;
import com.galrenia.business.main.HolidayBlessingActivity;
import com.galrenia.business.main.MyGreetingCardActivity;
import com.galrenia.business.main.RecipientDetailActivity;
import com.galrenia.entity.GreetingCardEntity;
import com.galrenia.entity.WelfareEntity;
import com.galrenia.stub.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Holiday blessing, recipient, card detail and gift order, my greeting cards. */
public class GreetingCardTest extends AppTestBase {

    /** The recycler of the pager's page at index, once it shows at least min rows. */
    private static RecyclerView page(Activity activity, int index, int min) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        // A one-element array lets the lambda store the recycler it finds, because a local
        // captured by a lambda must be effectively final.
        RecyclerView[] recycler = new RecyclerView[1];
        waitFor(() -> {
            // The fragment's view stays null until the pager has created that page, so the
            // condition returns false and is checked again rather than throwing.
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
            recycler[0] = page == null ? null : page.findViewById(R.id.recycler);
            if (recycler[0] == null) return false;
            // A fixed 1080 by 20000 pixel layout gives the recycler room to bind every row of a
            // short list, so findViewHolderForAdapterPosition finds rows a real screen would bind
            // only after scrolling.
            recycler[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            recycler[0].layout(0, 0, 1080, 20000);
            // Both checks are needed because the adapter can report its items before layout has
            // bound a holder for them; with min 2 the wait ends only once position 1 has a holder.
            return recycler[0].getAdapter().getItemCount() >= min
                    && recycler[0].findViewHolderForAdapterPosition(min - 1) != null;
        });
        return recycler[0];
    }

    /** A tap; idling afterwards lets ButterKnife's debouncing take the next tap. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static View row(RecyclerView recycler, int position) {
        // Throws NullPointerException when the position has no bound holder, so callers first lay
        // the list out through page or measure and layout.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins each tab's label with a single space and trims the trailing one; three tabs give, for
     * example, "节日祝福 生日祝福 商务祝福".
     */
    private static String tabs(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) sb.append(tabs.getTabAt(i).getText()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void holidayBlessingPicksRecipientAndOpensCardWithIt() {
        // Page 2 of the card list fails once here, before the screen starts, so the
        // retryFailedPageTwo call at the end has a failed load to work on.
        StubServer.failNext("greetingCard/listGreetingCard?page=2", 1);
        HolidayBlessingActivity activity = start(HolidayBlessingActivity.class, HolidayBlessingActivity.newIntent(RuntimeEnvironment.getApplication()));
        assertEquals("节日祝福 生日祝福 商务祝福", tabs(activity));

        // Birthday cards in a two-column grid.
        RecyclerView grid = page(activity, 1, 2);
        // The birthday tab, index 1, lays cards out two per row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("生日快乐", text(row(grid, 0), R.id.tv_title));
        assertEquals("岁岁平安", text(row(grid, 1), R.id.tv_title));

        click(activity.findViewById(R.id.rl_recipient));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipientDetailActivity.class.getName(), pick.getComponent().getClassName());
        // receiveResult hands the picker's result back as if RecipientDetailActivity had finished,
        // with the same name and phone extras that screen sets in the next test.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("name", "陈经理").putExtra("phone", "13900000011"));
        // The recipient label joins name and phone with two spaces.
        assertEquals("陈经理  13900000011", text(activity.getWindow().getDecorView(), R.id.tv_recipient));

        // Tapping a card passes the chosen recipient along with the card entity, so the detail
        // screen opens with both.
        row(grid, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GreetingCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("生日快乐", detail.<GreetingCardEntity>getParcelableExtra("entity").getCardName());
        assertEquals("陈经理", detail.getStringExtra("name"));
        assertEquals("13900000011", detail.getStringExtra("phone"));
        retryFailedPageTwo(activity.getWindow().getDecorView(), "greetingCard/listGreetingCard");
    }

    @Test
    public void recipientIsChosenFromClientsAndHandedBack() {
        login(PHONE);
        RecipientDetailActivity activity = start(RecipientDetailActivity.class, RecipientDetailActivity.newIntent(RuntimeEnvironment.getApplication()));
        assertEquals("同事 客户 好友", tabs(activity));
        // Clients: header 北京华宇商贸有限公司, then 陈经理.
        RecyclerView clients = page(activity, 1, 2);
        // Position 0 is the company header row, so position 1 is the first client; tapping it
        // finishes the picker with that client's name and phone as the result.
        row(clients, 1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("陈经理", shadowOf(activity).getResultIntent().getStringExtra("name"));
        assertEquals("13900000011", shadowOf(activity).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void cardDetailNeedsRecipientAndGiftThenOpensTheCardOrder() {
        // The fourth argument is the card id that later reaches the order intent as gcId; the last
        // one is the message shown on the detail screen.
        GreetingCardEntity card = new GreetingCardEntity("生日快乐", "", "", "GC4", "祝你生日快乐，天天开心！");
        // Empty name and phone mean no recipient is chosen, so sending is refused with a toast.
        GreetingCardDetailActivity none = start(GreetingCardDetailActivity.class,
                GreetingCardDetailActivity.newIntent(RuntimeEnvironment.getApplication(), card, "", ""));
        click(none.findViewById(R.id.tv_send));
        assertEquals("请选择收件人", ShadowToast.getTextOfLatestToast());

        GreetingCardDetailActivity activity = start(GreetingCardDetailActivity.class,
                GreetingCardDetailActivity.newIntent(RuntimeEnvironment.getApplication(), card, "陈经理", "13900000011"));
        View root = activity.getWindow().getDecorView();
        assertEquals("生日快乐", text(root, R.id.tv_card_name));
        assertEquals("祝你生日快乐，天天开心！", text(root, R.id.tv_message));
        assertEquals("陈经理  13900000011", text(root, R.id.tv_recipient));
        String givingTime = text(root, R.id.tv_giving_time);
        // The giving time shows as a yyyy-MM-dd date; its text is kept so it can be compared with
        // the order intent's givingTime extra.
        assertTrue(givingTime.matches("\\d{4}-\\d{2}-\\d{2}"));

        // With a recipient but no gift, sending now asks for a gift, which shows the recipient
        // check runs before the gift check.
        click(activity.findViewById(R.id.tv_send));
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());

        // The gift row opens GetWelfareActivity in selection mode, marked by the isSelectGift
        // extra.
        click(activity.findViewById(R.id.rl_gift));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetWelfareActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("isSelectGift", false));
        // The first welfare item is fetched from the stub server through DataManager, so the gift
        // handed back is one the gift screen could really return.
        WelfareEntity gift = call(new DataManager().getWelfareList(map("page", 1, "length", "10", "activityType", "")))
                .getResultData().get(0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("entity", gift));
        assertEquals(gift.getGoodsName(), text(root, R.id.tv_gift));

        click(activity.findViewById(R.id.tv_send));
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets fromPage 3 together with the card id, the recipient's phone, the
        // kept giving time and the chosen gift.
        assertEquals(3, order.getIntExtra("fromPage", 0));
        assertEquals("GC4", order.getStringExtra("gcId"));
        assertEquals("13900000011", order.getStringExtra("receiver"));
        assertEquals(givingTime, order.getStringExtra("givingTime"));
        assertEquals(gift.getGoodsId(), order.<WelfareEntity>getParcelableExtra("entity").getGoodsId());
    }

    @Test
    public void myCardsShowStateClaimAndShare() {
        login(PHONE);
        // Page 2 of the user's cards fails once, so the first load-more ends in the network error
        // toast awaited below.
        StubServer.failNext("userGreetingCard/listUserGreetingCardByPage?page=2", 1);
        MyGreetingCardActivity activity = start(MyGreetingCardActivity.class, MyGreetingCardActivity.newIntent(RuntimeEnvironment.getApplication()));
        assertEquals("节日祝福 生日祝福 商务祝福", tabs(activity));
        // Festival cards, newest first: 王强's (claimed) and 韩梅梅's (to claim).
        RecyclerView list = page(activity, 0, 2);
        // the load-more of page 2 fails (retried below)
        waitFor(() -> "网络连接失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Laying the list out again after the failed load rebinds rows 0 and 1 before their views
        // are read.
        page(activity, 0, 2);
        View claimed = row(list, 0), open = row(list, 1);
        assertEquals("中秋团圆", text(claimed, R.id.tv_card_title));
        assertEquals("鲜花一束*1", text(claimed, R.id.tv_coupon_content));
        assertEquals(View.VISIBLE, claimed.findViewById(R.id.tv_already_get).getVisibility());
        assertEquals(View.GONE, claimed.findViewById(R.id.tv_click_get).getVisibility());
        assertEquals("咖啡兑换券*2、洗车券", text(open, R.id.tv_coupon_content));
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_click_get).getVisibility());

        // Claiming is a server call; the success toast shows it has finished.
        open.findViewById(R.id.tv_click_get).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list is measured and laid out again so row 1 is rebound with its claimed state.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // The earlier row view may be stale after rebinding, so row 1 is looked up again.
        open = row(list, 1);
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_already_get).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.tv_click_get).getVisibility());

        open.findViewById(R.id.iv_share).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The share dialog lists three choices; choice 1 starts an ACTION_SEND intent.
        assertEquals(3, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(1);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("韩梅梅送给我的祝福", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text turns the coupon content into counts, here 2个咖啡兑换券 and 1个洗车券.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("送了我2个咖啡兑换券、1个洗车券，"));

        // page 2 failed once: a tap on the fail footer asks for page 2 again, never for page 3
        String cards = "userGreetingCard/listUserGreetingCardByPage";
        // Position 2 is the row after the two cards, which is tapped here as the failure footer;
        // page is then run again to lay the list out after the tap.
        page(activity, 0, 3).findViewHolderForAdapterPosition(2).itemView.performClick();
        page(activity, 0, 3);
        // Two hits on page 2 (the failure and the retry) and none on page 3 show that the retry
        // asks for the same page again.
        waitFor(() -> StubServer.hits(cards + "?page=2") == 2);
        assertEquals(0, StubServer.hits(cards + "?page=3"));
    }
}
