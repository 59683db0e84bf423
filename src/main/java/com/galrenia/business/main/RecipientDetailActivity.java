/*
 * Shows three tabs of contacts (colleagues, clients and friends), each a fragment started in
 * select mode, and hands a chosen name and phone back to the caller. onCreate builds the fragment
 * list before the tabs, because initTab reads mFragments for the page limit and the adapter.
 * selectContact is public and is the way out with a result: it sets RESULT_OK with "name" and
 * "phone" extras and finishes.
 */
package com.galrenia.business.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrenia.R;
import com.galrenia.base.BaseActivity;
import com.galrenia.business.fragment.ConClientFragment;
import com.galrenia.business.fragment.ConColleagueFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收件人：同事、客户、好友（选择模式），选中后把姓名和电话交回调用方
 */
public class RecipientDetailActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Same order as mTitleList. The pager maps one position to both lists, so they must stay the
     * same length.
     */
    private List<Fragment> mFragments;
    private List<String> mTitleList;

    public static Intent newIntent(Context context) {
        return new Intent(context, RecipientDetailActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_tablayout_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitle.setText("选择收件人");
        initFragment();
        initTab();
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        // 同事
        ConColleagueFragment colleagueFragment = new ConColleagueFragment();
        Bundle colleagueArgs = new Bundle();
        // The flag is stored as the string "true", not a boolean, so it can only be read back with
        // getString.
        colleagueArgs.putString("select", "true");
        colleagueFragment.setArguments(colleagueArgs);
        mFragments.add(colleagueFragment);
        // 客户
        ConClientFragment clientFragment = new ConClientFragment();
        Bundle clientArgs = new Bundle();
        // The client and friend bundles differ only in "type": "1" here and "2" below; both use
        // ConClientFragment.
        clientArgs.putString("type", "1");
        clientArgs.putString("select", "true");
        clientFragment.setArguments(clientArgs);
        mFragments.add(clientFragment);
        // 好友
        ConClientFragment friendFragment = new ConClientFragment();
        Bundle friendArgs = new Bundle();
        friendArgs.putString("type", "2");
        friendArgs.putString("select", "true");
        friendFragment.setArguments(friendArgs);
        mFragments.add(friendFragment);
    }

    private void initTab() {
        mTitleList = new ArrayList<>();
        mTitleList.add("同事");
        mTitleList.add("客户");
        mTitleList.add("好友");
        // The limit equals the page count, 3, so every fragment stays created while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(mFragments.size());
        // Page titles come from mTitleList by the same position as the fragments, so tab labels
        // follow the fragment order.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });
        // Builds the tabs from the adapter's page titles and keeps tab taps and swipes in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 选中收件人，返回姓名和电话
     */
    public void selectContact(String name, String phone) {
        // The result extras are plain strings under "name" and "phone"; a caller reading other
        // keys gets null.
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.main_back)
    public void onViewClicked() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED.
        finish();
    }
}
