/*
 * Shows the colleague entries of the user's saved company, with that company's name as the title,
 * in a pull-to-refresh list. The list loads in init, on pull-to-refresh, and on user or company
 * info events; each load also refreshes the title and copies the response into the static
 * sColleagueList. Tapping an entry opens ColleagueListActivity for request 100, passing the
 * selection flag. A RESULT_OK result carrying data is forwarded as name and phone to the hosting
 * RecipientDetailActivity. The fragment registers with EventBus in init and unregisters in
 * onDestroyView.
 */
package com.galrenia.business.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenia.R;
import com.galrenia.adapter.ContactsColleagueAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.base.BaseFragment;
import com.galrenia.business.contacts.ColleagueListActivity;
import com.galrenia.business.main.RecipientDetailActivity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.ColleagueEntity;
import com.galrenia.event.UpdateCompanyInfoEvent;
import com.galrenia.event.UpdateUserInfoEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录页面，同事
 */
public class ConColleagueFragment extends BaseFragment {

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private DataManager manager;
    private ContactsColleagueAdapter mAdapter;
    private boolean isSelectReceive = false;

    /**
     * Static and shared across instances; replaced by any non-null response, including an empty
     * list, while a null response keeps the previous colleagues.
     */
    public static List<ColleagueEntity> sColleagueList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_colleague;
    }

    @Override
    protected void init(View view) {
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Only the exact string "true" turns selection mode on.
            String select = arguments.getString("select");  // 为true时选择收件人
            if ("true".equals(select)) {
                isSelectReceive = true;
            }
        }

        manager = new DataManager();
        // The title comes from the saved company_name. getData sets it again on each load, so a
        // company change event also updates the title.
        setTvCompanyName();

        mAdapter = new ContactsColleagueAdapter(new ArrayList<ColleagueEntity>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ColleagueEntity item = mAdapter.getItem(position);
                // Request code 100 is the one onActivityResult checks. isSelectReceive is passed
                // along so the list screen knows whether a pick should be returned.
                startActivityForResult(ColleagueListActivity.newIntent(mContext, item, isSelectReceive), 100);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // With a layout id, setEmptyView inflates the view against the bound RecyclerView, so it
        // follows bindToRecyclerView.
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.view_empty_data);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // Unlike the contacts fragment, this one loads once in init, not on every start.
        swipeRefresh.setRefreshing(true);
        getData();
    }

    /**
     * 顶部显示公司名称
     */
    private void setTvCompanyName() {
        String companyName = SPUtils.getInstance().getString("company_name");
        tvCompanyName.setText(companyName);
    }

    /**
     * 获取同事列表
     */
    private void getData() {
        String userId = SPUtils.getInstance().getString("user_id");
        String companyId = SPUtils.getInstance().getString("company_id");
        // Both the user id and the company id are required. If either is missing, the spinner
        // stops and no request is sent.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(companyId)) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        setTvCompanyName();

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("companyId", companyId);

        Disposable rx = manager.getColleagueList(map).subscribe(
                new BaseApiResultConsumer<BaseResponse<List<ColleagueEntity>>>() {
                    @Override
                    protected void handleResult(BaseResponse<List<ColleagueEntity>> response) {
                        swipeRefresh.setRefreshing(false);
                        List<ColleagueEntity> resultData = response.getResultData();

                        // The response list is handed to the adapter as it is, replacing all rows;
                        // the static copy is updated only when the list is not null.
                        mAdapter.setNewData(resultData);
                        if (resultData != null) {
                            sColleagueList.clear();
                            sColleagueList.addAll(resultData);
                        }
                    }
                },
                new BaseApiErrorConsumer<Throwable>(mContext) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        swipeRefresh.setRefreshing(false);
                    }
                });
        mDisposableList.add(rx);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 100 that returns RESULT_OK with a non-null Intent is forwarded to the host
        // activity.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ((RecipientDetailActivity) getActivity()).selectContact(
                        data.getStringExtra("name"),
                        data.getStringExtra("phone")
                );
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfo(UpdateUserInfoEvent event) {
        // The rows are cleared before reloading, so entries from the previous user do not stay
        // visible during the request.
        mAdapter.setNewData(null);
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateCompanyInfo(UpdateCompanyInfoEvent event) {
        // A company change clears and reloads in the same way, and getData also re-reads the
        // company name for the title.
        mAdapter.setNewData(null);
        getData();
    }
}
