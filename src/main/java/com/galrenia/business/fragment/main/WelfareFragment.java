/*
 * Drives a screen with a company card, four welfare tiles and a goods list. init sets things up in
 * order: it registers for EventBus events, creates the DataManager that both requests use, fetches
 * the tile states, builds the list adapter (which loads page 1) and picks which card panel shows.
 * getWelfareState feeds setStatus, which fills welfareUrls and recolours the tiles. onViewClicked
 * later reads welfareUrls to choose between the login screen, the recruitment screen, a toast or a
 * web page. Company, user and logout events rerun the card and tile refresh, while ad events only
 * redraw the list.
 */
package com.galrenia.business.fragment.main;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.galrenia.business.X5WebActivity;
import com.galrenia.business.main.RecruitmentActivity;
import com.galrenia.business.main.WelfareDetailWebActivity;
import com.galrenia.business.mine.LoginActivity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.DictionaryEntity;
import com.galrenia.entity.StoreDtoBean;
import com.galrenia.entity.WelfareEntity;
import com.galrenia.event.LogoutEvent;
import com.galrenia.event.UpdateAdvEvent;
import com.galrenia.event.UpdateCompanyInfoEvent;
import com.galrenia.event.UpdateUserInfoEvent;
import com.galrenia.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the signed-in user's company welfare tiles and a list of goods. The four tile states come
 * from the server and their URLs are kept in welfareUrls for the click handler.
 */
public class WelfareFragment extends BaseFragment {

