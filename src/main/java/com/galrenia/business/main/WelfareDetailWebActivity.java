/*
 * Shows a product page from a URL in the com.tencent.smtt WebView, with one action button below it
 * whose meaning depends on isSelectGift. In gift-select mode the label changes and the entity is
 * returned to the caller. Otherwise a logged-in user goes on to ConfirmOrderActivity with the
 * entity and fromPage passed through. Every option is read from the intent in onCreate and stays
 * fixed for the screen's lifetime.
 */
package com.galrenia.business.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrenia.R;
import com.galrenia.base.BaseActivity;
import com.galrenia.entity.WelfareEntity;
import com.galrenia.utils.UserUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 福利详情：商品页面 + 购买
 */
public class WelfareDetailWebActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * Passed through unchanged, either back to the caller or on to the order screen.
     */
    private WelfareEntity entity;
    private boolean isSelectGift;
    /**
     * Defaults to 1 when the extra is absent and is only forwarded to ConfirmOrderActivity.
     */
    private int fromPage;

    /**
     * In select-gift mode the buy action hands the entity back under "entity" with RESULT_OK
     * instead of opening the order.
     */
    public static Intent newIntent(Context context, String title, String url, WelfareEntity entity, boolean isSelectGift, int fromPage) {
        Intent intent = new Intent(context, WelfareDetailWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("entity", entity);
        intent.putExtra("isSelectGift", isSelectGift);
        intent.putExtra("fromPage", fromPage);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_detail_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entity = getIntent().getParcelableExtra("entity");
        isSelectGift = getIntent().getBooleanExtra("isSelectGift", false);
        fromPage = getIntent().getIntExtra("fromPage", 1);
        mainTitle.setText(getIntent().getStringExtra("title"));
        if (isSelectGift) {
            tvBuy.setText("选为礼品");
        }
        WebSettings settings = webview.getSettings();
        // JavaScript and DOM storage are enabled so script-driven pages can run and use local
        // storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick({R.id.main_back, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.tv_buy:
                // The gift branch comes first, so no login check applies when a gift is being
                // chosen.
                if (isSelectGift) {
                    //选择礼品，返回给调用者
                    Intent data = new Intent();
                    data.putExtra("entity", entity);
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
                // Buying needs a login; if isAlreadyLogin returns false, the click ends without
                // opening the order screen.
                if (!UserUtils.isAlreadyLogin(this)) {
                    break;
                }
                startActivity(ConfirmOrderActivity.newIntent(this, entity, fromPage));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity finishes tearing down; the view must not be
        // used after this call.
        webview.destroy();
        super.onDestroy();
    }
}
