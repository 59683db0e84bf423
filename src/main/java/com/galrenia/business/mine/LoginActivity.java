/*
 * Signs a user in with a phone number and a one-time SMS code. Clicks on the bound views are
 * dispatched by id to one of three actions: closing the screen, asking the server to text a code,
 * or submitting phone and code. Both requests go through a DataManager created in onCreate and
 * show a loading dialog first. The success consumer and the error consumer each dismiss that
 * dialog. A successful login stores the returned user and closes the screen.
 */
package com.galrenia.business.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrenia.R;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.UserEntity;
import com.galrenia.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：手机号 + 短信验证码
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;

    /**
     * Set in onCreate; both request methods use it.
     */
    private DataManager manager;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new DataManager();
    }

    /**
     * One handler serves three views; an id outside these cases does nothing.
     */
    @OnClick({R.id.main_back, R.id.tv_get_code, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.tv_get_code:
                sendVerifyCode();
                break;
            case R.id.tv_login:
                toLogin();
                break;
        }
    }

    private void sendVerifyCode() {
        // Only emptiness is checked after trimming, so any non-blank text is sent as the phone. A
        // blank field shows a prompt and sends nothing.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toastMessage("请输入手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        showLoadingDialog("发送中...");
        manager.sendVerifyCode(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse>() {
                    @Override
                    protected void handleResult(BaseResponse result) {
                        dismissLoadingDialog();
                        toastMessage("验证码已发送");
                    }
                }, new BaseApiErrorConsumer<Throwable>(this) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        // Only the dialog is closed here; the text fields keep their input, so the
                        // user can try again.
                        dismissLoadingDialog();
                    }
                });
    }

    private void toLogin() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Phone is checked before code, so with both fields blank only the phone prompt appears.
        if (TextUtils.isEmpty(phone)) {
            toastMessage("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toastMessage("请输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        showLoadingDialog("登录中...");
        manager.toLogin(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse<UserEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<UserEntity> result) {
                        dismissLoadingDialog();
                        // Stores the user and posts UpdateUserInfoEvent, so the tabs redraw.
                        UserUtils.login(result.getResultData());
                        toastMessage("登录成功");
                        // Closing returns to whichever screen opened the login.
                        finish();
                    }
                }, new BaseApiErrorConsumer<Throwable>(this) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        dismissLoadingDialog();
                    }
                });
    }
}
