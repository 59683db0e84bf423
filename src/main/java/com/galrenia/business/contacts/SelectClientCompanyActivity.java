/*
 * First step of adding a client: pick one of the known client companies or type a new name. Either
 * way, toAddClient opens AddClientFriendActivity in client mode with request 100. When that
 * returns RESULT_OK this screen closes too, so both steps leave together. Backing out of the form
 * returns here.
 */
package com.galrenia.business.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrenia.R;
import com.galrenia.base.BaseActivity;
import com.galrenia.business.fragment.ConClientFragment;

import java.util.ArrayList;

/**
 * 添加客户第一步：从已有客户公司中选择，或输入新的公司名称
 */
public class SelectClientCompanyActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    public static Intent newIntent(Context context) {
        return new Intent(context, SelectClientCompanyActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_client_company;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitle.setText("选择公司");

        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.recycler_item_select_company, new ArrayList<>(ConClientFragment.sCompanyHeaderList)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_company_name, item);
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast is needed because the listener receives a raw adapter.
                toAddClient((String) adapter.getItem(position));
            }
        });
    }

    private void toAddClient(String companyName) {
        // 添加成功后这一页也关闭
        startActivityForResult(AddClientFriendActivity.newIntent(this, companyName), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a form closed without saving, leave this screen open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * One handler serves back and next, told apart by view id.
     */
    @OnClick({R.id.main_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.tv_next:
                // The name is trimmed before the check, so spaces alone count as no name. A typed
                // name is not compared with the list.
                String companyName = etCompanyName.getText().toString().trim();
                if (TextUtils.isEmpty(companyName)) {
                    toastMessage("请输入或选择公司名称");
                    return;
                }
                toAddClient(companyName);
                break;
        }
    }
}