    @BindView(R.id.tv_enterprise_name)
    TextView tvCompanyName;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_no_company)
    RelativeLayout rlNoCompany;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.iv_welfare_1)
    ImageView ivWelfare1;
    @BindView(R.id.tv_welfare_1)
    TextView tvWelfare1;

    @BindView(R.id.iv_welfare_2)
    ImageView ivWelfare2;
    @BindView(R.id.tv_welfare_2)
    TextView tvWelfare2;

    @BindView(R.id.iv_welfare_3)
    ImageView ivWelfare3;
    @BindView(R.id.tv_welfare_3)
    TextView tvWelfare3;

    @BindView(R.id.iv_welfare_4)
    ImageView ivWelfare4;
    @BindView(R.id.tv_welfare_4)
    TextView tvWelfare4;

    /**
     * Created in initAdapter before the first getData call, so it exists whenever a goods response
     * or an item click arrives.
     */
    private GetWelfareAdapter mAdapter;
    /**
     * Page number of the most recent goods request.
     */
    private int page;
    /**
     * Set in init before any request, because getWelfareState and getData both send requests
     * through it.
     */
    private DataManager manager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welfare;
    }

    /**
     * Mirrors the four booleans last passed to setStatus, with index 0 to 3 for tiles 1 to 4.
     */
    private boolean[] welfareEnabled = new boolean[4];
    /**
     * Keyed by tile number 1 to 4, not 0-based like welfareEnabled. An entry exists only for a
     * tile whose latest matching dictionary entry had status 1.
     */
    private Map<Integer, String> welfareUrls = new HashMap<>();

    @Override
    protected void init(View view) {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        // Must precede getWelfareState and initAdapter, which both dereference manager.
        manager = new DataManager();
        getWelfareState();
        initAdapter();
        updateCard();
    }

    /**
     * Asks the server for the company's welfare types for the stored user_id. With no user id, or
     * on any request error, every tile is switched off and welfareUrls is emptied, so a failed
     * refresh does not leave earlier tiles enabled.
     */
    private void getWelfareState() {
        String userId = SPUtils.getInstance().getString("user_id");
        if (TextUtils.isEmpty(userId)) {
            setStatus(null);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        Disposable disposable = manager.getCompanyWelfareType(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse<List<DictionaryEntity>>>() {
                    @Override
                    protected void handleResult(BaseResponse<List<DictionaryEntity>> result) {
                        setStatus(result.getResultData());
                    }
                }, new BaseApiErrorConsumer<Throwable>(mContext) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        setStatus(null);
                    }
                });
        // Tracked in mDisposableList, inherited from BaseFragment, like the goods request in
        // getData.
        mDisposableList.add(disposable);
    }

    /**
     * 设置福利状态
     */
    private void setStatus(List<DictionaryEntity> data) {
        // welfareUrls is cleared first so a welfare switched off since the last call loses its URL.
        // Otherwise tapping it would still open the old page.
        welfareUrls.clear();

        // A null or empty list turns all four tiles off, and welfareUrls is already empty at this
        // point.
        if (data == null || data.size() == 0) {
            setStatus(false, false, false, false);
            return;
        }

        // Each flag starts false, so a tile with no matching entry stays off. For example, entries
        // {"生日福利", status 1, url A} and {"体检", status 0} give birthday=true and physical=false,
        // and welfareUrls ends as {1: A}.
        boolean birthday = false;
        boolean holiday = false;
        boolean traffic = false;
        boolean physical = false;

        for (DictionaryEntity dictionaryEntity : data) {
            // Null entries and entries without a name are skipped, and the rest of the list is
            // still processed.
            if (dictionaryEntity == null || dictionaryEntity.getDictName() == null) {
                continue;
            }

            // Matching is by substring of the dictionary name, and the first matching branch wins.
            // If a later entry matches the same keyword, it overrides both the flag and the URL.
            // If that later entry's status is not 1, the tile turns off and its URL is removed.
            if (dictionaryEntity.getDictName().contains("生日")) {
                // Only status 1 counts as enabled; any other value turns the tile off.
                birthday = dictionaryEntity.getStatus() == 1;
                if (birthday) {
                    welfareUrls.put(1, dictionaryEntity.getBoonUrl());
                } else {
                    welfareUrls.remove(1);
                }
            } else if (dictionaryEntity.getDictName().contains("节日")) {
                holiday = dictionaryEntity.getStatus() == 1;
                if (holiday) {
                    welfareUrls.put(2, dictionaryEntity.getBoonUrl());
                } else {
                    welfareUrls.remove(2);
                }
            } else if (dictionaryEntity.getDictName().contains("流量")) {
                traffic = dictionaryEntity.getStatus() == 1;
                if (traffic) {
                    welfareUrls.put(3, dictionaryEntity.getBoonUrl());
                } else {
                    welfareUrls.remove(3);
                }
            } else if (dictionaryEntity.getDictName().contains("体检")) {
                physical = dictionaryEntity.getStatus() == 1;
                if (physical) {
                    welfareUrls.put(4, dictionaryEntity.getBoonUrl());
                } else {
                    welfareUrls.remove(4);
                }
            }

        }

        // The views are updated once, after the loop, so each tile reflects the last entry that
        // matched its keyword.
        setStatus(birthday, holiday, traffic, physical);

    }

    /**
     * 按福利开通状态更新图标和文字颜色
     */
    private void setStatus(boolean birthday, boolean holiday, boolean traffic, boolean physical) {
        // The flags are recorded first. Each block below then gives its tile either the normal
        // drawable with colorTitle text or the _unable drawable with colorTextDarkGrey text.
        welfareEnabled[0] = birthday;
        welfareEnabled[1] = holiday;
        welfareEnabled[2] = traffic;
        welfareEnabled[3] = physical;
        if (birthday) {
            ivWelfare1.setImageResource(R.drawable.welfare_1);
            tvWelfare1.setTextColor(ContextCompat.getColor(mContext, R.color.colorTitle));
        } else {
            ivWelfare1.setImageResource(R.drawable.welfare_1_unable);
            tvWelfare1.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextDarkGrey));
        }
        if (holiday) {
            ivWelfare2.setImageResource(R.drawable.welfare_2);
            tvWelfare2.setTextColor(ContextCompat.getColor(mContext, R.color.colorTitle));
        } else {
            ivWelfare2.setImageResource(R.drawable.welfare_2_unable);
            tvWelfare2.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextDarkGrey));
        }
        if (traffic) {
            ivWelfare3.setImageResource(R.drawable.welfare_3);
            tvWelfare3.setTextColor(ContextCompat.getColor(mContext, R.color.colorTitle));
        } else {
            ivWelfare3.setImageResource(R.drawable.welfare_3_unable);
            tvWelfare3.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextDarkGrey));
        }
        if (physical) {
            ivWelfare4.setImageResource(R.drawable.welfare_4);
            tvWelfare4.setTextColor(ContextCompat.getColor(mContext, R.color.colorTitle));
        } else {
            ivWelfare4.setImageResource(R.drawable.welfare_4_unable);
            tvWelfare4.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextDarkGrey));
        }

    }

    /**
     * Shows exactly one of three panels. The no-login panel appears when UserUtils reports no
     * login. Otherwise the card appears with the stored company_name, or the no-company panel
     * appears when that name is empty.
     */
    private void updateCard() {
        String companyName = SPUtils.getInstance().getString("company_name");
        if (!UserUtils.isAlreadyLogin()) {
            rlCard.setVisibility(View.GONE);
            rlNoCompany.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.VISIBLE);
            return;
        }

        if (!TextUtils.isEmpty(companyName)) {
            tvCompanyName.setText(companyName);
            rlCard.setVisibility(View.VISIBLE);
            rlNoCompany.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.GONE);
        } else {
            rlCard.setVisibility(View.GONE);
            rlNoCompany.setVisibility(View.VISIBLE);
            rlNoLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every subscriber method below touches bound views or the adapter, so events stop being
        // delivered here once the view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the goods adapter with an empty list, routes item clicks to a detail page, attaches
     * the adapter to the RecyclerView and starts the first load.
     */
    private void initAdapter() {
        mAdapter = new GetWelfareAdapter(new ArrayList<WelfareEntity>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A failure while building the URL is caught and shown as a toast instead of
                // escaping the click handler. For example, an item with a null or empty store list
                // makes get(0) throw.
                try {
                    WelfareEntity entity = mAdapter.getItem(position);
                    List<StoreDtoBean> storeDtoList = entity.getStoreDtoList();
                    String url = "https://www.goods-portal.example:8060/";
                    StringBuilder s = new StringBuilder();
                    // Only the first store in the list is used. With goodsId 12 and storeId 5, the
                    // query starts ?goodsId=12&storeId=5, and userId, userLon and userLat are
                    // appended only when they are available.
                    s.append(url).append("yql-api/static/goods/toGoodsHtml.html").append("?goodsId=").append(entity.getGoodsId()).append("&storeId=").append(storeDtoList.get(0).getStoreId());
                    String userId = SPUtils.getInstance().getString("user_id");
                    if (!TextUtils.isEmpty(userId)) {
                        s.append("&userId=").append(userId);
                    }
                    if (MainActivity.sLocation != null) {
                        s.append("&userLon=").append(MainActivity.sLocation.getLongitude());
                        s.append("&userLat=").append(MainActivity.sLocation.getLatitude());
                    }

                    // The entity itself is passed along with the built URL and a fixed title.
                    startActivity(WelfareDetailWebActivity.newIntent(mContext, "福利详情", s.toString(), entity, false, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("获取数据失败");
                }
            }
        });


        // With nested scrolling off, an enclosing scrolling parent moves the list as a whole.
        // Fixed size tells RecyclerView that item changes do not resize it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Binding must come before setEmptyView, because BaseQuickAdapter inflates the empty
        // layout into the bound RecyclerView.
        mAdapter.bindToRecyclerView(recyclerView);

        mAdapter.setEmptyView(R.layout.view_empty_data);

        // Loads page 1 once the adapter and the empty view are in place.
        getData( true);
    }

    /**
     * Requests one page of up to 100 goods with the user id and, when known, the location. A
     * refresh replaces the list. A load-more either appends the page, ends paging on an empty
     * page, or reports the failure to the adapter.
     */
    public void getData(boolean isRefresh) {
        // isRefresh is captured by both callbacks below, so it must stay effectively final.
        if (isRefresh) {
            page = 1;
        } else {
            // After a refresh sets page to 1, the next load-more requests page 2.
            page++;
        }
        Map<String, Object> map = new ArrayMap<>();
        String userId = SPUtils.getInstance().getString("user_id");
        // The user id goes into the map even when empty, since there is no guard here like the one
        // in getWelfareState.
        map.put("userId", userId);
        if (MainActivity.sLocation != null) {
            map.put("userLon", MainActivity.sLocation.getLongitude());
            map.put("userLat", MainActivity.sLocation.getLatitude());
        }
        map.put("page", page);
        map.put("length", 100);

        Disposable disposable = manager.getChoicenessStateGoodsList(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse<List<WelfareEntity>>>() {
                    @Override
                    protected void handleResult(BaseResponse<List<WelfareEntity>> result) {
                        List<WelfareEntity> data = result.getResultData();

                        // A refresh replaces the whole list, so an empty result leaves only the
                        // empty view set in initAdapter.
                        if (isRefresh) {
                            mAdapter.setNewData(data);
                        } else {
                            // loadMoreComplete ends the loading state first. A non-empty page is
                            // then appended, while a null or empty page calls loadMoreEnd to mark
                            // the end of the data.
                            mAdapter.loadMoreComplete();
                            if (data != null && data.size() >= 1) {
                                mAdapter.addData(data);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }
                }, new BaseApiErrorConsumer<Throwable>(mContext) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        // A failed refresh leaves the current list untouched, and only load-more
                        // failures are reported to the adapter.
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }
                });

        mDisposableList.add(disposable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateAdv(UpdateAdvEvent updateAdv) {
        // Redraws the rows from the data the adapter already holds, with no new request.
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateCompanyInfo(UpdateCompanyInfoEvent updateCompanyInfo) {
        // A company change can alter both the card text and which welfare types apply, so both are
        // refreshed.
        updateCard();
        getWelfareState();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfo(UpdateUserInfoEvent updateUserInfo) {
        // Refreshes the card and the tiles for the updated user data.
        updateCard();
        getWelfareState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent logout) {
        // Refreshes the card and the tiles; if user_id is now empty, the tiles turn grey without
        // any request.
        updateCard();
        getWelfareState();
    }

    /**
     * Each tile first checks the is_login flag, then whether its URL is in welfareUrls. An empty URL
     * sends users without a company_id to RecruitmentActivity, and everyone else gets a "not
     * opened" toast.
     */
    @OnClick({R.id.rl_no_company, R.id.rl_no_login, R.id.ll_welfare_1, R.id.ll_welfare_2, R.id.ll_welfare_3, R.id.ll_welfare_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_no_login:
                // Reached from the no-login panel that updateCard shows.
                startActivity(LoginActivity.newIntent(mContext));
                break;
            case R.id.rl_no_company:
                startActivity(RecruitmentActivity.newIntent(mContext));
                break;
            case R.id.ll_welfare_1: {
                // The URL is looked up before the login check, and it is present only when the
                // last setStatus enabled this tile.
                String url = welfareUrls.get(1);
                if (!SPUtils.getInstance().getBoolean("is_login")) {
                    startActivity(LoginActivity.newIntent(mContext));
                    break;
                }
                if (TextUtils.isEmpty(url)) {
                    String companyId = SPUtils.getInstance().getString("company_id");
                    if (TextUtils.isEmpty(companyId)) {
                        startActivity(RecruitmentActivity.newIntent(mContext));
                    } else {
                        ToastUtils.showShort("您的企业未开通此项福利");
                    }
                    break;
                }

                // The page title is fixed per tile, and only the URL comes from the server.
                startActivity(X5WebActivity.newIntent(mContext, "生日福利", url));
                break;
            }
            case R.id.ll_welfare_2: {
                String url = welfareUrls.get(2);
                if (!SPUtils.getInstance().getBoolean("is_login")) {
                    startActivity(LoginActivity.newIntent(mContext));
                    break;
                }
                if (TextUtils.isEmpty(url)) {

                    String companyId = SPUtils.getInstance().getString("company_id");
                    if (TextUtils.isEmpty(companyId)) {
                        startActivity(RecruitmentActivity.newIntent(mContext));
                    } else {
                        ToastUtils.showShort("您的企业未开通此项福利");
                    }
                    // This return ends the handler just as break would, because nothing follows
                    // the switch.
                    return;
                }

                startActivity(X5WebActivity.newIntent(mContext, "节日福利", url));
                break;
            }
            case R.id.ll_welfare_3: {
                String url = welfareUrls.get(3);

                if (!SPUtils.getInstance().getBoolean("is_login")) {
                    startActivity(LoginActivity.newIntent(mContext));
                    break;
                }
                if (TextUtils.isEmpty(url)) {
                    String companyId = SPUtils.getInstance().getString("company_id");
                    if (TextUtils.isEmpty(companyId)) {
                        startActivity(RecruitmentActivity.newIntent(mContext));
                    } else {
                        ToastUtils.showShort("您的企业未开通此项福利");
                    }
                    return;
                }


                startActivity(X5WebActivity.newIntent(mContext, "流量补助", url));
                break;
            }
            case R.id.ll_welfare_4: {
                String url = welfareUrls.get(4);

                if (!SPUtils.getInstance().getBoolean("is_login")) {
                    startActivity(LoginActivity.newIntent(mContext));
                    break;
                }
                if (TextUtils.isEmpty(url)) {
                    String companyId = SPUtils.getInstance().getString("company_id");
                    if (TextUtils.isEmpty(companyId)) {
                        startActivity(RecruitmentActivity.newIntent(mContext));
                    } else {
                        ToastUtils.showShort("您的企业未开通此项福利");
                    }
                    return;
                }


                startActivity(X5WebActivity.newIntent(mContext, "体检福利", url));
                break;
            }
            default:
                break;
        }
    }
}
