/*
 * Shows the signed-in user's profile, stored counts and VIP emblems on the Mine tab, and sends its
 * entry taps to other screens, all gated on login. init registers for events, fills the header and
 * counts from values read through SPUtils, and requests emblems from the server. The three event
 * handlers rerun parts of that same refresh. A tap first checks login, then opens a screen or
 * starts a logout request whose success hands off to UserUtils.logout.
 */
package com.galrenia.business.fragment.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.base.BaseFragment;
import com.galrenia.business.main.MyGreetingCardActivity;
import com.galrenia.business.mine.CouponListActivity;
import com.galrenia.business.mine.MessageActivity;
import com.galrenia.business.mine.MyOrderListActivity;
import com.galrenia.business.mine.UserInfoActivity;
import com.galrenia.business.mine.VoucherListActivity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.VIPEmblemEntity;
import com.galrenia.event.LogoutEvent;
import com.galrenia.event.UpdateCountEvent;
import com.galrenia.event.UpdateUserInfoEvent;
import com.galrenia.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的：用户信息、计数、VIP徽章和各入口
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_vip_emblem)
    LinearLayout llVipEmblem;
    @BindView(R.id.tv_voucher_count)
    TextView tvVoucherCount;
    @BindView(R.id.tv_greeting_card_count)
    TextView tvGreetingCardCount;
    @BindView(R.id.tv_bank_card_count)
    TextView tvBankCardCount;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    /**
     * Created in init, so every method that calls it must run after init.
     */
    private DataManager manager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(View rootView) {
        // Registration here is paired with unregister in onDestroyView. Without that pairing, a
        // recreated view would register again and EventBus would throw for a subscriber that is
        // already registered.
        EventBus.getDefault().register(this);
        manager = new DataManager();
        showUserInfo();
        showCount();
        getVIPEmblem();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void showUserInfo() {
        // Login state is read on every call, so the same method serves both the first draw and
        // later refreshes after login or logout.
        if (UserUtils.isAlreadyLogin()) {
            String nickname = SPUtils.getInstance().getString("nickname");
            // An empty or absent nickname shows a placeholder instead of a blank line.
            tvNickname.setText(TextUtils.isEmpty(nickname) ? "未设置昵称" : nickname);
            tvPhone.setText(SPUtils.getInstance().getString("phone"));
            tvPhone.setVisibility(View.VISIBLE);
            ivAvatar.setImageURI(SPUtils.getInstance().getString("avatar"));
            tvLogout.setVisibility(View.VISIBLE);
        } else {
            tvNickname.setText("点击登录");
            tvPhone.setVisibility(View.GONE);
            ivAvatar.setImageURI((String) null);
            tvLogout.setVisibility(View.GONE);
            // Emblems are cleared only in this branch, because getVIPEmblem returns early when
            // logged out and would leave the old row in place.
            llVipEmblem.removeAllViews();
        }
    }

    private void showCount() {
        // Each count falls back to 0 when its key has never been stored.
        tvVoucherCount.setText(String.valueOf(SPUtils.getInstance().getInt("voucherCount", 0)));
        tvGreetingCardCount.setText(String.valueOf(SPUtils.getInstance().getInt("greetingCardCount", 0)));
        tvBankCardCount.setText(String.valueOf(SPUtils.getInstance().getInt("bankCardCount", 0)));
    }

    private void getVIPEmblem() {
        // When logged out, no request is sent; showUserInfo has already emptied the emblem row in
        // that case.
        if (!UserUtils.isAlreadyLogin()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getInstance().getString("user_id"));
        Disposable disposable = manager.getVIPEmblem(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse<List<VIPEmblemEntity>>>() {
                    @Override
                    protected void handleResult(BaseResponse<List<VIPEmblemEntity>> baseResponse) {
                        // Clearing before adding keeps the row from doubling when an update event
                        // triggers another request.
                        llVipEmblem.removeAllViews();
                        List<VIPEmblemEntity> list = baseResponse.getResultData();
                        // A null list leaves the row empty instead of failing.
                        if (list == null) {
                            return;
                        }
                        for (VIPEmblemEntity entity : list) {
                            SimpleDraweeView emblem = new SimpleDraweeView(mContext);
                            // Each emblem is a 20dp square with a 6dp gap after it, converted to
                            // pixels for the device density. For example, three emblems span 3 ×
                            // (20 + 6) = 78dp, counting the last gap.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20));
                            params.rightMargin = ConvertUtils.dp2px(6);
                            emblem.setContentDescription(entity.getEmblemName());
                            emblem.setImageURI(entity.getLogoUrl());
                            llVipEmblem.addView(emblem, params);
                        }
                    }
                }, new BaseApiErrorConsumer(mContext));
        // Kept in the base class list alongside this fragment's other subscriptions.
        mDisposableList.add(disposable);
    }

    private void logout() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getInstance().getString("user_id"));
        // The dialog is dismissed on both success and error, so it cannot stay up after the
        // request ends.
        showLoadingDialog("正在退出...");
        Disposable disposable = manager.logout(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse>() {
                    @Override
                    protected void handleResult(BaseResponse result) {
                        dismissLoadingDialog();
                        UserUtils.logout(mContext);
                    }
                }, new BaseApiErrorConsumer<Throwable>(mContext) {
                    // On failure only the dialog closes, so the local login stays in place.
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        dismissLoadingDialog();
                    }
                });
        mDisposableList.add(disposable);
    }

    @OnClick({R.id.rl_user_info, R.id.ll_voucher, R.id.ll_greeting_card, R.id.tv_message, R.id.tv_my_order,
            R.id.tv_my_coupon, R.id.tv_logout})
    public void onViewClicked(View view) {
        // Every entry needs a login; logged out, the tap opens the login screen instead.
        if (!UserUtils.isAlreadyLogin((BaseActivity) getActivity())) {
            // The check above casts the host to BaseActivity, so hosting this fragment in any
            // other activity throws ClassCastException on the first tap.
            return;
        }
        switch (view.getId()) {
            case R.id.rl_user_info:
                startActivity(UserInfoActivity.newIntent(mContext));
                break;
            case R.id.ll_voucher:
                startActivity(VoucherListActivity.newIntent(mContext, true));
                break;
            case R.id.ll_greeting_card:
                startActivity(MyGreetingCardActivity.newIntent(mContext));
                break;
            case R.id.tv_message:
                startActivity(MessageActivity.newIntent(mContext));
                break;
            case R.id.tv_my_order:
                startActivity(MyOrderListActivity.newIntent(mContext));
                break;
            case R.id.tv_my_coupon:
                startActivity(CouponListActivity.newIntent(mContext));
                break;
            // This entry is shown only while logged in, per showUserInfo, and the login check
            // above guards it as well.
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * Main thread mode is needed because each of these handlers writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfo(UpdateUserInfoEvent event) {
        showUserInfo();
        showCount();
        getVIPEmblem();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateCount(UpdateCountEvent event) {
        showCount();
    }

    /**
     * Unlike UpdateUserInfo, this skips getVIPEmblem. If the user is logged out by then,
     * showUserInfo's logged-out branch clears the emblems.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent event) {
        showUserInfo();
        showCount();
    }
}
