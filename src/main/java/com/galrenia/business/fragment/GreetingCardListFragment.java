/*
 * Shows greeting cards of one card type in a two-column grid with pull-to-refresh and paging.
 * getData(true) asks for page 1 and replaces the rows. The adapter's load-more callback calls
 * getData(false), which asks for the next page, appends it, and ends paging when the page is
 * empty. The page field is shared by both paths. Tapping a card opens its detail screen with the
 * name and phone fields read from the hosting HolidayBlessingActivity.
 */
package com.galrenia.business.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.galrenia.R;
import com.galrenia.adapter.GreetingCardAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.base.BaseFragment;
import com.galrenia.business.main.GreetingCardDetailActivity;
import com.galrenia.business.main.HolidayBlessingActivity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.GreetingCardEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 假日祝福，祝福贺卡列表
 */
public class GreetingCardListFragment extends BaseFragment {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Stays "0" when the fragment has no arguments; with arguments but no "type" key it becomes
     * "".
     */
    private String type = "0";
    /**
     * 1-based number of the most recently requested page.
     */
    private int page = 1;
    private DataManager manager;
    private GreetingCardAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_simple_recycler;
    }

    @Override
    protected void init(View view) {

        // The shared list layout includes a title bar that this screen hides.
        rlTitle.setVisibility(View.GONE);

        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type", "");  // 祝福贺卡类型
        }
        manager = new DataManager();
        mAdapter = new GreetingCardAdapter(new ArrayList<GreetingCardEntity>());
        // Load-more uses a custom footer whose loading and failure states are taken from
        // quick_view_load_more.
        mAdapter.setEnableLoadMore(true);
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
                return 0;
            }
        });
        // Bound to recycler; the adapter calls this when the list is scrolled near its end while
        // load-more is enabled.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        }, recycler);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The card and the host activity's name and phone fields are passed to the detail
                // screen, so this fragment expects to be hosted by HolidayBlessingActivity.
                startActivity(GreetingCardDetailActivity.newIntent(mContext,
                        mAdapter.getItem(position),
                        ((HolidayBlessingActivity) getActivity()).name,
                        ((HolidayBlessingActivity) getActivity()).phone
                ));
            }
        });
        recycler.setAdapter(mAdapter);
        recycler.setLayoutManager(new GridLayoutManager(mContext, 2));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });

        // The first load is a refresh, so it starts from page 1.
        getData(true);
        swipeRefresh.setRefreshing(true);
    }

    /**
     * 获取祝福贺卡列表
     *
     * @param isRefresh
     */
    private void getData(final boolean isRefresh) {
        if (isRefresh) {
            // Refresh resets to page 1; load-more increments before the request and steps back
            // if that request fails, so a retry asks for the same page.
            page = 1;
        } else {
            page++;
        }
        String userId = SPUtils.getInstance().getString("user_id");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("page", page);
        // Each page asks for 10 cards, sent as the string "10".
        map.put("length", "10");
        map.put("cardType", type);

        Disposable rx = manager.getGreetingCardList(map).subscribe(
                new BaseApiResultConsumer<BaseResponse<List<GreetingCardEntity>>>() {
                    @Override
                    protected void handleResult(BaseResponse<List<GreetingCardEntity>> response) {
                        List<GreetingCardEntity> data = response.getResultData();
                        // A refresh replaces all rows with the new page.
                        if (isRefresh) {
                            swipeRefresh.setRefreshing(false);
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.loadMoreComplete();
                            // Any non-empty page is appended, even one shorter than 10, so the
                            // next scroll still requests another page. Only an empty or null page
                            // ends paging.
                            if (data != null && data.size() >= 1) {
                                mAdapter.addData(data);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }
                },
                new BaseApiErrorConsumer<Throwable>(mContext) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        // A failed refresh keeps the existing rows and only stops the spinner.
                        if (isRefresh) {
                            swipeRefresh.setRefreshing(false);
                        } else {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
        mDisposableList.add(rx);
    }
}
