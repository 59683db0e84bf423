package com.galrenia.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrenia.R;
import com.galrenia.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a web page in the X5 web view under the given title. Started for a result (the H5
 * payment, request 102) it hands back the page's "result" parameter (-1 paid, 0 cancelled, 512
 * accepted) as the "result" extra with RESULT_OK, as soon as the page moves to an address that
 * carries it.
 */
public class X5WebActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.textView)
    TextView textView;

    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_x5_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitle.setText(getIntent().getStringExtra("title"));
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String result = uri.isHierarchical() ? uri.getQueryParameter("result") : null;
                // Only a caller waiting for a result gets it; other pages just follow the link.
                if (getCallingActivity() != null && result != null) {
                    setResult(RESULT_OK, new Intent().putExtra("result", result));
                    finish();
                    return true;
                }
                return false;
            }
        });
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.main_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
