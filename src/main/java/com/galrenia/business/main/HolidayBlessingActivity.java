/*
 * Shows the holiday-greeting screen: a tab strip over a pager with one GreetingCardListFragment
 * per card type, plus a recipient row. onCreate sets the title and calls initTab. initTab builds
 * parallel title and type lists and gives each fragment its type through a "type" argument.
 * Tapping the recipient row opens RecipientDetailActivity with request code 100. A successful
 * result fills the public name and phone fields, which fragments can read, and shows them in
 * tvRecipient.
 */
package com.galrenia.business.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrenia.R;
import com.galrenia.base.BaseActivity;
import com.galrenia.business.fragment.GreetingCardListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 节日祝福：选择收件人，按类型浏览祝福贺卡
 */
public class HolidayBlessingActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.tv_recipient)
    TextView tvRecipient;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * 收件人，GreetingCardListFragment 打开贺卡详情时读取
     */
    public String name = "";
    /**
     * Stays "" until a recipient comes back in onActivityResult.
     */
    public String phone = "";

    private List<Fragment> mFragments;
    private List<String> mTitleList;
    private List<String> mTypeList;

    public static Intent newIntent(Context context) {
        return new Intent(context, HolidayBlessingActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_holiday_blessing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mainTitle is used right after this call, so the views must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        mainTitle.setText("节日祝福");
        initTab();
    }

    private void initTab() {
        // 贺卡类型，标题与类型按下标对应
        mTitleList = new ArrayList<>();
        mTypeList = new ArrayList<>();
        mTitleList.add("节日祝福");
        mTypeList.add("1");
        mTitleList.add("生日祝福");
        mTypeList.add("2");
        mTitleList.add("商务祝福");
        mTypeList.add("3");
        mFragments = new ArrayList<>();
        // Fragments are built in list order, so page i shows type mTypeList.get(i) under title
        // mTitleList.get(i). For example, page 1 gets type "2" and the birthday title.
        for (String type : mTypeList) {
            GreetingCardListFragment fragment = new GreetingCardListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // The limit equals the page count (3), so every page's fragment stays alive while the user
        // swipes between tabs.
        viewPager.setOffscreenPageLimit(mFragments.size());
        // getItem returns the prebuilt fragments rather than creating new ones, so each fragment
        // keeps the arguments set above.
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
        // The tabs take their labels from getPageTitle, which follows the same index order as the
        // fragments.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.main_back, R.id.rl_recipient})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.rl_recipient:
                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(RecipientDetailActivity.newIntent(this), 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, leaves the previous recipient unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            // An extra that is absent yields null here.
            name = data.getStringExtra("name");
            phone = data.getStringExtra("phone");
            tvRecipient.setText(name + "  " + phone);
        }
    }
}
