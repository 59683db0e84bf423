/*
 * Lists the stored user's orders ten per page, with pull-to-refresh and load-more at the end of
 * the list. onCreate reads the stored user id, then initView builds the data manager and adapter,
 * wires both gestures to getData and starts the first refresh with the spinner shown. getData
 * turns the refresh flag into a page number and requests that page. It then either replaces or
 * appends the adapter's rows, and updates the spinner or the load-more footer on success and on
 * error.
 */
package com.galrenia.business.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenia.R;
import com.galrenia.adapter.MyOrderAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.MyOrderEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单：分页列表，下拉刷新，上拉加载
 */
public class MyOrderListActivity extends BaseActivity {

    private DataManager manager;
    private String userId;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyOrderListActivity.class);
    }

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private MyOrderAdapter mAdapter;
    /**
     * Last requested page: 1 after a refresh, then one higher for each load-more.
     */
    private int page;

    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be read before initView, because initView already sends the first request with
        // this id.
        userId = SPUtils.getInstance().getString("user_id");
        initView();
    }

    private void initView() {
        mainTitle.setText("我的订单");
        // Created before the first getData call at the end of this method, which needs it.
        manager = new DataManager();

        mAdapter = new MyOrderAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.view_empty_data);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        }, recycler);
        mAdapter.setEnableLoadMore(true);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // The spinner is turned on by hand because the first load does not come from a pull
        // gesture.
        swipeRefresh.setRefreshing(true);
        getData(true);
    }

    private void getData(boolean isRefresh) {
        if (isRefresh) {
            // Example: a refresh gives page 1, and the next two load-mores send pages 2 and 3, all
            // with length 10.
            page = 1;
        } else {
            page += 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("page", page);
        map.put("length", 10);
        manager.getMyOrderList(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse<List<MyOrderEntity>>>() {
                    @Override
                    protected void handleResult(BaseResponse<List<MyOrderEntity>> entityBaseResponse) {
                        List<MyOrderEntity> list = entityBaseResponse.getResultData();
                        if (isRefresh) {
                            swipeRefresh.setRefreshing(false);
                            // A refresh replaces every row, so rows from before the refresh never
                            // mix with page 1.
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(list);
                        }
                        // An empty page ends the list.
                        if (list == null || list.size() < 1) {
                            mAdapter.loadMoreEnd();
                        }
                    }
                }, new BaseApiErrorConsumer<Throwable>(this) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        // Only the indicator for the request that failed is reset: the spinner for
                        // a refresh, the footer for a load-more.
                        if (isRefresh) {
                            swipeRefresh.setRefreshing(false);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @OnClick(R.id.main_back)
    public void onViewClicked() {
        finish();
    }
}
