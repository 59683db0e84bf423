/*
 * Drives the home screen: a business card panel, two ad lists and a grid of shortcut entries. init
 * registers for events, creates the DataManager, loads the card and requests ads, then wires
 * adapters over buckets 2 and 3 of the shared MainActivity.sAdvList. The card is drawn first from
 * values cached under company_* keys in SPUtils, then replaced by the server's card, which is
 * cached back under the same keys. Login and user-info events re-run the card load, and request
 * subscriptions are collected in the base class's mDisposableList.
 */
package com.galrenia.business.fragment.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.adapter.AdvChoicenessAdapter;
import com.galrenia.adapter.AdvPicAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.base.BaseFragment;
import com.galrenia.business.MainActivity;
import com.galrenia.business.X5WebActivity;
import com.galrenia.business.main.GasStationActivity;
import com.galrenia.business.main.GetWelfareActivity;
import com.galrenia.business.main.HolidayBlessingActivity;
import com.galrenia.business.main.MerchantNearbyActivity;
import com.galrenia.business.main.MyGreetingCardActivity;
import com.galrenia.business.main.RecruitmentActivity;
import com.galrenia.business.mine.LoginActivity;
import com.galrenia.business.mine.MessageActivity;
import com.galrenia.entity.AdvEntity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.EmployeeCardEntity;
import com.galrenia.event.LogoutEvent;
import com.galrenia.event.UpdateAdvEvent;
import com.galrenia.event.UpdateCompanyInfoEvent;
import com.galrenia.event.UpdateUserInfoEvent;
import com.galrenia.utils.BitmapUtils;
import com.galrenia.utils.UserUtils;
import com.zxing.activity.CaptureActivity;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_logo)
    SimpleDraweeView ivCompanyLogo;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlCardNoLogin;
    @BindView(R.id.rl_card_empty)
    RelativeLayout rlCardEmpty;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_post_name)
    TextView tvPostName;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_company_phone)
    TextView tvCompanyPhone;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.recycler_adv_choiceness)
    RecyclerView recyclerAdvChoiceness;
    @BindView(R.id.recycler_adv_pic)
    RecyclerView recyclerAdvPic;
    private AdvPicAdapter mPicAdapter;
    private AdvChoicenessAdapter mChoicenessAdapter;

    /**
     * Created in init and shared by the card request and the ad request.
     */
    private DataManager manager;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(View view) {
        // Paired with the unregister in onDestroyView, so the two @Subscribe handlers below stop
        // receiving events once the view is torn down.
        EventBus.getDefault().register(this);
        manager = new DataManager();
        getCardData();
         initAdv();
        initAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {

        // Wraps bucket 2 of MainActivity.sAdvList; initAdv appends to this same list object and
        // then notifies this adapter rather than supplying a new list.
        mChoicenessAdapter = new AdvChoicenessAdapter(MainActivity.sAdvList.get(2));
        mChoicenessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdvEntity item = mChoicenessAdapter.getItem(position);
                // Items without a URL are ignored; otherwise the ad opens in the in-app web page,
                // using its main title as the page title.
                if (item != null && !TextUtils.isEmpty(item.getAdvUrl())) {
                    startActivity(X5WebActivity.newIntent(mContext, item.getMainTitle(), item.getAdvUrl()));
                }
            }
        });
        recyclerAdvChoiceness.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerAdvChoiceness.setAdapter(mChoicenessAdapter);
        // Turns off nested scrolling for this list so it does not scroll separately from an
        // enclosing scrolling parent.
        recyclerAdvChoiceness.setNestedScrollingEnabled(false);



        // Bucket 3 feeds the vertical picture list and is filled the same way as bucket 2 above.
        mPicAdapter = new AdvPicAdapter(MainActivity.sAdvList.get(3));
        mPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdvEntity item = mPicAdapter.getItem(position);
                if (item != null && !TextUtils.isEmpty(item.getAdvUrl())) {
                    startActivity(X5WebActivity.newIntent(mContext, item.getMainTitle(), item.getAdvUrl()));
                }
            }
        });
        recyclerAdvPic.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerAdvPic.setHasFixedSize(true);
        recyclerAdvPic.setAdapter(mPicAdapter);
        recyclerAdvPic.setNestedScrollingEnabled(false);
    }

    /**
     * Chooses one of three card panels. A logged-out user sees the login prompt and the method
     * stops. A logged-in user with a cached company_id sees the card built from the cached
     * company_* values, and one without a company_id sees the empty-card panel. In both logged-in
     * cases the method then asks the server for the card, which replaces what is shown when a
     * usable entry comes back.
     */
    private void getCardData() {
        // 加载名片数据
        boolean alreadyLogin = UserUtils.isAlreadyLogin();
        String companyId = SPUtils.getInstance().getString("company_id");
        if (!alreadyLogin) {    // 未登录
            tvMainTitle.setText("易企乐");
            rlCard.setVisibility(View.GONE);
            rlCardEmpty.setVisibility(View.GONE);
            rlCardNoLogin.setVisibility(View.VISIBLE);
            // Returning here means a logged-out user never triggers the card request below.
            return;
        } else {
            // 本地有数据
            if (!TextUtils.isEmpty(companyId)) {
                rlCard.setVisibility(View.VISIBLE);
                rlCardEmpty.setVisibility(View.GONE);
                rlCardNoLogin.setVisibility(View.GONE);

                tvUserName.setText(SPUtils.getInstance().getString("company_real_name"));
                tvPostName.setText(SPUtils.getInstance().getString("company_post"));
                tvCompanyName.setText(SPUtils.getInstance().getString("company_name"));
                tvCompanyAddress.setText(SPUtils.getInstance().getString("company_address"));
                tvCompanyPhone.setText(SPUtils.getInstance().getString("company_phone"));
                ivCompanyLogo.setImageURI(SPUtils.getInstance().getString("company_logo"));
                // The title bar repeats the cached company name; the other branches set a fixed
                // app title instead.
                tvMainTitle.setText(SPUtils.getInstance().getString("company_name"));


            } else {
                tvMainTitle.setText("易企乐");
                rlCard.setVisibility(View.GONE);
                rlCardEmpty.setVisibility(View.VISIBLE);
                rlCardNoLogin.setVisibility(View.GONE);
            }
        }

        // 请求接口
        String userId = SPUtils.getInstance().getString("user_id");
        String phone = SPUtils.getInstance().getString("phone");
        // Without both a saved user id and a phone there is nothing to query with, so the cached
        // or empty panel stays as shown.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(phone)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("phone", phone);
        Disposable disposable = manager.getEmployeeCardList(map).subscribe(new BaseApiResultConsumer<BaseResponse<List<EmployeeCardEntity>>>() {
            @Override
            protected void handleResult(BaseResponse<List<EmployeeCardEntity>> baseResponse) {
                List<EmployeeCardEntity> cardList = baseResponse.getResultData();
                // Takes the first entry that has both a company id and a company name. For a list
                // whose first entry lacks a name and whose second has both, the second is shown.
                // If no entry qualifies, or the list is null or empty, the panels set above stay
                // unchanged.
                if (cardList != null && cardList.size() > 0) {
                    EmployeeCardEntity cardEntity = null;
                    for (EmployeeCardEntity entity : cardList) {
                        if (entity != null && !TextUtils.isEmpty(entity.getCompanyId())
                                && !TextUtils.isEmpty(entity.getCompanyName())) {
                            cardEntity = entity;
                            break;
                        }
                    }
                    if (cardEntity == null) {
                        return;
                    }
                    rlCard.setVisibility(View.VISIBLE);
                    rlCardEmpty.setVisibility(View.GONE);
                    rlCardNoLogin.setVisibility(View.GONE);
                    tvUserName.setText(cardEntity.getName());
                    tvPostName.setText(cardEntity.getJobName());
                    tvCompanyName.setText(cardEntity.getCompanyName());
                    tvCompanyAddress.setText(cardEntity.getAddress());
                    tvCompanyPhone.setText(cardEntity.getPhone());
                    ivCompanyLogo.setImageURI(cardEntity.getLogoUrl());

                    tvMainTitle.setText(cardEntity.getCompanyName());
                    // Caching under the same keys read above lets the next load show this card
                    // before the request returns. The event tells other subscribers that the
                    // company details changed.
                    SPUtils.getInstance().put("company_id", cardEntity.getCompanyId());
                    SPUtils.getInstance().put("company_name", cardEntity.getCompanyName());
                    SPUtils.getInstance().put("company_real_name", cardEntity.getName());
                    SPUtils.getInstance().put("company_post", cardEntity.getJobName());
                    SPUtils.getInstance().put("company_address", cardEntity.getAddress());
                    SPUtils.getInstance().put("company_phone", cardEntity.getPhone());
                    SPUtils.getInstance().put("company_logo", cardEntity.getLogoUrl());
                    EventBus.getDefault().post(new UpdateCompanyInfoEvent());
                }
            }
        }, new BaseApiErrorConsumer(mContext));
        // Kept in the base class's list alongside the ad request's subscription.
        mDisposableList.add(disposable);
    }

    /**
     * One handler serves every bound view and dispatches on the clicked view's id. The empty-card
     * panel leads to recruitment and the login prompt leads to login.
     */
    @OnClick({R.id.iv_message, R.id.rl_no_login, R.id.rl_card_empty, R.id.iv_share, R.id.ll_main_1, R.id.ll_main_2,
            R.id.ll_main_3, R.id.ll_main_4, R.id.ll_main_5, R.id.ll_main_6, R.id.ll_main_7, R.id.ll_main_8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_card_empty:
                startActivity(RecruitmentActivity.newIntent(mContext));
                break;
            case R.id.rl_no_login:
                startActivity(LoginActivity.newIntent(mContext));
                break;
            case R.id.iv_share:
                new MaterialDialog.Builder(mContext)
                        .title("请选择复制方式")
                        .items("复制文字", "复制图片")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // The dialog is closed before the choice is acted on, so it is
                                // already dismissed even if the copy or save below fails.
                                dialog.dismiss();
                                switch (which) {
                                    case 0: // 复制文字
                                        try {
                                            // Reads the card's visible TextViews, so the copied
                                            // text is whatever is currently displayed, cached or
                                            // fresh. It is laid out as five labelled lines: name,
                                            // phone, company, post and address.
                                            String userName = tvUserName.getText().toString();
                                            String tel = tvCompanyPhone.getText().toString();
                                            String company = tvCompanyName.getText().toString();
                                            String post = tvPostName.getText().toString();
                                            String address = tvCompanyAddress.getText().toString();
                                            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboardManager.setPrimaryClip(ClipData.newPlainText("公司名片", "姓名：" + userName + "\n电话：" + tel + "\n公司：" + company + "\n职位：" + post + "\n地址：" + address));
                                            ToastUtils.showShort("已复制到剪切板");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showShort("复制失败");
                                        }
                                        break;
                                    case 1: // 复制图片
                                        // Renders the card panel to a bitmap and saves it; the
                                        // toast reports only the boolean result of the save.
                                        boolean saved = BitmapUtils.bitmapSaveToImage(ConvertUtils.view2Bitmap(rlCard));
                                        if (saved) {
                                            ToastUtils.showShort("已保存到内部存储目录");
                                        } else {
                                            ToastUtils.showShort("保存失败");
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .show();
                break;
            case R.id.ll_main_1:
                // Request code 100 is the one onActivityResult checks to pick up the scan result.
                startActivityForResult(new Intent(mContext, CaptureActivity.class), 100);
                break;
            case R.id.ll_main_2:    // 周边商户
                startActivity(MerchantNearbyActivity.newIntent(mContext));
                break;
            case R.id.ll_main_5:
                startActivity(GasStationActivity.newIntent(mContext));
                break;
            case R.id.ll_main_6:    // 领取福利
                startActivity(GetWelfareActivity.newIntent(mContext, false));
                break;
            case R.id.ll_main_7:    // 节日祝福
                startActivity(HolidayBlessingActivity.newIntent(mContext));
                break;
            case R.id.ll_main_8:    // 贺卡
                // The greeting-card screen opens only when the login check on the hosting activity
                // passes; the cast requires this fragment to be hosted by MainActivity.
                if (UserUtils.isAlreadyLogin((MainActivity) getActivity())) {
                    startActivity(MyGreetingCardActivity.newIntent(mContext));
                }
                break;
            case R.id.iv_message:
                startActivity(MessageActivity.newIntent(mContext));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches all ads in one request and sorts each into the MainActivity.sAdvList bucket indexed
     * by its advType. Type 2 ads reach the horizontal list and type 3 ads reach the picture list.
     * Entries are appended to whatever the buckets already hold.
     */
    private void initAdv() {


        // 请求http接口
        Disposable disposableAdv = manager.getAdvList()
                .subscribe(new BaseApiResultConsumer<BaseResponse<List<AdvEntity>>>() {
            @Override
            protected void handleResult(BaseResponse<List<AdvEntity>> baseResponse) {
                List<AdvEntity> resultList = baseResponse.getResultData();
                if (resultList != null && resultList.size() > 0) {
                    for (AdvEntity entity : resultList) {
                        // An entry whose type has no bucket, such as an index past the list's end,
                        // throws here; the catch skips only that entry, so the rest are still
                        // sorted.
                        try {
                            MainActivity.sAdvList.get(entity.getAdvType()).add(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Both adapters read the buckets just filled, and the event lets other
                    // subscribers that use sAdvList refresh too.
                    mChoicenessAdapter.notifyDataSetChanged();
                    mPicAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new UpdateAdvEvent());
                }
            }
        }, new BaseApiErrorConsumer(mContext));
        mDisposableList.add(disposableAdv);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a completed scan that returned data; the "result" extra is opened as a URL
        // in the web page titled for scanning.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            startActivity(X5WebActivity.newIntent(mContext, "扫一扫",  result));
        }
    }

    /**
     * Both handlers run on the main thread because getCardData touches views; each re-runs the
     * full card load so the panel follows the updated user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfo(UpdateUserInfoEvent event) {
        getCardData();
    }

    /**
     * On logout the same load runs again, showing whichever panel the login check now selects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent event) {
        getCardData();
    }
}
