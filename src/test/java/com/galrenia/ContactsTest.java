/*
 * Drives the contacts tab, and the screens it opens, against the in-process StubServer through
 * Robolectric. Each test logs in as the seeded user and opens the main screen or the recipient
 * screen. It then waits for lists to load and checks rows, visibility, started intents, results
 * and toasts. Helpers read the laid-out RecyclerView rows as text, find fragments nested inside
 * pager pages, and bring the main screen back to the front. The seed data fixes every expected
 * count and order, so a change to the seed changes these assertions.
 */
package com.galrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galrenia.api.DataManager;
import com.galrenia.business.MainActivity;
import com.galrenia.business.contacts.AddClientFriendActivity;
import com.galrenia.business.contacts.ColleagueListActivity;
import com.galrenia.business.contacts.ContactsDetailActivity;
import com.galrenia.business.contacts.SelectClientCompanyActivity;
import com.galrenia.business.fragment.ConClientFragment;
import com.galrenia.business.fragment.ConColleagueFragment;
import com.galrenia.business.fragment.main.ContactsFragment;
import com.galrenia.business.main.RecipientDetailActivity;
import com.galrenia.entity.ContactsEntity;
import com.galrenia.event.UpdateUserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The contacts tab (colleagues, clients, friends), contact detail, add and delete. */
public class ContactsTest extends AppTestBase {

    /**
     * These are the two client companies in the seed; they build the expected header texts and the
     * company list.
     */
    private static final String BJ = "北京华宇商贸有限公司", SH = "上海申联物流有限公司";

    /**
     * Kept so that backToMain can drive the main screen's lifecycle.
     */
    private ActivityController<MainActivity> controller;

