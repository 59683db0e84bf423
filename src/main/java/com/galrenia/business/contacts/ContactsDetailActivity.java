/*
 * Detail screen for one client or friend. Only the ucId of the passed ContactsEntity is used.
 * onCreate sends it with the stored user id through DataManager, and the returned entity fills the
 * text fields. The loading dialog is dismissed on both success and failure; on failure the fields
 * stay as the layout left them.
 */
package com.galrenia.business.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.galrenia.entity.ContactsEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户或好友详情
 */
public class ContactsDetailActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    private DataManager manager;

    public static Intent newIntent(Context context, ContactsEntity entity) {
        Intent intent = new Intent(context, ContactsDetailActivity.class);
        intent.putExtra("entity", entity);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitle.setText("联系人详情");
        manager = new DataManager();
        // The entity extra is required; without it the next line throws.
        ContactsEntity entity = getIntent().getParcelableExtra("entity");
        // The request starts in onCreate, so it runs again each time the activity is recreated,
        // for example after rotation.
        getData(entity.getUcId());
    }

    /**
     * 获取联系人详情
     */
    private void getData(String ucId) {
        showLoadingDialog("正在加载");
        Map<String, Object> map = new HashMap<>();
        // Reads the user id from SPUtils' default store under the key user_id, as the add-contact
        // form does.
        map.put("userId", SPUtils.getInstance().getString("user_id"));
        map.put("ucId", ucId);
        manager.getContactsDetail(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse<ContactsEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<ContactsEntity> response) {
                        dismissLoadingDialog();
                        ContactsEntity data = response.getResultData();
                        // A success without result data leaves the fields untouched.
                        if (data != null) {
                            setData(data);
                        }
                    }
                }, new BaseApiErrorConsumer<Throwable>(this) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        // Only the dialog is dealt with here, and the screen stays open.
                        dismissLoadingDialog();
                    }
                });
    }

    private void setData(ContactsEntity data) {
        // Values are shown as returned; a null value leaves that text view empty.
        tvName.setText(data.getContactsName());
        tvCompany.setText(data.getCompanyName());
        tvDepartment.setText(data.getContactsDept());
        tvPost.setText(data.getContactsPost());
        tvPhone.setText(data.getContactsPhone());
        tvEmail.setText(data.getContactsEmail());
        tvBirthday.setText(data.getContactsBirthday());
    }

    @OnClick(R.id.main_back)
    public void onViewClicked() {
        finish();
    }
}
