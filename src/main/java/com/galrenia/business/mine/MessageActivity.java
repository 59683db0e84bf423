/*
 * Shows the user's news in one paged list that switches between a system feed and an activity
 * feed, with an unread badge for each. On creation it fetches the unread counts, then selects the
 * system tab whether that request succeeds or fails, which starts the first page load. Tab clicks,
 * pull-to-refresh and scrolling to the end all go through getData. getData reads the shared page
 * and isSystem fields to pick the page number and the endpoint, then fills or extends the adapter.
 */
package com.galrenia.business.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenia.R;
import com.galrenia.adapter.MessageListAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.NewsEntity;
import com.galrenia.entity.UnreadNewsEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息：系统消息和活动消息两个分页列表，各带未读条数
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.tv_system_news)
    TextView tvSystemNews;
    @BindView(R.id.tv_system_count)
    TextView tvSystemCount;
    @BindView(R.id.tv_activity_news)
    TextView tvActivityNews;
    @BindView(R.id.tv_activity_count)
    TextView tvActivityCount;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private DataManager manager;
    private String userId;
    private MessageListAdapter mAdapter;
    /**
     * Number of the last page requested for the current tab. It is reset to 1 on each refresh and
     * raised by one on each load-more.
     */
    private int page;
    /**
     * true: 系统消息，false: 活动消息
     */
    private boolean isSystem = true;

    public static Intent newIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored user id is read once here and sent with every request this screen makes.
        userId = SPUtils.getInstance().getString("user_id");
        manager = new DataManager();
        initView();
        getUnreadNewsCount();
    }

    private void initView() {
        // The adapter starts empty; rows arrive only through getData.
        mAdapter = new MessageListAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.view_empty_data);
        // Load-more and pull-to-refresh both call getData and differ only in whether the page
        // restarts at 1.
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
    }

    /**
     * Switching tab recolours the labels and clears the old tab's rows at once, so they are not
     * shown while the new feed loads. It then turns on the refresh spinner and loads page 1 of the
     * new feed.
     */
    private void selectTab(boolean system) {
        isSystem = system;
        int selected = ContextCompat.getColor(this, R.color.colorTitle);
        int unselected = ContextCompat.getColor(this, R.color.colorTextDarkGrey);
        tvSystemNews.setTextColor(system ? selected : unselected);
        tvActivityNews.setTextColor(system ? unselected : selected);
        mAdapter.setNewData(new ArrayList<>());
        swipeRefresh.setRefreshing(true);
        getData(true);
    }

    /**
     * The counts are read before the first list loads, since listing marks the news read.
     */
    private void getUnreadNewsCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        manager.getUnreadNewsCount(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse<UnreadNewsEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<UnreadNewsEntity> result) {
                        UnreadNewsEntity entity = result.getResultData();
                        if (entity != null) {
                            showCount(tvSystemCount, entity.getSystemNewsUnreadCount());
                            showCount(tvActivityCount, entity.getActivityNewsUnreadCount());
                        }
                        // This runs even when the data is null, so the first list load waits only
                        // for this request to finish. The error branch does the same, so a failed
                        // count still loads the list.
                        selectTab(true);
                    }
                }, new BaseApiErrorConsumer<Throwable>(this) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        selectTab(true);
                    }
                });
    }

    /**
     * A count above zero shows as its number, so 3 gives a visible "3"; zero or less hides the
     * badge.
     */
    private void showCount(TextView textView, int count) {
        textView.setText(String.valueOf(count));
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void getData(boolean isRefresh) {
        // Example: a refresh sets page 1, and two load-mores after it request pages 2 and 3, each
        // with length 10.
        if (isRefresh) {
            page = 1;
        } else {
            page += 1;
        }
        // A reply for the other tab, still on its way after a switch, is dropped.
        final boolean system = isSystem;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("page", page);
        map.put("length", 10);
        // The endpoint follows the tab captured above, so the request and the reply check below
        // agree.
        Observable<BaseResponse<List<NewsEntity>>> observable = system
                ? manager.getSystemNewsList(map) : manager.getActivityNewsList(map);
        observable.subscribe(new BaseApiResultConsumer<BaseResponse<List<NewsEntity>>>() {
            @Override
            protected void handleResult(BaseResponse<List<NewsEntity>> entityBaseResponse) {
                if (system != isSystem) {
                    return;
                }
                List<NewsEntity> list = entityBaseResponse.getResultData();
                if (isRefresh) {
                    swipeRefresh.setRefreshing(false);
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.loadMoreComplete();
                    mAdapter.addData(list);
                }
                // An empty or missing page marks the end, so the adapter stops asking for more.
                if (list == null || list.size() < 1) {
                    mAdapter.loadMoreEnd();
                }
            }
        }, new BaseApiErrorConsumer<Throwable>(this) {
            @Override
            protected void handleError(Throwable throwable, boolean isCompleted) {
                if (system != isSystem) {
                    return;
                }
                // A failed refresh only hides the spinner; a failed load-more puts the adapter's
                // footer into its failed state.
                if (isRefresh) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @OnClick({R.id.main_back, R.id.ll_system_news, R.id.ll_activity_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.ll_system_news:
                // A tap on the tab already shown is ignored, so it neither clears nor reloads the
                // list.
                if (!isSystem) {
                    selectTab(true);
                }
                break;
            case R.id.ll_activity_news:
                if (isSystem) {
                    selectTab(false);
                }
                break;
        }
    }
}
