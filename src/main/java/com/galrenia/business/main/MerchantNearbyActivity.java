/*
 * Shows a paged list of nearby stores fetched from the server, with three dropdown panels above
 * it. Setup runs init (data manager, animations, dropdown options, mask listener) and then
 * initAdapter, which starts the first refresh. Pull-to-refresh, the adapter's load-more callback
 * and dropdown selections all go through getData, which builds the request from the shared page,
 * sortType and showType fields. show and hide keep currentDropdownList as the one open panel. The
 * mask fade-out listener calls reset only when no panel is open at its end.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenia.R;
import com.galrenia.adapter.MerchantNearbyAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.business.MainActivity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.NearbyStoreEntity;
import com.galrenia.widget.dropdown.DropdownButton;
import com.galrenia.widget.dropdown.DropdownItemObject;
import com.galrenia.widget.dropdown.DropdownListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 周边商户
 */
public class MerchantNearbyActivity extends BaseActivity implements DropdownListView.Container {


    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.drop_btn_1)
    DropdownButton dropBtn1;
    @BindView(R.id.drop_btn_2)
    DropdownButton dropBtn2;
    @BindView(R.id.drop_btn_3)
    DropdownButton dropBtn3;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.drop_down_list_1)
    DropdownListView dropDownList1;
    @BindView(R.id.drop_down_list_2)
    DropdownListView dropDownList2;
    @BindView(R.id.drop_down_list_3)
    DropdownListView dropDownList3;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe;

    /**
     * Loaded once in init: dropdown_in plays when a panel opens, dropdown_out when one closes, and
     * the end of dropdown_mask_out triggers reset through its listener.
     */
    private Animation dropdown_in, dropdown_out, dropdown_mask_out;
    /**
     * The panel now open, or null when none; show replaces it, hide clears it, and the mask
     * listener reads it to decide whether to reset.
     */
    private DropdownListView currentDropdownList;

    /**
     * Option lists filled in init; the integer id of each item is the value later copied into
     * showType or sortType.
     */
    private List<DropdownItemObject> chooseData1 = new ArrayList<>();
    private List<DropdownItemObject> chooseData2 = new ArrayList<>();
    private List<DropdownItemObject> chooseData3 = new ArrayList<>();

    private DataManager manager;
    private MerchantNearbyAdapter mAdapter;
    /**
     * 1-based page index for the next request; getData sets it to 1 on refresh and advances it for
     * load-more.
     */
    private int page = 1;

    /**
     * Both start at 1, the id of the first option in their lists, and are sent as strings on every
     * request; only onSelectionChanged changes them.
     */
    private int sortType = 1;
    private int showType = 1;


    public static Intent newIntent(Context context) {
        return new Intent(context, MerchantNearbyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before initAdapter, because the first getData call made there uses
        // manager, which init creates.
        init();
        initAdapter();
    }

    @OnClick({R.id.main_back, R.id.drop_btn_1, R.id.drop_btn_2, R.id.drop_btn_3, R.id.mask})
    public void onViewClicked(View view) {
        // Only back and the mask are handled here; clicks on the three dropdown buttons reach the
        // default branch and do nothing in this method.
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.mask:
                hide();
                break;
            default:
                break;
        }
    }

    @Override
    public void show(DropdownListView currentDropdownList) {
        // The previously open panel is made GONE right after its exit animation starts, so only
        // one panel is ever visible; the mask stays visible instead of fading.
        if (this.currentDropdownList != null) {
            this.currentDropdownList.clearAnimation();
            this.currentDropdownList.startAnimation(dropdown_out);
            this.currentDropdownList.setVisibility(View.GONE);
            this.currentDropdownList.button.setChecked(false);
        }
        this.currentDropdownList = currentDropdownList;

        // This runs after currentDropdownList is set, so if stopping a running mask fade-out ends
        // it, the listener sees an open panel and skips reset.
        mask.clearAnimation();
        mask.setVisibility(View.VISIBLE);

        this.currentDropdownList.clearAnimation();
        this.currentDropdownList.startAnimation(dropdown_in);
        this.currentDropdownList.setVisibility(View.VISIBLE);
        this.currentDropdownList.button.setChecked(true);
    }

    @Override
    public void hide() {
        // Nothing is set GONE here: the panel and mask stay until dropdown_mask_out ends and its
        // listener calls reset, which hides them all.
        if (currentDropdownList != null) {
            currentDropdownList.clearAnimation();
            currentDropdownList.startAnimation(dropdown_out);
            currentDropdownList.button.setChecked(false);

            mask.clearAnimation();
            mask.startAnimation(dropdown_mask_out);
        }
        // Cleared even when nothing was open; this null is what the mask listener checks before
        // resetting.
        currentDropdownList = null;
    }

    @Override
    public void onSelectionChanged(DropdownListView view) {
        switch (view.getId()) {
            case R.id.drop_down_list_1:
                // Ids come from chooseData1: id 1 sets the adapter to store rows, id 2 turns that
                // off; the list is then reloaded from page 1.
                showType = dropDownList1.current.id;
                mAdapter.setIsStore(showType == 1);
                getData(true);
                break;
            case R.id.drop_down_list_2:
                // Ids 1 to 4 from chooseData2 go straight into the sortType parameter; selections
                // in the third list change nothing.
                sortType = dropDownList2.current.id;
                getData(true);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the bar to the all-closed state without animation; used once before the lists are
     * bound and again after the mask finishes fading out.
     */
    private void reset() {
        dropBtn1.setChecked(false);
        dropBtn2.setChecked(false);
        dropBtn3.setChecked(false);

        dropDownList1.setVisibility(View.GONE);
        dropDownList2.setVisibility(View.GONE);
        dropDownList3.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);

        dropDownList1.clearAnimation();
        dropDownList2.clearAnimation();
        dropDownList3.clearAnimation();
        mask.clearAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_nearby;
    }

    private void init() {
        manager = new DataManager();
        mainTitle.setText("周边商户");

        dropdown_in = AnimationUtils.loadAnimation(this, R.anim.dropdown_in);
        dropdown_out = AnimationUtils.loadAnimation(this, R.anim.dropdown_out);
        dropdown_mask_out = AnimationUtils.loadAnimation(this, R.anim.dropdown_mask_out);

        reset();

        chooseData1.add(new DropdownItemObject("以商户为默认展示方式", 1, "商户"));
        chooseData1.add(new DropdownItemObject("以商品为默认展示方式", 2, "商品"));
        dropDownList1.bind(chooseData1, dropBtn1, this, 1);

        chooseData2.add(new DropdownItemObject("离我最近", 1, "离我最近"));
        chooseData2.add(new DropdownItemObject("销售最高", 2, "销售最高"));
        chooseData2.add(new DropdownItemObject("价格最高", 3, "价格最高"));
        chooseData2.add(new DropdownItemObject("价格最低", 4, "价格最低"));
        dropDownList2.bind(chooseData2, dropBtn2, this, 1);

        chooseData3.add(new DropdownItemObject("筛选", 1, "筛选"));
        dropDownList3.bind(chooseData3, dropBtn3, this, 1);

        dropdown_mask_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skips reset if show opened a panel while the mask was fading, so the new panel
                // is not hidden.
                if (currentDropdownList == null) reset();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void initAdapter() {
        mAdapter = new MerchantNearbyAdapter(new ArrayList<>());
        mAdapter.setEnableLoadMore(true);
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        }, recycler);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // setRefreshing(true) called from code does not call onRefresh, so the first load is
        // started by the getData call after it, which also stops the spinner.
        swipe.setRefreshing(true);
        getData(true);
    }

    private void getData(final boolean isRefresh) {
        String userId = SPUtils.getInstance().getString("user_id");
        // Without a stored user id no request is sent and page is left unchanged; only the refresh
        // spinner is stopped.
        if (TextUtils.isEmpty(userId)) {
            swipe.setRefreshing(false);
            return;
        }
        if (isRefresh) {
            page = 1;
        } else {
            // page is raised before the request and lowered again on failure, so a failed page is
            // asked for again on the next attempt.
            page++;
        }

        // For example, the second load-more after a refresh sends page "3" with length "10"; lon
        // and lat are added only once a location is known, and merchantType and receiveMode are
        // always sent empty.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("length", "10");
        params.put("page", page + "");
        if (MainActivity.sLocation != null) {
            params.put("lon", MainActivity.sLocation.getLongitude());
            params.put("lat", MainActivity.sLocation.getLatitude());
        }
        params.put("merchantType", "");
        params.put("receiveMode", "");
        params.put("sortType", sortType + "");
        params.put("showType", showType + "");

        manager.getNearbyStoreList(params).subscribe(new BaseApiResultConsumer<BaseResponse<List<NearbyStoreEntity>>>() {
            @Override
            protected void handleResult(BaseResponse<List<NearbyStoreEntity>> response) {
                // On refresh the whole list is replaced; on load-more a null or empty result marks
                // the end of the list, and page keeps its advanced value.
                List<NearbyStoreEntity> result = response.getResultData();
                if (isRefresh) {
                    swipe.setRefreshing(false);
                    mAdapter.setNewData(result);
                } else {
                    mAdapter.loadMoreComplete();
                    if (result != null && result.size() > 0) {
                        mAdapter.addData(result);
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, new BaseApiErrorConsumer<Throwable>(this) {
            @Override
            protected void handleError(Throwable e, boolean isCompleted) {
                // A failed refresh leaves page at 1 and the old rows in place; a failed load-more
                // steps page back and marks the load as failed in the adapter.
                if (isRefresh) {
                    swipe.setRefreshing(false);
                } else {
                    page--;
                    mAdapter.loadMoreFail();
                }
            }
        });

    }
}
