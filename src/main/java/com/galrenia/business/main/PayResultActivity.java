/*
 * Shows a payment result: order id, total, coupon and amount paid from the launching intent, then
 * a list of ads of the post-payment type. onCreate fills the texts and sets up the ad list, then
 * requests all ads from DataManager. The response is filtered to type 4 before it reaches the
 * adapter. The finish button returns to GetWelfareActivity or MainActivity depending on the
 * fromPage extra.
 */
package com.galrenia.business.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrenia.R;
import com.galrenia.adapter.AdvPayResultAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.business.MainActivity;
import com.galrenia.business.X5WebActivity;
import com.galrenia.entity.AdvEntity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果：订单号、金额（分转元）和支付后广告
 */
public class PayResultActivity extends BaseActivity {

    /**
     * 支付之后的广告位类型
     */
    private static final int ADV_TYPE_PAY_RESULT = 4;

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private AdvPayResultAdapter mAdapter;
    /**
     * Decides where the finish button leads. 2 means GetWelfareActivity, and any other value means
     * MainActivity.
     */
    private int fromPage;

    /**
     * total, coupon and pay are amounts in fen, passed as strings.
     */
    public static Intent newIntent(Context context, String orderId, String total, String coupon, String pay, int fromPage) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("total", total);
        intent.putExtra("coupon", coupon);
        intent.putExtra("pay", pay);
        intent.putExtra("fromPage", fromPage);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitle.setText("支付结果");
        // Defaults to 1, the MainActivity route, when the extra is missing.
        fromPage = getIntent().getIntExtra("fromPage", 1);
        tvOrderId.setText(getIntent().getStringExtra("orderId"));
        // The amount is converted from fen to yuan, so 1999 fen stands for 19.99 yuan.
        tvTotal.setText("¥ " + TextUtils.fen2yuan(getIntent().getStringExtra("total")));
        tvCoupon.setText("- ¥ " + TextUtils.fen2yuan(getIntent().getStringExtra("coupon")));
        tvPay.setText("¥ " + TextUtils.fen2yuan(getIntent().getStringExtra("pay")));

        mAdapter = new AdvPayResultAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls together with its parent.
        recycler.setNestedScrollingEnabled(false);
        mAdapter.bindToRecyclerView(recycler);
        // Taps on an ad without a URL are ignored. The others open in X5WebActivity with the ad's
        // main title.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AdvEntity item = mAdapter.getItem(position);
            if (!android.text.TextUtils.isEmpty(item.getAdvUrl())) {
                startActivity(X5WebActivity.newIntent(this, item.getMainTitle(), item.getAdvUrl()));
            }
        });
        getAdvList();
    }

    private void getAdvList() {
        // The request returns ads of every type, and only ADV_TYPE_PAY_RESULT entries are kept.
        new DataManager().getAdvList().subscribe(new BaseApiResultConsumer<BaseResponse<List<AdvEntity>>>() {
            @Override
            protected void handleResult(BaseResponse<List<AdvEntity>> result) {
                List<AdvEntity> list = new ArrayList<>();
                if (result.getResultData() != null) {
                    for (AdvEntity entity : result.getResultData()) {
                        if (entity.getAdvType() == ADV_TYPE_PAY_RESULT) {
                            list.add(entity);
                        }
                    }
                }
                // An empty list is set when the response has no data, so the adapter never
                // receives null.
                mAdapter.setNewData(list);
            }
        }, new BaseApiErrorConsumer<Throwable>(this));
    }

    @OnClick({R.id.main_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.tv_finish:
                // 回到下单的入口页面，关掉中间的详情和确认订单
                Intent intent;
                // Came from GetWelfareActivity, so the app returns to that screen rather than the
                // main screen.
                if (fromPage == 2) {
                    intent = GetWelfareActivity.newIntent(this, false);
                    // CLEAR_TOP finishes the activities stacked above the existing
                    // GetWelfareActivity. SINGLE_TOP reuses that instance instead of creating a
                    // new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    // Any fromPage other than 2 starts MainActivity with no extra flags.
                    intent = MainActivity.newIntent(this);
                }
                startActivity(intent);
                // This result screen is closed after either destination has been started.
                finish();
                break;
        }
    }
}
