/*
 * Lets the user pick a receive mode, store pickup ("501") or mail ("502"), and returns it to the
 * caller with setResult. For mail, it also returns the name, phone and address typed in the form.
 * The intent prefills the form and may limit which modes are offered. The address list comes from
 * DataManager. Tapping a saved address copies it into the form, and editing it also sets
 * editAddressId so the next save modifies that address instead of adding one. Each successful save
 * or delete clears the edit state where needed and reloads the list.
 */
package com.galrenia.business.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galrenia.R;
import com.galrenia.adapter.AddressManagerAdapter;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.entity.AddressEntity;
import com.galrenia.entity.BaseResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 领取方式：到店领取（501）或邮寄（502），邮寄时从收货地址中选择或新填
 */
public class ReceiveModeActivity extends BaseActivity {

    /**
     * These codes are compared with the limitReceiveMode list and returned as the "type" result.
     */
    private static final String MODE_STORE = "501";
    private static final String MODE_MAIL = "502";

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.iv_store_checked)
    ImageView ivStoreChecked;
    @BindView(R.id.ll_mail)
    LinearLayout llMail;
    @BindView(R.id.iv_mail_checked)
    ImageView ivMailChecked;
    @BindView(R.id.ll_mail_info)
    LinearLayout llMailInfo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_save_address)
    TextView tvSaveAddress;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private DataManager manager;
    private AddressManagerAdapter mAdapter;
    /**
     * null means no mode has been chosen, and confirming is refused until one is.
     */
    private String mode;
    /**
     * 正在编辑的地址Id，为空时保存为新地址
     */
    private String editAddressId;

    /**
     * limitReceiveMode is a comma-separated list of mode codes. An empty or null value allows both
     * modes.
     */
    public static Intent newIntent(Context context, String name, String phone, String address, String limitReceiveMode) {
        Intent intent = new Intent(context, ReceiveModeActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("address", address);
        intent.putExtra("limitReceiveMode", limitReceiveMode);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitle.setText("领取方式");
        manager = new DataManager();
        // The prefilled address later decides whether mail is preselected.
        etName.setText(getIntent().getStringExtra("name"));
        etPhone.setText(getIntent().getStringExtra("phone"));
        etAddress.setText(getIntent().getStringExtra("address"));

        // 只显示商品允许的领取方式，未限定时都可选
        String limit = getIntent().getStringExtra("limitReceiveMode");
        if (!TextUtils.isEmpty(limit)) {
            // split does not trim, so "501, 502" yields " 502" and hides the mail row. "501,502"
            // shows both rows.
            List<String> modes = Arrays.asList(limit.split(","));
            llStore.setVisibility(modes.contains(MODE_STORE) ? View.VISIBLE : View.GONE);
            llMail.setVisibility(modes.contains(MODE_MAIL) ? View.VISIBLE : View.GONE);
        }

        mAdapter = new AddressManagerAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setNestedScrollingEnabled(false);
        mAdapter.bindToRecyclerView(recycler);
        // Picking a saved address copies it into the form without entering edit mode, so saving
        // afterwards adds a new address.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddressEntity entity = mAdapter.getItem(position);
            showAddress(entity);
            setEditAddressId(null);
        });
        // tv_edit and tv_delete are child views inside each address row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddressEntity entity = mAdapter.getItem(position);
            if (view.getId() == R.id.tv_edit) {
                showAddress(entity);
                // Setting the id switches the save button to modify mode for this address.
                setEditAddressId(entity.getAddressId());
            } else if (view.getId() == R.id.tv_delete) {
                showAlertDialog(null, "确定删除该地址吗？", new String[]{"取消", "确定"}, (context, index) -> {
                    // Index 1 is the "确定" button. "取消" does nothing.
                    if (index == 1) {
                        deleteAddress(entity);
                    }
                });
            }
        });

        // 之前选过邮寄时直接回到邮寄
        if (!TextUtils.isEmpty(etAddress.getText()) && llMail.getVisibility() == View.VISIBLE) {
            // Mail is preselected only if an address was passed in and the mail row is not hidden
            // by the limit.
            setMode(MODE_MAIL);
        } else {
            // Otherwise nothing is checked and the mail form is hidden.
            setMode(null);
        }
        getAddressList();
    }

    /**
     * Both check icons and the mail form follow the single mode field. null unchecks both and
     * hides the form.
     */
    private void setMode(String mode) {
        this.mode = mode;
        ivStoreChecked.setImageResource(MODE_STORE.equals(mode) ? R.drawable.receive_mode_checked : R.drawable.receive_mode_unchecked);
        ivMailChecked.setImageResource(MODE_MAIL.equals(mode) ? R.drawable.receive_mode_checked : R.drawable.receive_mode_unchecked);
        llMailInfo.setVisibility(MODE_MAIL.equals(mode) ? View.VISIBLE : View.GONE);
    }

    private void setEditAddressId(String addressId) {
        editAddressId = addressId;
        // The button label tells the user whether saving will add or modify.
        tvSaveAddress.setText(TextUtils.isEmpty(addressId) ? "保存为新地址" : "保存修改");
    }

    private void showAddress(AddressEntity entity) {
        etName.setText(entity.getReceiverName());
        etPhone.setText(entity.getReceiverPhone());
        etAddress.setText(entity.getReceiverAddress());
    }

    /**
     * 收货人、手机号、地址都要填写
     */
    private boolean checkAddress() {
        // Fields are trimmed, so whitespace-only input counts as empty. The first empty field
        // stops the check with its own toast.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showShort("请输入收货人姓名");
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtils.showShort("请输入收货人手机号");
            return false;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            ToastUtils.showShort("请输入收货地址");
            return false;
        }
        return true;
    }

    private void getAddressList() {
        Map<String, Object> map = new HashMap<>();
        // The user id is read from SPUtils under "user_id".
        map.put("userId", SPUtils.getInstance().getString("user_id"));
        manager.getAddressList(map).subscribe(new BaseApiResultConsumer<BaseResponse<List<AddressEntity>>>() {
            @Override
            protected void handleResult(BaseResponse<List<AddressEntity>> result) {
                // The list is replaced with whatever the server returns.
                mAdapter.setNewData(result.getResultData());
            }
        }, new BaseApiErrorConsumer<Throwable>(this));
    }

    private void saveAddress() {
        if (!checkAddress()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getInstance().getString("user_id"));
        map.put("receiverName", etName.getText().toString().trim());
        map.put("receiverPhone", etPhone.getText().toString().trim());
        map.put("receiverAddress", etAddress.getText().toString().trim());
        // A non-empty editAddressId selects modifyAddress and adds addressId to the request.
        // Otherwise addAddress is used.
        boolean isModify = !TextUtils.isEmpty(editAddressId);
        if (isModify) {
            map.put("addressId", editAddressId);
        }
        showLoadingDialog("正在提交");
        (isModify ? manager.modifyAddress(map) : manager.addAddress(map)).subscribe(new BaseApiResultConsumer<BaseResponse>() {
            @Override
            protected void handleResult(BaseResponse result) {
                dismissLoadingDialog();
                ToastUtils.showShort("保存成功");
                // Leaves edit mode so a further save creates a new address.
                setEditAddressId(null);
                // Reloads so the list shows the saved change.
                getAddressList();
            }
        }, new BaseApiErrorConsumer<Throwable>(this) {
            @Override
            protected void handleError(Throwable throwable, boolean isCompleted) {
                // On error the loading dialog is closed, and the edit state is kept for a retry.
                dismissLoadingDialog();
            }
        });
    }

    private void deleteAddress(AddressEntity entity) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getInstance().getString("user_id"));
        map.put("addressId", entity.getAddressId());
        manager.deleteAddress(map).subscribe(new BaseApiResultConsumer<BaseResponse>() {
            @Override
            protected void handleResult(BaseResponse result) {
                ToastUtils.showShort("删除成功");
                // Deleting the address that is being edited leaves edit mode, so a later save does
                // not target the removed id.
                if (entity.getAddressId().equals(editAddressId)) {
                    setEditAddressId(null);
                }
                getAddressList();
            }
        }, new BaseApiErrorConsumer<Throwable>(this));
    }

    @OnClick({R.id.main_back, R.id.ll_store, R.id.ll_mail, R.id.tv_save_address, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.ll_store:
                setMode(MODE_STORE);
                break;
            case R.id.ll_mail:
                setMode(MODE_MAIL);
                break;
            case R.id.tv_save_address:
                saveAddress();
                break;
            case R.id.tv_confirm:
                // Blocks confirming before a mode is chosen.
                if (TextUtils.isEmpty(mode)) {
                    ToastUtils.showShort("请选择领取方式");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("type", mode);
                // The address fields are validated and returned only for mail. Store pickup
                // returns just the type.
                if (MODE_MAIL.equals(mode)) {
                    if (!checkAddress()) {
                        return;
                    }
                    data.putExtra("name", etName.getText().toString().trim());
                    data.putExtra("phone", etPhone.getText().toString().trim());
                    data.putExtra("address", etAddress.getText().toString().trim());
                }
                // The caller reads "type" and, for mail, "name", "phone" and "address" from this
                // result.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
