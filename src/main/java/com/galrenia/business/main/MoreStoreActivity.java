/*
 * Shows the stores returned for one uvId, which newIntent passes in as an extra, with
 * pull-to-refresh and tap-to-dial on each row. onCreate reads the id and creates the data manager
 * before initAdapter, which starts the first load. Every load goes through getData, which replaces
 * the whole list with no paging.
 */
package com.galrenia.business.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenia.R;
import com.galrenia.adapter.MoreStoreAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.business.MainActivity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.StoreDtoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可用门店
 */
public class MoreStoreActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private DataManager manager;
    /**
     * Read from the intent in onCreate and sent with every request; null if the activity was
     * started without the extra.
     */
    private String uvId;
    private MoreStoreAdapter mAdapter;

    public static Intent newIntent(Context context, String uvId) {
        Intent intent = new Intent(context, MoreStoreActivity.class);
        intent.putExtra("uvId", uvId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initAdapter, whose first getData call sends it.
        uvId = getIntent().getStringExtra("uvId");
        mainTitle.setText("可用门店");
        manager = new DataManager();

        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new MoreStoreAdapter(new ArrayList<StoreDtoBean>());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on any child view of a row opens the dialer with that store's mobile
                // number; rows with no number do nothing.
                StoreDtoBean item = mAdapter.getItem(position);
                String mobile = item.getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    PhoneUtils.dial(mobile);
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(recycler);
        // The empty layout is inflated against the bound RecyclerView, so it is set after
        // bindToRecyclerView; it appears when a load returns no stores.
        mAdapter.setEmptyView(R.layout.view_empty_data);
        recycler.setHasFixedSize(true);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        swipeRefresh.setRefreshing(true);
        getData();
    }

    private void getData() {
        // Both the loading dialog and the swipe spinner are shown; both handlers dismiss both, so
        // neither stays up after success or error.
        showLoadingDialog("正在加载");
        Map<String, Object> params = new HashMap<>();
        // Unlike the nearby-store request, the position keys here are userLon and userLat, again
        // added only when a location is known.
        params.put("userId", SPUtils.getInstance().getString("user_id"));
        params.put("uvId", uvId);
        if (MainActivity.sLocation != null) {
            params.put("userLon", MainActivity.sLocation.getLongitude());
            params.put("userLat", MainActivity.sLocation.getLatitude());
        }
        manager.getVoucherUsableStores(params).subscribe(new BaseApiResultConsumer<BaseResponse<List<StoreDtoBean>>>() {
            @Override
            protected void handleResult(BaseResponse<List<StoreDtoBean>> response) {
                // Replaces the list outright; with no page parameter, all stores arrive in one
                // response.
                mAdapter.setNewData(response.getResultData());
                swipeRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        }, new BaseApiErrorConsumer<Throwable>(this) {
            @Override
            protected void handleError(Throwable e, boolean isCompleted) {
                swipeRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }

    @OnClick(R.id.main_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_recycler;
    }
}
