/*
 * Collects a join request from four text fields and posts it through DataManager. A tap on submit
 * checks the three required fields in order and stops at the first empty one with a single toast.
 * It then hides the keyboard, shows a loading dialog and sends the request. The dialog is
 * dismissed on both success and error, but only success closes the screen, so after a failure the
 * form stays filled for another try.
 */
package com.galrenia.business.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galrenia.R;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.entity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业入驻: a company asks to join through saveCompanyPutIn. Company name, contact and contact
 * phone are required; the address may stay empty.
 */
public class RecruitmentActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;

    /**
     * Created in onCreate and used only by submit.
     */
    private DataManager manager;

    public static Intent newIntent(Context context) {
        return new Intent(context, RecruitmentActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruitment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitle.setText("企业入驻");
        manager = new DataManager();
    }

    @OnClick({R.id.main_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Both back and submit arrive here through the binding, so the branch is chosen by the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Values are trimmed before the checks, so input of only spaces counts as empty; for
        // example "  " fails the company name check.
        String companyName = etCompanyName.getText().toString().trim();
        String contactName = etContactName.getText().toString().trim();
        String contactPhone = etContactPhone.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showShort("请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showShort("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            ToastUtils.showShort("请输入联系电话");
            return;
        }
        hideSoftKeyboard();
        showLoadingDialog("正在提交");
        Map<String, Object> params = new HashMap<>();
        // SPUtils getString returns an empty string when nothing is stored under "user_id", so the
        // request is still sent in that case.
        params.put("userId", SPUtils.getInstance().getString("user_id"));
        params.put("companyName", companyName);
        params.put("contactName", contactName);
        params.put("contactPhone", contactPhone);
        // The address is optional and is sent trimmed even when empty, rather than being left out
        // of the map.
        params.put("companyAddress", etCompanyAddress.getText().toString().trim());
        manager.saveCompanyPutIn(params).subscribe(new BaseApiResultConsumer<BaseResponse>() {
            @Override
            protected void handleResult(BaseResponse response) {
                // The dialog is closed before finish so it is not left on a window that is going
                // away.
                dismissLoadingDialog();
                ToastUtils.showShort("提交成功，我们会尽快与您联系");
                finish();
            }
        }, new BaseApiErrorConsumer<Throwable>(this) {
            @Override
            protected void handleError(Throwable throwable, boolean isCompleted) {
                // Only the dialog is closed; the screen and the typed values stay so the user can
                // submit again.
                dismissLoadingDialog();
            }
        });
    }
}
