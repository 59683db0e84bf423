/*
 * Shows an order confirmation screen for one WelfareEntity. onCreate asks the server to create an
 * order, using a greeting-card variant when fromPage is 3, and keeps the returned order id, coupon
 * lists and allowed receive mode before filling the views. The quantity buttons move mTotalMoney
 * by one unit price and rebuild the usable coupon list. Picker screens for receive mode (100) and
 * coupons (101) report back through onActivityResult. mTotalMoney, mCouponMoney and mPayMoney are
 * shared state kept in step by updateCoupon and updateMoney, and submitOrder sends them to
 * payOrder, which leads to a web payment (102) or straight to PayResultActivity.
 */
package com.galrenia.business.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.business.X5WebActivity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.CreateOrderEntity;
import com.galrenia.entity.GivenCouponListBean;
import com.galrenia.entity.SelectCouponEntity;
import com.galrenia.entity.UserCouponListBean;
import com.galrenia.entity.WelfareEntity;
import com.galrenia.entity.YiPayEntity;
import com.galrenia.utils.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {


    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;
    @BindView(R.id.iv_gift_icon)
    SimpleDraweeView ivGiftIcon;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_activity_mode)
    TextView tvActivityMode;
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;
    @BindView(R.id.tv_price_new)
    TextView tvPriceNew;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_get_way)
    TextView tvGetWay;

    private DataManager manager;

    private WelfareEntity entity;
    private int fromPage;
    private String orderId;
    private String receiveMode;
    private List<GivenCouponListBean> mGivenCouponList = new ArrayList<>();
    private List<UserCouponListBean> mUserCouponList = new ArrayList<>();
    private List<GivenCouponListBean> mGivenCouponListEnable = new ArrayList<>();
    private List<UserCouponListBean> mUserCouponListEnable = new ArrayList<>();
    private ArrayList<SelectCouponEntity> mSelectCouponList = new ArrayList<>();

    private String limitReceiveMode;
    private int mEnableCouponCount = 0;
    private int mTotalMoney = 0;//需支付的商品总价
    private int mCouponMoney = 0;//优惠券的抵扣金额
    private int mPayMoney = 0;//实际需要支付的金额
    private String mUserCoupon = "";//使用的用户优惠券Id列表
    private String mGivenCoupon = "";//使用的赠予优惠券Id列表

    private String name = "";
    private String phone = "";
    private String address = "";

    /**
     * Builds the launch intent for the regular order flow; onCreate reads "fromPage" with a
     * default of 1 and finishes at once if "entity" is missing.
     */
    public static Intent newIntent(Context context, WelfareEntity entity, int fromPage) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("fromPage", fromPage);
        return intent;
    }

    /**
     * Builds the launch intent for the greeting-card flow; gcId, receiver and givingTime are read
     * only by createBlessingOrder, which runs only when fromPage is 3.
     */
    public static Intent newIntent(Context context, WelfareEntity entity, int fromPage, String gcId, String receiver, String givingTime) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("gcId", gcId);
        intent.putExtra("receiver", receiver);
        intent.putExtra("givingTime", givingTime);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitle.setText("确认订单");

        manager = new DataManager();
        // fromPage picks the order endpoint below and is later handed to PayResultActivity
        // unchanged.
        fromPage = getIntent().getIntExtra("fromPage", 1);
        entity = getIntent().getParcelableExtra("entity");
        // Nothing can be priced or shown without the entity, so the screen closes before any
        // request is made.
        if (entity == null) {
            ToastUtils.showShort("数据获取失败");
            finish();
            return;
        }
        if (fromPage == 3) {
            createBlessingOrder();
        } else {
            createWelfareOrder();
        }
    }


    /**
     * Seeds mTotalMoney with one unit's presentPrice, parsed as an integer, before the request;
     * the add and subtract buttons then move it by one unit per tap. The request uses the first
     * store of the entity, so the store list must not be empty.
     */
    private void createWelfareOrder() {
        mTotalMoney = Integer.parseInt(entity.getPresentPrice());
        showLoadingDialog("正在获取数据");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getInstance().getString("user_id"));
        map.put("goodsId", entity.getGoodsId());
        map.put("storeId", entity.getStoreDtoList().get(0).getStoreId());
        manager.createOrder(map).subscribe(new BaseApiResultConsumer<BaseResponse<CreateOrderEntity>>() {
            @Override
            protected void handleResult(BaseResponse<CreateOrderEntity> resultData) {
                dismissLoadingDialog();
                CreateOrderEntity order = resultData.getResultData();
                orderId = order.getOrderId();
                //一定要初始化这两个东西
                if (order.getGivenCouponList() != null) {
                    mGivenCouponList.addAll(order.getGivenCouponList());
                }
                if (order.getUserCouponList() != null) {
                    mUserCouponList.addAll(order.getUserCouponList());
                }
                // limitReceiveMode is passed to ReceiveModeActivity when the user picks how to
                // receive the goods.
                limitReceiveMode = order.getReceiveMode();
                // Order matters: initView writes one unit price into tvOrderMoney, and
                // updateCoupon then calls updateMoney, which overwrites it with mPayMoney.
                initView();
                updateCoupon();
            }
        }, new BaseApiErrorConsumer<Throwable>(this) {
            @Override
            protected void handleError(Throwable throwable, boolean isCompleted) {
                // Any failed create request closes the screen, since there is no orderId to pay.
                finish();
            }
        });
    }

    //创建祝福订单
    private void createBlessingOrder() {
        mTotalMoney = Integer.parseInt(entity.getPresentPrice());
        showLoadingDialog("正在获取数据");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getInstance().getString("user_id"));
        map.put("goodsId", entity.getGoodsId());
        map.put("storeId", entity.getStoreDtoList().get(0).getStoreId());
        map.put("gcId", getIntent().getStringExtra("gcId"));
        map.put("receiver", getIntent().getStringExtra("receiver"));
        map.put("givingTime", getIntent().getStringExtra("givingTime"));
        manager.createGreetingCardOrder(map).subscribe(new BaseApiResultConsumer<BaseResponse<CreateOrderEntity>>() {
            @Override
            protected void handleResult(BaseResponse<CreateOrderEntity> resultData) {
                dismissLoadingDialog();
                CreateOrderEntity order = resultData.getResultData();
                orderId = order.getOrderId();
                //一定要初始化这两个东西
                if (order.getGivenCouponList() != null) {
                    mGivenCouponList.addAll(order.getGivenCouponList());
                }
                if (order.getUserCouponList() != null) {
                    mUserCouponList.addAll(order.getUserCouponList());
                }
                limitReceiveMode = order.getReceiveMode();
                initView();
                updateCoupon();
            }
        }, new BaseApiErrorConsumer<Throwable>(this) {
            @Override
            protected void handleError(Throwable throwable, boolean isCompleted) {
                finish();
            }
        });
    }

    /**
     * Rebuilds mSelectCouponList for the current mTotalMoney and clears any chosen coupon, so each
     * quantity change drops an earlier selection and the user must pick again. Example: with a
     * total of 3000, a coupon whose moneyLimit is 5000 is left out; after adding units up to 6000
     * it is listed.
     */
    private void updateCoupon() {
        mSelectCouponList.clear();
        mCouponMoney = 0;
        mUserCoupon = "";
        mGivenCoupon = "";
        //初始化所有可用优惠券
        for (GivenCouponListBean bean : mGivenCouponList) {
            // Splitting and comparing whole tokens means a given coupon qualifies only if "602",
            // the payMode later sent by submitOrder, appears exactly as one of its comma-separated
            // modes.
            List<String> list = Arrays.asList(bean.getUsablePaymentMode().split(","));
            if (list.contains("602")) {
                //过滤相关类型送出去的优惠券和可用优惠券
                if (bean.getMoneyLimit() <= mTotalMoney) {
                    // Given coupons are tagged type 2 with an empty end date; user coupons below
                    // are tagged type 1 and carry their end date.
                    SelectCouponEntity coupon = new SelectCouponEntity(2, bean.getUcId(), bean.getCouponName(), bean.getCouponLogo(), bean.getCouponPrice() + "", bean.getMoneyLimit() + "", "");
                    mSelectCouponList.add(coupon);
                }
            }
        }
        for (UserCouponListBean bean : mUserCouponList) {
            //过滤相关类型的优惠券和可用优惠券
            if (bean.getMoneyLimit() <= mTotalMoney) {
                SelectCouponEntity coupon = new SelectCouponEntity(1, bean.getUcId(), bean.getUcCouponName(), bean.getCouponLogo(), bean.getCouponPrice(), bean.getMoneyLimit() + "", bean.getEndDate());
                mSelectCouponList.add(coupon);
            }
        }
        // The colour is reset here because onActivityResult turns this label red once a discount
        // is applied.
        tvCoupon.setText(mSelectCouponList.size() + "张可用");
        tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.colorTitle));
        // mCouponMoney was just zeroed, so the payable amount falls back to the full total.
        updateMoney();
    }


    private void initView() {
        ivGiftIcon.setImageURI(entity.getGoodsLogoUrl());
        tvGiftName.setText(entity.getGoodsName());
        tvPriceNew.setText(TextUtils.fen2yuan(entity.getActivityPrice()));
        tvPriceOld.setText("门市价：¥" + TextUtils.fen2yuan(entity.getPresentPrice()));
        tvMoney.setText("¥ " + TextUtils.fen2yuan((long) mTotalMoney));
        tvOrderMoney.setText("¥ " + TextUtils.fen2yuan(entity.getPresentPrice()));
        tvActivityMode.setText(entity.getActivityMode());
    }

    @OnClick({R.id.main_back, R.id.iv_add, R.id.tv_to_pay, R.id.iv_sub, R.id.ll_coupon_enable, R.id.ll_get_way})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.iv_add:
                // The quantity lives only in tvCount's text; it is parsed on each tap, and
                // submitOrder sends the same text as goodsCount.
                int newCount = Integer.parseInt(tvCount.getText().toString()) + 1;
                // Tapping add at 99 yields 100 and is refused, so stepping by one keeps the count
                // below 100.
                if (newCount == 100) {
                    ToastUtils.showShort("数量不能再多了");
                    return;
                }
                tvCount.setText(newCount + "");
                // Example: unit price 1500, count going from 2 to 3 takes the total from 3000 to
                // 4500; updateCoupon then re-filters coupons against 4500.
                mTotalMoney = mTotalMoney + Integer.parseInt(entity.getPresentPrice());
                tvMoney.setText("¥ " + TextUtils.fen2yuan((long) mTotalMoney));
                updateCoupon();
                break;
            case R.id.iv_sub:
                //减
                int reducedCount = Integer.parseInt(tvCount.getText().toString()) - 1;
                // Tapping subtract at 1 yields 0 and is refused, so the total never drops below
                // one unit price.
                if (reducedCount == 0) {
                    ToastUtils.showShort("数量不能再少了");
                    return;
                }
                tvCount.setText(reducedCount + "");
                mTotalMoney = mTotalMoney - Integer.parseInt(entity.getPresentPrice());
                tvMoney.setText("¥ " + TextUtils.fen2yuan((long) mTotalMoney));
                updateCoupon();
                break;
            case R.id.tv_to_pay:
                //检验数据
                if (android.text.TextUtils.isEmpty(receiveMode)) {
                    ToastUtils.showShort("请选择领取方式");
                    return;
                }
                submitOrder();
                break;
            case R.id.ll_coupon_enable:
                if (mSelectCouponList.size() > 0) {
                    // The picker's reply under request code 101 carries the updated list, the
                    // discount amount and the coupon id strings.
                    startActivityForResult(SelectCouponActivity.newIntent(this, mSelectCouponList), 101);
                } else {
                    ToastUtils.showShort("您暂无可用优惠券");
                }
                break;
            case R.id.ll_get_way:
                // Passes the stored contact values and limitReceiveMode; the choice comes back
                // under request code 100.
                startActivityForResult(ReceiveModeActivity.newIntent(this, name, phone, address, limitReceiveMode), 100);
                break;
        }
    }

    /**
     * Example: total 3000 with a 3500 coupon gives -500, which is clamped to 0, so the payable
     * amount is never negative.
     */
    private void updateMoney() {
        mPayMoney = mTotalMoney - mCouponMoney;
        if (mPayMoney < 0) {
            mPayMoney = 0;
        }
        tvOrderMoney.setText("¥ " + TextUtils.fen2yuan((long) mPayMoney));
    }

    /**
     * Sends orderAmt as mTotalMoney, txnAmt as mPayMoney and couponAmt as mCouponMoney, together
     * with the coupon id strings returned by the picker. On error only the dialog is dismissed, so
     * the user can tap pay again.
     */
    private void submitOrder() {
        showLoadingDialog("正在提交");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getInstance().getString("user_id"));
        map.put("orderId", orderId);
        map.put("goodsId", entity.getGoodsId());
        map.put("storeId", entity.getStoreDtoList().get(0).getStoreId());
        map.put("goodsCount", tvCount.getText().toString());
        map.put("receiveMode", receiveMode);
        map.put("receiverName", name);
        map.put("receiverAddress", address);
        map.put("receiverPhone", phone);
        map.put("payMode", 602);
        map.put("orderAmt", mTotalMoney);
        map.put("txnAmt", mPayMoney);
        map.put("couponAmt", mCouponMoney);
        map.put("userCouponIds", mUserCoupon);
        map.put("givenCouponIds", mGivenCoupon);
        manager.payOrder(map).subscribe(new BaseApiResultConsumer<BaseResponse<YiPayEntity>>() {
            @Override
            protected void handleResult(BaseResponse<YiPayEntity> resultData) {
                dismissLoadingDialog();
                String h5Url = resultData.getResultData().getH5Url();
                // A non-empty h5Url continues payment in a web page opened with request code 102;
                // otherwise PayResultActivity is started directly and this screen is not finished.
                if (!android.text.TextUtils.isEmpty(h5Url)) {
                    //跳转到H5支付
                    startActivityForResult(X5WebActivity.newIntent(ConfirmOrderActivity.this, "订单支付", h5Url), 102);
                } else {
                    //跳转到提交结果界面
                    startActivity(PayResultActivity.newIntent(ConfirmOrderActivity.this, orderId, mTotalMoney + "", mCouponMoney + "", mPayMoney + "", fromPage));
                }

            }
        }, new BaseApiErrorConsumer<Throwable>(this) {
            @Override
            protected void handleError(Throwable throwable, boolean isCompleted) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            receiveMode = data.getStringExtra("type");
            // Only the non-"501" branch stores name, phone and address; with "501" any earlier
            // contact values remain and are still sent by submitOrder.
            if ("501".equals(receiveMode)) {
                tvGetWay.setText("到店领取（兑换券）");
            } else {
                tvGetWay.setText("邮寄");
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                address = data.getStringExtra("address");
            }
            tvGetWay.setTextColor(ContextCompat.getColor(this, R.color.colorTitle));
        } else if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            // The returned list replaces mSelectCouponList and is what the coupon picker receives
            // the next time it opens.
            mSelectCouponList = data.getParcelableArrayListExtra("list");
            int money = data.getIntExtra("money", 0);
            // A zero amount means no coupon is in use, so the discount and id strings are cleared
            // to match the state updateCoupon leaves.
            if (money == 0) {
                mCouponMoney = 0;
                mUserCoupon = "";
                mGivenCoupon = "";
                tvCoupon.setText(mSelectCouponList.size() + "张可用");
                tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.colorTitle));
            } else {
                tvCoupon.setText("- " + TextUtils.fen2yuan((long) money));
                tvCoupon.setTextColor(Color.parseColor("#F05050"));
                mCouponMoney = money;
                mUserCoupon = data.getStringExtra("userCoupon");
                mGivenCoupon = data.getStringExtra("givenCoupon");
            }
            // Recomputes mPayMoney from the new discount and refreshes the payable amount shown.
            updateMoney();
        } else if (requestCode == 102 && resultCode == RESULT_OK && data != null) {//处理H5支付
            String result = data.getStringExtra("result");
            // A missing result is handled like the default failure case. Only the "-1" case leaves
            // this screen; the others show a toast and keep the order open for another attempt.
            if (result == null) {
                ToastUtils.showShort("支付失败");
                return;
            }
            switch (result) {
                case "-1"://成功
                    startActivity(PayResultActivity.newIntent(this, orderId, mTotalMoney + "", mCouponMoney + "", mPayMoney + "", fromPage));
                    finish();
                    break;
                case "0"://取消
                    ToastUtils.showShort("支付取消");
                    break;
                case "512"://已受理
                    ToastUtils.showShort("支付已受理");
                    break;
                default:
                    ToastUtils.showShort("支付失败");
                    break;
            }
        }
    }
}
