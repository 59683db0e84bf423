/*
 * Shows the signed-in user's clients or friends in a pull-to-refresh list, either to browse them
 * or to pick a message recipient. init reads the fragment arguments and wires the adapter, the
 * sticky header container and the click, long-click and refresh listeners. Each onStart,
 * pull-to-refresh, successful delete or UpdateUserInfoEvent calls getData. getData posts userId
 * and contactsType, copies the response into static lists and flattens it into header and body
 * items for the adapter. The fragment registers with EventBus in init and unregisters in
 * onDestroyView.
 */
package com.galrenia.business.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galrenia.R;
import com.galrenia.adapter.ContactsClientFriendAdapter;
import com.galrenia.adapter.RecyclerViewAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.base.BaseFragment;
import com.galrenia.business.contacts.ContactsDetailActivity;
import com.galrenia.business.main.RecipientDetailActivity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.ContactsEntity;
import com.galrenia.entity.StickyHeadEntity;
import com.galrenia.event.UpdateUserInfoEvent;
import com.galrenia.widget.StickyHeadContainer;
import com.galrenia.widget.StickyItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录页面，客户
 */
public class ConClientFragment extends BaseFragment {


    /**
     * These view fields are assigned by ConClientFragment_ViewBinding from the layout ids named
     * here.
     */
    @BindView(R.id.tv_company_name_1)
    TextView tvCompanyName;
    @BindView(R.id.shc)
    StickyHeadContainer container;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Contacts type sent as "contactsType"; "1" loads clients and also turns on company sticky
     * headers, any other value loads friends with no headers.
     */
    private String type = "1";
    private DataManager manager;
    private ContactsClientFriendAdapter mAdapter;
    /**
     * Static and shared across instances: refilled on every successful client load, cleared on any
     * non-empty client load, and left untouched when the server returns an empty or null list.
     */
    public static List<String> sCompanyHeaderList = new ArrayList<>();

    /**
     * Static and shared across instances; replaced only by a client load that returns a non-empty
     * list, so an empty or null response keeps the previous clients.
     */
    public static List<ContactsEntity> sClientList = new ArrayList<>();  // 客户列表

    /**
     * Replaced only by a friend load that returns a non-empty list; an empty or null response
     * keeps the previous friends.
     */
    public static List<ContactsEntity> sFriendList = new ArrayList<>();  // 好友列表

    /**
     * When true, a tap hands the contact's name and phone to the hosting activity instead of
     * opening details, and long-press delete is not offered.
     */
    private boolean isSelectReceive = false;


    /**
     * 得到中文首字母
     *
     * @param str
     * @return
     */
    public static String getPinYinHeadChar(String str) {

        // Builds the result one character at a time: a character with a Hanyu Pinyin reading adds
        // the first letter of its first reading (for example "zhong1" gives 'z'), and any other
        // character, such as a Latin letter or digit, is copied unchanged, so "ab" stays "ab".
        String convert = "";
        for (int j = 0; j < str.length(); j++) {
            char word = str.charAt(j);
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
            // pinyin4j returns null for a character that has no Hanyu Pinyin reading.
            if (pinyinArray != null) {
                convert += pinyinArray[0].charAt(0);
            } else {
                convert += word;
            }
        }
        return convert;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_client;
    }

    @Override
    protected void init(View view) {
        // Paired with the unregister in onDestroyView, so UpdateUserInfo is delivered only between
        // view creation and view destruction.
        EventBus.getDefault().register(this);

        manager = new DataManager();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "type" key keeps the client mode "1".
            type = arguments.getString("type", "1");  // 1的时候为客户，否则为好友
            String select = arguments.getString("select");  // 为true时点击条目选择收件人
            // Only the exact string "true" enables selection mode; a missing key or any other
            // value leaves it off.
            if ("true".equals(select)) {
                isSelectReceive = true;
            }
        }
        // The adapter starts empty, and getData replaces its contents.
        mAdapter = new ContactsClientFriendAdapter(mContext, new ArrayList<>());
        // While the list scrolls, the container reports the adapter position of the header it
        // pins, and that header's label is copied into tvCompanyName.
        container.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                String companyName = mAdapter.getData().get(pos).getStickyHeadName();
                tvCompanyName.setText(companyName);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Item type 1 is the type getData gives to company header items, so only those become
        // sticky.
        recycler.addItemDecoration(new StickyItemDecoration(container, 1));
        recycler.setAdapter(mAdapter);

        mAdapter.setItemClickListener(new RecyclerViewAdapter.OnItemClickListener<ContactsEntity>() {
            @Override
            public void onItemClick(View itemView, ContactsEntity data, int position) {
                // The adapter holds StickyHeadEntity wrappers, so the contact is unwrapped from
                // the wrapper at the clicked position.
                StickyHeadEntity<ContactsEntity> stickyHeadEntity = mAdapter.getItem(position);
                ContactsEntity item = stickyHeadEntity.getData();

                // In selection mode the host activity is treated as RecipientDetailActivity and
                // gets the contact's name and phone; otherwise the contact's detail screen opens.
                if (isSelectReceive) {
                    ((RecipientDetailActivity) getActivity()).selectContact(item.getContactsName(), item.getContactsPhone());
                } else {
                    startActivity(ContactsDetailActivity.newIntent(mContext, item));
                }
            }
        });