    /** Logged in as 李雷, the main screen on its contacts tab (通讯). */
    private MainActivity main() {
        login(PHONE);
        // setup runs create, start and resume, so the screen's first loads are already under way
        // when it returns.
        controller = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.tab_indicator)).getChildAt(2).performClick();
        // Idling runs the tab switch's posted work before the test looks for the fragment.
        idle();
        return main;
    }

    /** The first such fragment, searched through the activity's fragments and the pages nested in them. */
    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type, String contactsType) {
        // The list is a copy because the loop appends each added fragment's children to it, which
        // makes the search go breadth-first through every nesting level.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            // contactsType tells apart pages that share one fragment class; in these tests "1" is
            // the client page and "2" the friend page.
            if (type.isInstance(f) && (contactsType == null || contactsType.equals(f.getArguments().getString("type")))) return type.cast(f);
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** Each shown row's first text among the ids given ("-" when none of them is in the row). */
    private static List<String> rows(View root, int... ids) {
        // Idling first runs pending main-thread work, so the rows reflect the latest data.
        idle();
        RecyclerView rv = root.findViewById(R.id.recycler);
        List<String> out = new ArrayList<>();
        // Only the children the RecyclerView has laid out are read, so a long list yields just the
        // rows on screen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            String s = "-";
            // The ids are tried in order and the first one found wins, so one call reads header
            // rows and contact rows alike; a row with none of them reads as "-".
            for (int id : ids) {
                View v = rv.getChildAt(i).findViewById(id);
                if (v != null) {
                    s = ((TextView) v).getText().toString();
                    break;
                }
            }
            out.add(s);
        }
        return out;
    }

    private static View row(View root, int index) {
        // Called for its idle, so the child index matches the current layout.
        rows(root);
        return ((RecyclerView) root.findViewById(R.id.recycler)).getChildAt(index);
    }

    private static List<String> clients(Fragment f) {
        // Header rows read as their company text and contact rows as the name, which gives one
        // list in display order.
        return rows(f.getView(), R.id.tv_company_name, R.id.tv_user_name);
    }

    /** Draws a frame of the view (Robolectric lays windows out but does not draw them). */
    private static void draw(View v) {
        // Drawing runs the item decorations' onDraw, which is where the sticky bar is filled,
        // shown or hidden.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Checks that the screen under test started exactly this activity before building that
        // activity from the intent.
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The main screen comes back to the front, as after a screen opened from it closes. */
    private void backToMain() {
        // Replays the lifecycle calls the main screen gets when it returns to the front, so any
        // reload done on restart or resume takes place.
        controller.pause().stop().restart().start().resume();
        idle();
    }

    @Test
    public void contactsTabHasThreeTabsAndTheAddButtonOpensTheRightScreen() {
        MainActivity main = main();
        ContactsFragment contacts = fragment(main, ContactsFragment.class, null);
        TabLayout tabs = (TabLayout) view(contacts, R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("同事", "客户", "好友"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        View add = view(contacts, R.id.tv_add_contact);
        // The add button is hidden on the colleagues tab and shown on the client and friend tabs,
        // and each of those tabs opens its own add flow.
        assertEquals(View.INVISIBLE, add.getVisibility());

        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // getNextStartedActivity consumes the intent, so each check sees only the screen started
        // by the tap just before it.
        assertEquals(SelectClientCompanyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tabs.getTabAt(2).select();
        add.performClick();
        assertEquals(AddClientFriendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tabs.getTabAt(0).select();
        assertEquals(View.INVISIBLE, add.getVisibility());
    }

    @Test
    public void colleaguesShowDepartmentsWithHeadCountAndBirthdayMarkAndOpenTheirPeople() {
        MainActivity main = main();
        ConColleagueFragment colleagues = fragment(main, ConColleagueFragment.class, null);
        View root = colleagues.getView();
        // Departments load from the server off the main thread, so the test waits until all three
        // rows are there.
        waitFor(() -> rows(root, R.id.tv_department_name).size() == 3);
        assertEquals("西安星河科技有限公司", text(root, R.id.tv_company_name));
        assertEquals(Arrays.asList("研发部", "市场部", "行政部"), rows(root, R.id.tv_department_name));
        // Head counts per department follow row order; the last department has nobody.
        assertEquals(Arrays.asList("3", "2", "0"), rows(root, R.id.tv_department_num));
        // 李雷's birthday is in three days; nobody works in 行政部
        assertEquals(View.VISIBLE, row(root, 0).findViewById(R.id.iv_department_birthday).getVisibility());
        assertEquals(View.INVISIBLE, row(root, 2).findViewById(R.id.iv_department_birthday).getVisibility());

        // A department tap starts the person list for a result, and the test builds that screen
        // from the captured intent.
        row(root, 0).performClick();
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        ColleagueListActivity people = start(next.intent, ColleagueListActivity.class);
        View list = people.findViewById(android.R.id.content);
        assertEquals("研发部", text(list, R.id.main_title));
        assertEquals(Arrays.asList("李雷", "韩梅梅", "王强"), rows(list, R.id.tv_name));
        assertEquals(Arrays.asList("高级工程师", "测试工程师", "架构师"), rows(list, R.id.tv_profession));
        // 李雷's birthday is in three days, 韩梅梅's has passed, 王强's is today
        assertEquals(Arrays.asList("距离生日还有3天", "", "今天生日"), rows(list, R.id.tv_birthday_distance));
        // browsing: a tap on a person returns nothing
        row(list, 1).performClick();
        assertFalse(people.isFinishing());
    }

    @Test
    public void aColleagueChosenInSelectModeGoesBackToTheRecipientScreen() {
        login(PHONE);
        // the company the home tab stores after login
        com.blankj.utilcode.util.SPUtils.getInstance().put("company_id", "1001");
        // The recipient screen hosts the same colleague fragment, here in choosing mode.
        RecipientDetailActivity recipient = Robolectric.buildActivity(RecipientDetailActivity.class,
                RecipientDetailActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View root = fragment(recipient, ConColleagueFragment.class, null).getView();
        waitFor(() -> rows(root, R.id.tv_department_name).size() == 3);
        row(root, 1).performClick();
        ShadowActivity.IntentForResult next = shadowOf(recipient).getNextStartedActivityForResult();
        ColleagueListActivity people = start(next.intent, ColleagueListActivity.class);
        row(people.findViewById(android.R.id.content), 1).performClick();
        // In choosing mode a tap finishes the list with RESULT_OK and the picked person in the
        // result intent.
        assertTrue(people.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(people).getResultCode());
        Intent picked = shadowOf(people).getResultIntent();
        assertEquals("周杰", picked.getStringExtra("name"));

        // receiveResult delivers the list's result to the recipient screen as the framework would;
        // that screen passes the pick on as its own result and closes.
        shadowOf(recipient).receiveResult(next.intent, Activity.RESULT_OK, picked);
        assertTrue(recipient.isFinishing());
        assertEquals("周杰", shadowOf(recipient).getResultIntent().getStringExtra("name"));
        assertEquals("13800000005", shadowOf(recipient).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void clientsUnderStickyCompanyHeadersFriendsWithoutAndATapOpensTheDetail() {
        // enough clients of the second company to scroll it to the top
        login(PHONE);
        // Twelve extra clients of the second company, lettered A to L with distinct phone numbers,
        // are added before the screen opens, so its first load includes them.
        for (int i = 0; i < 12; i++) {
            call(new DataManager().addFriendOrClient(map("userId", "U1", "contactsType", "1", "companyName", SH,
                    "contactsName", "客户" + (char) ('A' + i), "contactsPhone", "139000001" + (10 + i))));
        }
        MainActivity main = main();
        ConClientFragment clients = fragment(main, ConClientFragment.class, "1");
        waitFor(() -> clients(clients).size() > 0);
        // The rows start with the first company's header (initial letter and name) and its two
        // clients, followed by the second company's header and its first added client.
        assertEquals(Arrays.asList("B " + BJ, "陈经理", "孙小姐", "S " + SH, "客户A"), clients(clients).subList(0, 5));
        // the sticky bar names the company whose rows are at the top
        View bar = view(clients, R.id.shc);
        RecyclerView rv = (RecyclerView) view(clients, R.id.recycler);
        // The bar changes only when the decoration draws, so a frame is drawn before the bar is
        // read.
        draw(rv);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("B " + BJ, text(bar, R.id.tv_company_name_1));

        // Scrolling to the last item brings the second company's group to the top, so the bar must
        // switch to that company's header.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        List<String> end = clients(clients);
        draw(rv);
        assertEquals(Arrays.asList("客户L", "刘总"), end.subList(end.size() - 2, end.size()));
        assertEquals("S " + SH, text(bar, R.id.tv_company_name_1));

        // Friends use the same fragment class with type "2" and have no company headers, so their
        // sticky bar stays hidden after a draw.
        ConClientFragment friends = fragment(main, ConClientFragment.class, "2");
        waitFor(() -> clients(friends).size() > 0);
        assertEquals(Arrays.asList("张伟"), clients(friends));
        draw(view(friends, R.id.recycler));
        assertEquals(View.INVISIBLE, view(friends, R.id.shc).getVisibility());

        // Back at the top, row 1 is the first company's first client, and a tap on it opens the
        // detail screen, which loads the contact from the server.
        rv.scrollToPosition(0);
        row(clients.getView(), 1).performClick();
        ContactsDetailActivity detail = start(shadowOf(main).getNextStartedActivity(), ContactsDetailActivity.class);
        View d = detail.findViewById(android.R.id.content);
        waitFor(() -> text(d, R.id.tv_phone).length() > 0);
        assertEquals(Arrays.asList("陈经理", BJ, "采购部", "采购经理", "13900000011", "chen@huayu.example", "1985-04-02"),
                Arrays.asList(text(d, R.id.tv_name), text(d, R.id.tv_company), text(d, R.id.tv_department), text(d, R.id.tv_post),
                        text(d, R.id.tv_phone), text(d, R.id.tv_email), text(d, R.id.tv_birthday)));
    }

    @Test
    public void aLongPressAsksAndDeletesThenTheListReloads() {
        MainActivity main = main();
        ConClientFragment friends = fragment(main, ConClientFragment.class, "2");
        waitFor(() -> clients(friends).size() == 1);
        // A long press on the only friend opens a confirmation dialog.
        row(friends.getView(), 0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "确定删除", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.clear();
        // findViewsWithText matches on contained text, so the confirm button is picked out from
        // the matches by exact equality.
        dialog.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if ("确定".equals(((TextView) v).getText().toString())) v.performClick();
        }
        // After the delete the list reloads from the server and ends up empty.
        waitFor(() -> clients(friends).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectModeHandsTheClientToTheRecipientScreen() {
        login(PHONE);
        RecipientDetailActivity recipient = Robolectric.buildActivity(RecipientDetailActivity.class,
                RecipientDetailActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ConClientFragment clients = fragment(recipient, ConClientFragment.class, "1");
        // Five rows: two headers and three clients.
        waitFor(() -> clients(clients).size() == 5);
        row(clients.getView(), 1).performClick();
        // In choosing mode a client tap ends the recipient screen with that client's name and
        // phone as its result.
        assertTrue(recipient.isFinishing());
        assertEquals("陈经理", shadowOf(recipient).getResultIntent().getStringExtra("name"));
        assertEquals("13900000011", shadowOf(recipient).getResultIntent().getStringExtra("phone"));
        // no delete while choosing
        Dialog before = ShadowDialog.getLatestDialog();
        row(clients.getView(), 1).performLongClick();
        // The latest dialog is the same object as before, so the long press opened no dialog.
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void theListsReloadOnUpdateUserInfoEvent() {
        MainActivity main = main();
        ConClientFragment clients = fragment(main, ConClientFragment.class, "1");
        waitFor(() -> clients(clients).size() == 5);
        // sClientList holds contacts only, without headers, in display order, so index 0 is the
        // first company's first client.
        String ucId = ConClientFragment.sClientList.get(0).getUcId();
        // The delete goes straight to the server, so only the posted event makes the screen
        // reload.
        call(new DataManager().deleteFriendOrClient(map("userId", "U1", "ucId", ucId)));
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        waitFor(() -> clients(clients).size() == 4);
        assertFalse(clients(clients).contains("陈经理"));
    }

    @Test
    public void addAFriendNeedsNameAndPhoneThenShowsInTheFriendList() {
        MainActivity main = main();
        ConClientFragment friends = fragment(main, ConClientFragment.class, "2");
        waitFor(() -> clients(friends).size() == 1);
        ContactsFragment contacts = fragment(main, ContactsFragment.class, null);
        ((TabLayout) view(contacts, R.id.tab_layout)).getTabAt(2).select();
        view(contacts, R.id.tv_add_contact).performClick();
        AddClientFriendActivity add = start(shadowOf(main).getNextStartedActivity(), AddClientFriendActivity.class);
        assertEquals("添加好友", ((TextView) add.findViewById(R.id.main_title)).getText().toString());

        // Saving with empty fields is refused one field at a time, with the name checked before
        // the phone.
        click(add, R.id.tv_save);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "马六");
        add.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13900000031");
        add.findViewById(R.id.tv_save).performClick();
        // Once both fields are filled, the save goes to the server and the screen finishes when it
        // succeeds.
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The new friend appears only after the main screen returns to the front.
        backToMain();
        waitFor(() -> clients(friends).size() == 2);
        assertEquals(Arrays.asList("马六", "张伟"), clients(friends));
    }

    @Test
    public void addAClientUnderAKnownOrTypedCompanyThenShowsUnderItsHeader() {
        MainActivity main = main();
        ConClientFragment clients = fragment(main, ConClientFragment.class, "1");
        waitFor(() -> clients(clients).size() == 5);
        ContactsFragment contacts = fragment(main, ContactsFragment.class, null);
        ((TabLayout) view(contacts, R.id.tab_layout)).getTabAt(1).select();
        view(contacts, R.id.tv_add_contact).performClick();
        SelectClientCompanyActivity select = start(shadowOf(main).getNextStartedActivity(), SelectClientCompanyActivity.class);
        View root = select.findViewById(android.R.id.content);
        // The company picker lists the client companies in header order.
        assertEquals(Arrays.asList(BJ, SH), rows(root, R.id.tv_company_name));
        click(select, R.id.tv_next);
        // Pressing next with no typed or chosen company is refused with a toast.
        assertEquals("请输入或选择公司名称", ShadowToast.getTextOfLatestToast());

        // a known company
        row(root, 1).performClick();
        ShadowActivity.IntentForResult next = shadowOf(select).getNextStartedActivityForResult();
        AddClientFriendActivity add = start(next.intent, AddClientFriendActivity.class);
        assertEquals("添加客户", ((TextView) add.findViewById(R.id.main_title)).getText().toString());
        // A chosen company reaches the add screen already filled in.
        assertEquals(SH, ((TextView) add.findViewById(R.id.tv_company)).getText().toString());
        type(add, R.id.et_name, "钱总");
        type(add, R.id.et_phone, "13900000032");
        add.findViewById(R.id.tv_save).performClick();
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The add screen's RESULT_OK is handed back by hand, and the picker then closes.
        shadowOf(select).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(select.isFinishing());

        // a typed company
        SelectClientCompanyActivity again = Robolectric.buildActivity(SelectClientCompanyActivity.class,
                SelectClientCompanyActivity.newIntent(main)).setup().get();
        // A typed name that is not in the list becomes the new client's company.
        type(again, R.id.et_company_name, "广州新港贸易公司");
        click(again, R.id.tv_next);
        add = start(shadowOf(again).getNextStartedActivityForResult().intent, AddClientFriendActivity.class);
        type(add, R.id.et_name, "周经理");
        type(add, R.id.et_phone, "13900000033");
        add.findViewById(R.id.tv_save).performClick();
        waitFor(add::isFinishing);

        backToMain();
        // Three more rows appear: the typed company's header with its client, and the new client
        // under the second company.
        waitFor(() -> clients(clients).size() == 8);
        assertEquals(Arrays.asList("B " + BJ, "陈经理", "孙小姐", "G 广州新港贸易公司", "周经理", "S " + SH, "刘总", "钱总"),
                clients(clients));
        // Index 2 of the contact list, with headers excluded, is the client under the typed
        // company, and it is stored as a client (type 1).
        ContactsEntity added = ConClientFragment.sClientList.get(2);
        assertEquals("周经理", added.getContactsName());
        assertEquals(1, added.getContactsType());
    }
}
