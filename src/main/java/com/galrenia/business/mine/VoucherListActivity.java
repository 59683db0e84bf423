/*
 * Shows one user's vouchers in a pull-to-refresh, paginated list, in usable or expired mode chosen
 * by a boolean extra. initView builds the adapter, load-more footer and refresh listener, then
 * starts the first fetch. getData is the only request path: its isRefresh flag either resets page
 * to 1 and replaces the items, or advances page and appends them. When a page comes back empty,
 * load-more is ended. In usable mode a placeholder item with status -1 is also appended, and
 * tapping it opens this same screen in expired mode.
 */
package com.galrenia.business.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.galrenia.R;
import com.galrenia.adapter.VoucherListAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.VoucherEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherListActivity extends BaseActivity {

    private DataManager manager;
    /**
     * Read once from shared preferences in onCreate and sent with every request.
     */
    private String userId;

    /**
     * isEnable true opens the usable list and false the expired list; onCreate reads a missing
     * extra as false.
     */
    public static Intent newIntent(Context context, boolean isEnable) {
        Intent intent = new Intent(context, VoucherListActivity.class);
        intent.putExtra("isEnable", isEnable);
        return intent;
    }

    @BindView(R.id.main_title)
    TextView mainTitle;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private VoucherListAdapter mAdapter;
    /**
     * Number of the page last requested: set to 1 on refresh, and raised by one before each
     * load-more request goes out.
     */
    private int page;
    private boolean isEnable;


    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initView, which picks the title, the empty view and the query type
        // from it.
        isEnable = getIntent().getBooleanExtra("isEnable", false);
        userId = SPUtils.getInstance().getString("user_id");
        initView();
    }

    private void initView() {
        if (isEnable) {
            mainTitle.setText("兑换券");
        } else {
            mainTitle.setText("已失效兑换券");
        }
        manager = new DataManager();

        mAdapter = new VoucherListAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(recycler);
        // Only expired mode gets an empty-data view; usable mode instead ends its list with the
        // status -1 entry once a page comes back empty.
        if (!isEnable) {
            mAdapter.setEmptyView(R.layout.view_empty_data);
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status -1 is the placeholder added in getData and opens the expired list; status
                // 0 opens that voucher's detail; any other status does nothing on tap.
                VoucherEntity entity = mAdapter.getData().get(position);
                if (entity.getStatus() == -1) {
                    startActivity(VoucherListActivity.newIntent(VoucherListActivity.this, false));
                } else if (entity.getStatus() == 0) {
                    startActivity(VoucherDetailActivity.newIntent(VoucherListActivity.this, entity));
                }
            }
        });
        mAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.quick_view_load_more;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                // Returning 0 means the footer layout offers no separate view for the end-of-data
                // state.
                return 0;
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more always goes through getData(false), which moves page forward before
                // sending.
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
        // Shows the spinner by hand, because starting the first load from code does not fire the
        // refresh listener.
        swipeRefresh.setRefreshing(true);
        getData(true);
    }

    private void getData(boolean isRefresh) {
        // Example: after the first load (page 1) and two load-mores, page is 3; a pull-to-refresh
        // then sets it back to 1.
        if (isRefresh) {
            page = 1;
        } else {
            page += 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // queryType is 1 in usable mode and 2 in expired mode; length fixes the page size at 10.
        map.put("queryType", isEnable ? 1 : 2);
        map.put("page", page);
        map.put("length", 10);
        manager.getVoucherList(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse<List<VoucherEntity>>>() {
                    @Override
                    protected void handleResult(BaseResponse<List<VoucherEntity>> entityBaseResponse) {
                        List<VoucherEntity> list = entityBaseResponse.getResultData();
                        // On refresh the new page replaces every item. On load-more, the loading
                        // footer is released first and the items are then appended.
                        if (isRefresh) {
                            swipeRefresh.setRefreshing(false);
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.loadMoreComplete();
                            if (list != null) {
                                mAdapter.addData(list);
                            }
                        }
                        // Only a null or empty page ends the list. Example: a page of 4 items
                        // (fewer than 10) is appended normally, and the next load-more request
                        // returns empty and ends the list.
                        if (list == null || list.size() < 1) {
                            if (isEnable) {
                                // trailing entry that links to the expired vouchers list
                                mAdapter.addData(new VoucherEntity(-1));
                            }
                            // Tells the adapter there is no more data, so it makes no further
                            // load-more callbacks for this list.
                            mAdapter.loadMoreEnd();
                        }
                    }
                }, new BaseApiErrorConsumer<Throwable>(this) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        // A failed refresh only hides the spinner and keeps the old items; a
                        // failed load-more steps the page back and switches the footer to its fail
                        // view.
                        if (isRefresh) {
                            swipeRefresh.setRefreshing(false);
                        } else {
                            page -= 1;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }


    /**
     * Takes no View argument, so the binding calls it without passing the clicked view.
     */
    @OnClick(R.id.main_back)
    public void onViewClicked() {
        finish();
    }
}