        mAdapter.setItemLongClickListener(new RecyclerViewAdapter.OnItemLongClickListener<ContactsEntity>() {
            @Override
            public void onItemLongClick(View itemView, ContactsEntity data, int position) {
                // Delete is offered only outside selection mode, and only button index 1 ("确定")
                // sends the delete request.
                if (!isSelectReceive) {
                    showAlertDialog("确定删除", "确定要删除此好友吗？", new String[]{"取消", "确定"}, new OnAlertDialogCallback() {
                        @Override
                        public void onClick(Context context, int pos) {
                            if (pos == 1) {
                                deleteContact(data.getUcId());
                            }
                        }
                    });
                }

            }
        });

        // Pull-to-refresh reloads the same contacts type. The layout shows the spinner itself, so
        // it is not set here.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // 加载数据
        swipeRefresh.setRefreshing(true);
        // onStart runs every time the fragment is started, so the list is reloaded each time, with
        // the spinner shown first.
        getData();
    }

    public void getData() {
        String userId = SPUtils.getInstance().getString("user_id");
        // With no saved user_id no request is sent; the spinner is stopped so it does not keep
        // spinning.
        if (TextUtils.isEmpty(userId)) {
            swipeRefresh.setRefreshing(false);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("contactsType", type);

        Disposable rx = manager.getContactsList(map).subscribe(
                new BaseApiResultConsumer<BaseResponse<List<ContactsEntity>>>() {
                    @Override
                    protected void handleResult(BaseResponse<List<ContactsEntity>> response) {
                        // The adapter list is built from scratch for each response. Empty or null
                        // data leaves it empty, which clears the display, but the static lists
                        // keep their old contents.
                        List<ContactsEntity> data = response.getResultData();

                        List<StickyHeadEntity<ContactsEntity>> list = new ArrayList<>();
                        if (data != null && data.size() > 0) {
                            if ("1".equals(type)) {
                                sClientList.clear();
                                sClientList.addAll(data);
                            } else {
                                sFriendList.clear();
                                sFriendList.addAll(data);
                            }

                            // temp holds the company names that already have a header in this
                            // response.
                            List<String> temp = new ArrayList<>();
                            // Only a client load rebuilds the known client companies.
                            if ("1".equals(type)) {
                                sCompanyHeaderList.clear();
                            }
                            // 添加吸顶部分
                            for (ContactsEntity contact : data) {
                                String companyName = contact.getCompanyName();
                                if ("1".equals(type) && !temp.contains(companyName)) {
                                    sCompanyHeaderList.add(companyName);
                                    temp.add(companyName);
                                    StickyHeadEntity<ContactsEntity> headEntity = new StickyHeadEntity<>();
                                    headEntity.setItemType(1);
                                    // The label is the uppercased initial of the company name's
                                    // first character, a space, and the full name; for example
                                    // "abc" gives "A abc".
                                    headEntity.setStickyHeadName(getPinYinHeadChar(companyName.substring(0, 1)).toUpperCase() + " " + companyName); // 显示在悬挂栏里面的名称
                                    list.add(headEntity);
                                }

                                // Every contact, client or friend, gets one type-2 body item.
                                // Friend loads therefore contain only body items.
                                StickyHeadEntity<ContactsEntity> bodyEntity = new StickyHeadEntity<>();
                                bodyEntity.setItemType(2);
                                bodyEntity.setData(contact);
                                list.add(bodyEntity);
                            }
                        }

                        // The adapter's contents are replaced with the newly built list, and only
                        // then is the spinner stopped.
                        mAdapter.setData(list);
                        swipeRefresh.setRefreshing(false);
                    }
                },
                new BaseApiErrorConsumer<Throwable>(mContext) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        swipeRefresh.setRefreshing(false);
                    }
                });
        // Each request's Disposable is kept in mDisposableList together with the fragment's other
        // requests.
        mDisposableList.add(rx);
    }

    /**
     * 删除好友或客户
     *
     * @param ucId
     */
    private void deleteContact(String ucId) {
        // The loading dialog is dismissed by both the result consumer and the error consumer.
        showLoadingDialog("正在删除");
        String userId = SPUtils.getInstance().getString("user_id");
        Map<String, Object> map = new HashMap<>();
        map.put("ucId", ucId);
        map.put("userId", userId);
        Disposable rx = manager.deleteFriendOrClient(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse>() {
                    @Override
                    protected void handleResult(BaseResponse response) {
                        dismissLoadingDialog();
                        ToastUtils.showShort("删除成功");
                        // After a successful delete the list is reloaded from the server with the
                        // spinner showing, rather than removing the row locally.
                        swipeRefresh.setRefreshing(true);
                        getData();

                    }
                }, new BaseApiErrorConsumer<Throwable>(mContext) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        dismissLoadingDialog();
                    }
                });
        mDisposableList.add(rx);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfo(UpdateUserInfoEvent event) {
        // The list is cleared before reloading, so the old user's contacts are not shown while the
        // request runs; if no user_id is saved, the list stays empty.
        mAdapter.setData(null);
        getData();
    }

}
