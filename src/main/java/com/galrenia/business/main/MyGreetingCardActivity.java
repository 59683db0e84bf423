/*
 * Shows the user's own greeting cards as three tabs, one MyGreetingCardFragment per card type.
 * onCreate sets the title and calls initTab. initTab pairs each title with a type by index and
 * passes the type to its fragment as the "type" argument. The back button finishes the activity.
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
import com.galrenia.business.fragment.MyGreetingCardFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的贺卡，按贺卡类型分页显示；MyGreetingCardFragment 借它分享
 */
public class MyGreetingCardActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> mFragments;
    private List<String> mTitleList;
    private List<String> mTypeList;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyGreetingCardActivity.class);
    }

    @Override
    public int getLayoutId() {
        // The layout must provide main_title, tab_layout and view_pager, because the binding class
        // requires all three.
        return R.layout.layout_simple_tablayout_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitle.setText("我的贺卡");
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
        // One fragment per type, in the same order as mTitleList. The type reaches the fragment
        // only through its arguments bundle.
        for (String type : mTypeList) {
            MyGreetingCardFragment fragment = new MyGreetingCardFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // With three pages and a limit of 3, no page's fragment is torn down while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(mFragments.size());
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
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The handler takes no View argument because only the back button is bound to it.
     */
    @OnClick(R.id.main_back)
    public void onViewClicked() {
        finish();
    }
}
