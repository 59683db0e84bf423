/*
 * Form screen that adds a contact. The optional companyName extra chooses the mode, in onCreate
 * and again in save: absent or empty means a friend, anything else means a client of that company.
 * save checks name and phone, then sends all fields through DataManager while a loading dialog
 * shows. On success it returns RESULT_OK and closes; on failure the form stays open.
 */
package com.galrenia.business.contacts;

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
import com.galrenia.R;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.entity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加好友，或带着公司名称添加客户
 */
public class AddClientFriendActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_department)
    EditText etDepartment;
    @BindView(R.id.et_post)
    EditText etPost;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_birthday)
    EditText etBirthday;

    private DataManager manager;
    /**
     * 客户所在公司，为空时添加的是好友
     */
    private String companyName;

    /**
     * 添加好友
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AddClientFriendActivity.class);
    }

    /**
     * 添加客户
     */
    public static Intent newIntent(Context context, String companyName) {
        Intent intent = new Intent(context, AddClientFriendActivity.class);
        intent.putExtra("companyName", companyName);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_client_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new DataManager();
        companyName = getIntent().getStringExtra("companyName");
        // TextUtils.isEmpty treats a missing extra and an empty one alike.
        if (TextUtils.isEmpty(companyName)) {
            mainTitle.setText("添加好友");
            // Friend mode hides the company row, because no company is sent.
            tvCompany.setVisibility(View.GONE);
        } else {
            mainTitle.setText("添加客户");
            tvCompany.setText(companyName);
        }
    }

    private void save() {
        // Inputs are trimmed, so a name or phone of only spaces is rejected below.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toastMessage("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            toastMessage("请输入手机号");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The user id is read from SPUtils' default store under the key user_id.
        map.put("userId", SPUtils.getInstance().getString("user_id"));
        // 1为客户，2为好友
        if (TextUtils.isEmpty(companyName)) {
            map.put("contactsType", "2");
        } else {
            map.put("contactsType", "1");
            // companyName is sent only for clients.
            map.put("companyName", companyName);
        }
        map.put("contactsName", name);
        map.put("contactsPhone", phone);
        // Optional fields are sent even when empty, as trimmed strings.
        map.put("contactsDept", etDepartment.getText().toString().trim());
        map.put("contactsPost", etPost.getText().toString().trim());
        map.put("contactsEmail", etEmail.getText().toString().trim());
        map.put("contactsBirthday", etBirthday.getText().toString().trim());

        // Each of the two handlers below dismisses this dialog.
        showLoadingDialog("正在保存");
        manager.addFriendOrClient(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse>() {
                    @Override
                    protected void handleResult(BaseResponse response) {
                        dismissLoadingDialog();
                        toastMessage("添加成功");
                        // 回到通讯录时列表在onStart中重新加载
                        setResult(RESULT_OK);
                        // Finishing with RESULT_OK lets a caller such as
                        // SelectClientCompanyActivity close as well.
                        finish();
                    }
                }, new BaseApiErrorConsumer<Throwable>(this) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        // Only the dialog is dealt with here, so the form keeps its input and the
                        // user can try again.
                        dismissLoadingDialog();
                    }
                });
    }

    @OnClick({R.id.main_back, R.id.tv_save})
    public void onViewClicked(View view) {
        // One handler serves both buttons, told apart by view id.
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }
}
