/*
 * Splash screen that reads the is_first flag from shared preferences. After three seconds on a
 * main-thread Handler, it opens GuideActivity on first run or MainActivity otherwise, then
 * finishes so back does not return to it.
 */
package com.galrenia.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.blankj.utilcode.util.SPUtils;
import com.galrenia.R;
import com.galrenia.base.BaseActivity;
import com.galrenia.utils.StatusBarUtils;

public class LaunchActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }
    private boolean isFirst;
    private Handler mHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForImageViewInFragment(this,null);
        // Defaults to true when the key is absent, so a fresh install sees the guide.
        // GuideActivity sets the flag to false.
        isFirst = SPUtils.getInstance().getBoolean("is_first",true);
        mHandler = new Handler();
        // The delayed task is removed in onDestroy, so leaving the splash early starts nothing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isFirst){
                    startActivity(new Intent(LaunchActivity.this,GuideActivity.class));
                }else {
                    startActivity(new Intent(LaunchActivity.this,MainActivity.class));
                }
                finish();
            }
        },3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }
}
