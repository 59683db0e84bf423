/*
 * Shows the signed-in user's greeting cards, filtered by the "type" fragment argument, in a paged
 * list with pull-to-refresh and load-more. init hides the title bar and reads the argument, then
 * initAdapter reads the stored user id, wires the adapter and refresh listeners and starts the
 * first refresh. getData requests pages of 10 cards through DataManager and either replaces or
 * appends the list, depending on whether it was called for a refresh. Tapping the claim view calls
 * getGreetingCard; any other child click shares the card as a web link through ShareUtils.showWeb.
 * Each subscription is added to mDisposableList from BaseFragment.
 */
package com.galrenia.business.fragment;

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
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galrenia.R;
import com.galrenia.adapter.MyGreetingCardAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.base.BaseFragment;
import com.galrenia.business.main.MyGreetingCardActivity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.MyGreetingCardEntity;
import com.galrenia.utils.ShareUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGreetingCardFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * 1-based number of the last page requested; getData resets it to 1 on every refresh.
     */
    private int page;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private MyGreetingCardAdapter mAdapter;
    private DataManager manager;
    private String userId;
    /**
     * Sent as cardType; it stays the empty string when there are no arguments or no "type" key.
     */
    private String type = "";
    @Override
    protected int getLayoutId() {
        return R.layout.layout_simple_recycler;
    }

    @Override
    protected void init(View view) {
        rlTitle.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        if (arguments!=null){
            type = arguments.getString("type","");
        }
        initAdapter();
    }

    private void initAdapter() {

        // Read once here, so both the list and claim requests keep this id for the life of the
        // view, even if the stored value changes.
        userId = SPUtils.getInstance().getString("user_id");
        manager = new DataManager();
        mAdapter = new MyGreetingCardAdapter(new ArrayList<>());
        mAdapter.setEnableLoadMore(true);
        // Only the claim view is checked by id; every other child view that reports a click falls
        // through to sharing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyGreetingCardEntity data = (MyGreetingCardEntity) adapter.getItem(position);
            if (view.getId() == R.id.tv_click_get) {
                // The claim response marks the row that holds this ugcId then, so a refresh in
                // between cannot make it mark a different card.
                getGreetingCard(data.getUgcId());
            }else {
                // Builds the gift text. For example, vouchers with counts 2 and 0 named A and B
                // produce "2个A、" then "B、", and the trim below leaves "2个A、B".
                StringBuilder builder = new StringBuilder();
                List<MyGreetingCardEntity.UserGreetingCardVoucherListBean> vouchers = data.getUserGreetingCardVoucherList();
                if (vouchers != null && vouchers.size() > 0) {
                    for (MyGreetingCardEntity.UserGreetingCardVoucherListBean voucher : vouchers) {
                        if (voucher.getVoucherCount() > 0) {
                            builder.append(voucher.getVoucherCount());
                            builder.append("个");
                        }
                        builder.append(voucher.getUvVoucherName());
                        builder.append("、");
                    }
                    // Drops the trailing "、" from the last voucher; the list is known to be
                    // non-empty, so at least one separator was appended.
                    builder.delete(builder.length() - 1, builder.length());
                } else {
                    // Without vouchers, the goods name is used, prefixed by its count and 个 only
                    // when the count is positive; an empty name leaves the text empty.
                    if (!TextUtils.isEmpty(data.getGoodsName())) {
                        if (data.getGoodsCount() > 0) {
                            builder.append(data.getGoodsCount());
                            builder.append("个");
                            builder.append(data.getGoodsName());
                        }else {
                            builder.append(data.getGoodsName());
                        }
                    }
                }
                // A null or empty card URL is passed on as "".
                String share_url = TextUtils.isEmpty(data.getCardUrl())?"":data.getCardUrl();
                // The cast requires the hosting context to be a MyGreetingCardActivity; the title
                // and message are built from the donor name and the gift text.
                ShareUtils.showWeb((MyGreetingCardActivity) mContext,
                        share_url,
                        data.getDonorName() + "送给我的祝福",
                        data.getDonorName() + "在易企乐送了我" + builder.toString() + "，简直太有爱啦，你也快来加入吧。",
                        data.getCoverPicUrl(), new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            // Only errors are handled, by logging; start, result and cancel do
                            // nothing.
                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                throwable.printStackTrace();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        });
            }
        });
        // Fires when the list scrolls to its end and requests the next page.
        mAdapter.setOnLoadMoreListener(() -> getData(false), recycler);
        recycler.setAdapter(mAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setEmptyView(R.layout.view_empty_data);
        swipeRefresh.setOnRefreshListener(() -> getData(true));
        // Shows the spinner by hand because the first load is not started by a pull gesture.
        swipeRefresh.setRefreshing(true);
        getData(true);
    }

    private void getData(boolean isRefresh) {

        if (isRefresh) {
            page = 1;
        } else {
            // The page is incremented before the request and rolled back on failure, so a retry
            // after loadMoreFail asks for the same page.
            page++;
        }
        // page is sent as an int while length is sent as the string "10".
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("phone", SPUtils.getInstance().getString("phone"));
        map.put("page", page);
        map.put("length", "10");
        map.put("cardType", type);
        Disposable disposable = manager.getMyGreetingCard(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse<List<MyGreetingCardEntity>>>() {
                    @Override
                    protected void handleResult(BaseResponse<List<MyGreetingCardEntity>> baseResponse) {
                        List<MyGreetingCardEntity> result = baseResponse.getResultData();
                        if (isRefresh) {
                            swipeRefresh.setRefreshing(false);
                            mAdapter.setNewData(result);
                        } else {
                            // The footer is reset first; only an empty page ends paging. A short
                            // page still allows another request. For example, 25 cards load as 10,
                            // 10 and 5, and the empty fourth page calls loadMoreEnd.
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
                        // A failed refresh only stops the spinner, so the items already shown
                        // stay.
                        if (isRefresh) {
                            swipeRefresh.setRefreshing(false);
                        } else {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
        // Tracked so BaseFragment can dispose the request with the view.
        mDisposableList.add(disposable);
    }
    //领取
    private void getGreetingCard(String ugcId) {
        // Claims a single card by its ugcId for the stored user.
        Map<String, Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("ugcId",ugcId);
        Disposable disposable = manager.getGreetingCard(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse>() {
                    @Override
                    protected void handleResult(BaseResponse baseResponse) {
                        ToastUtils.showShort("领取成功");
                        // Updates the local item to state 2 (已领取) instead of reloading, so only
                        // that row is redrawn.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            MyGreetingCardEntity cardEntity = mAdapter.getData().get(i);
                            // The loop does not stop at the first match, so every row with this
                            // ugcId is updated.
                            if (TextUtils.equals(ugcId, cardEntity.getUgcId())) {
                                cardEntity.setUgcState(2);
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }, new BaseApiErrorConsumer<Throwable>(mContext) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        // On failure only a toast is shown and the card's state is left as it was.
                        ToastUtils.showShort("领取失败");
                    }
                });
        mDisposableList.add(disposable);
    }
}
