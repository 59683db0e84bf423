/*
 * Lists welfare items for the activity type given by the "type" argument (default "0") in a paged
 * list with pull-to-refresh and load-more, sending the user's coordinates when
 * MainActivity.sLocation is set. Tapping an item builds a detail-page URL and opens
 * WelfareDetailWebActivity for result with request code 100; a RESULT_OK reply that carries data
 * is passed to the hosting GetWelfareActivity. getData uses the same page counter as the
 * greeting-card list: a refresh resets it to page 1 and replaces the list, load-more appends or
 * ends on an empty page, and an error rolls the counter back.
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
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenia.R;
import com.galrenia.adapter.GetWelfareAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.base.BaseFragment;
import com.galrenia.business.MainActivity;
import com.galrenia.business.main.GetWelfareActivity;
import com.galrenia.business.main.WelfareDetailWebActivity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.StoreDtoBean;
import com.galrenia.entity.WelfareEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelfareListFragment extends BaseFragment {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Sent as activityType; "0" is used when there are no arguments or no "type" key.
     */
    private String type = "0";
    private GetWelfareAdapter mAdapter;
    private DataManager manager;
    private int page;
    /**
     * False unless the argument is given; it is only passed on to the detail activity.
     */
    private boolean isSelectGift;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_simple_recycler;
    }

    @Override
    protected void init(View view) {
        rlTitle.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type", "0");
            isSelectGift = arguments.getBoolean("isSelectGift");
        }
        initAdapter();
    }

    private void initAdapter() {
        manager = new DataManager();
        mAdapter = new GetWelfareAdapter(new ArrayList<>());
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(() -> getData(false), recycler);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null or empty store list throws while the URL is built; the catch turns that into
            // a toast instead of opening the page.
            try {
                WelfareEntity data = (WelfareEntity) adapter.getItem(position);
                List<StoreDtoBean> storeDtoList = data.getStoreDtoList();
                StringBuilder sb = new StringBuilder();
                // goodsId and the first store's storeId are always added, userId only when the
                // stored id is non-empty, and coordinates only when a location is known. For
                // example, goodsId 5 and store 9 with no user and no location end with
                // "?goodsId=5&storeId=9".
                sb.append("https://www.shop.example:8060/");
                sb.append("yql-api/static/goods/toGoodsHtml.html");
                sb.append("?goodsId=");
                sb.append(data.getGoodsId());
                sb.append("&storeId=");
                sb.append(storeDtoList.get(0).getStoreId());
                String userId = SPUtils.getInstance().getString("user_id");
                if (!TextUtils.isEmpty(userId)) {
                    sb.append("&userId=");
                    sb.append(userId);
                }
                if (MainActivity.sLocation != null) {
                    sb.append("&userLon=");
                    sb.append(MainActivity.sLocation.getLongitude());
                    sb.append("&userLat=");
                    sb.append(MainActivity.sLocation.getLatitude());
                }
                Intent intent = WelfareDetailWebActivity.newIntent(mContext, "福利详情", sb.toString(), data, isSelectGift, 2);
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(intent, 100);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("获取数据失败");
            }
        });
        recycler.setAdapter(mAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setEmptyView(R.layout.view_empty_data);
        // Tells RecyclerView that its own size does not change with the adapter's contents.
        recycler.setHasFixedSize(true);
        swipeRefresh.setOnRefreshListener(() -> getData(true));
        swipeRefresh.setRefreshing(true);
        getData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK and non-null data is forwarded; the cast requires the
        // host to be a GetWelfareActivity.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                GetWelfareActivity activity = (GetWelfareActivity) getActivity();
                activity.setResultReturn(data);
            }
        }
    }

    private void getData(boolean isRefresh) {

        if (isRefresh) {
            page = 1;
        } else {
            // Advanced before the request and reverted on error, so a failed load-more asks for
            // that page again on the next attempt.
            page++;
        }
        // Read again on every request, unlike the click handler's copy, which is read again on
        // every tap.
        String userId = SPUtils.getInstance().getString("user_id");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("page", page);
        map.put("length", "10");
        map.put("activityType", type);
        // Coordinates are sent only when a location is available; otherwise the request has no
        // userLon or userLat keys.
        if (MainActivity.sLocation != null) {
            map.put("userLon", MainActivity.sLocation.getLongitude());
            map.put("userLat", MainActivity.sLocation.getLatitude());
        }
        Disposable disposable = manager.getWelfareList(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse<List<WelfareEntity>>>() {
                    @Override
                    protected void handleResult(BaseResponse<List<WelfareEntity>> baseResponse) {
                        List<WelfareEntity> result = baseResponse.getResultData();
                        if (isRefresh) {
                            swipeRefresh.setRefreshing(false);
                            mAdapter.setNewData(result);
                        } else {
                            // Clears the loading footer before deciding between ending paging on
                            // an empty page or appending the result.
                            mAdapter.loadMoreComplete();
                            if (result == null || result.size() < 1) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(result);
                            }
                        }
                    }
                }, new BaseApiErrorConsumer<Throwable>(mContext) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        // A failed refresh only stops the spinner and keeps the current items.
                        if (isRefresh) {
                            swipeRefresh.setRefreshing(false);
                        } else {
                            // Undoes the increment so the next load-more asks for the same page.
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
        mDisposableList.add(disposable);
    }

}
