/*
 * Lists the employees of one department, passed in as a ColleagueEntity. With the select flag set,
 * tapping an employee returns that employee's name and phone with RESULT_OK and closes the screen.
 * Without the flag, taps do nothing.
 */
package com.galrenia.business.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenia.R;
import com.galrenia.adapter.DepartmentColleagueAdapter;
import com.galrenia.base.BaseActivity;
import com.galrenia.entity.ColleagueEntity;

/**
 * 部门同事列表
 */
public class ColleagueListActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private DepartmentColleagueAdapter mAdapter;
    /**
     * Read once in onCreate; decides whether tapping an item returns a result.
     */
    private boolean isSelectReceive;

    /**
     * @param entity 部门
     * @param select 为true时点击同事返回姓名和手机号
     */
    public static Intent newIntent(Context context, ColleagueEntity entity, boolean select) {
        Intent intent = new Intent(context, ColleagueListActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("select", select);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_colleague_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entity extra is required, because initView dereferences it at once.
        ColleagueEntity entity = getIntent().getParcelableExtra("entity");
        isSelectReceive = getIntent().getBooleanExtra("select", false);
        initView(entity);
    }

    private void initView(ColleagueEntity entity) {
        mainTitle.setText(entity.getDeptName());

        mAdapter = new DepartmentColleagueAdapter(entity.getCompanyEmployeeList());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is bound to the RecyclerView before setEmptyView is given a layout id, since
        // that call inflates into the bound view.
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.view_empty_data);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isSelectReceive) {
                    ColleagueEntity.CompanyEmployeeListBean item = mAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("name", item.getName());
                    intent.putExtra("phone", item.getPhone());
                    // Only name and phone are returned, under the extra keys name and phone.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.main_back)
    public void onViewClicked() {
        finish();
    }
}
