/*
 * Builds a three-tab contacts screen whose pages are one ConColleagueFragment and two
 * ConClientFragment instances told apart by a "type" argument of "1" or "2". init runs
 * initFragment before initTab, and that order matters because initTab sizes the pager and adapter
 * from mFragments. The page index recorded by the pager listener is shared with the add button's
 * click handler, which hides the button on the colleague tab and uses the current tab to pick the
 * screen to open.
 */
package com.galrenia.business.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galrenia.R;
import com.galrenia.base.BaseFragment;
import com.galrenia.business.contacts.AddClientFriendActivity;
import com.galrenia.business.contacts.SelectClientCompanyActivity;
import com.galrenia.business.fragment.ConClientFragment;
import com.galrenia.business.fragment.ConColleagueFragment;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_add_contact)
    TextView tvAddContact;
    private List<Fragment> mFragments;
    private List<String> mTitleList;
    /**
     * Index of the tab last reported by onPageSelected; it stays 0 until the first selection
     * event, since that callback does not fire for the initial page.
     */
    private int page;

    @Override
    protected void init(View view) {

        initFragment();
        initTab();
     }

    public ContactsFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    private void initTab() {

        mTitleList = new ArrayList<>();
        // Titles are matched to pages by position, so this order must stay aligned with the order
        // fragments are added in initFragment.
        mTitleList.add("同事");
        mTitleList.add("客户");
        mTitleList.add("好友");

        // With three pages and a limit of three, every page stays created while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                page = position;
                // Tab 0 holds colleagues, for which no add action is offered, so the button is
                // hidden but keeps its layout space.
                if (position == 0) {
                    tvAddContact.setVisibility(View.INVISIBLE);
                } else {
                    tvAddContact.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 1 (clients) opens the client company picker; any other value, in practice
                // tab 2 (friends), opens the add-friend screen.
                if (page == 1) {
                    startActivity(SelectClientCompanyActivity.newIntent(mContext));
                } else {
                    startActivity(AddClientFriendActivity.newIntent(mContext));
                }
             }
        });
    }

    private void initFragment() {

        mFragments = new ArrayList<>();
        // 同事
        ConColleagueFragment colleagueFragment = new ConColleagueFragment();
        mFragments.add(colleagueFragment);
        // 客户
        ConClientFragment conClientFragment = new ConClientFragment();
        Bundle clientArgs = new Bundle();
        // The client and friend tabs use the same fragment class and differ only in this argument:
        // "1" here and "2" below.
        clientArgs.putString("type", "1" );
        conClientFragment.setArguments(clientArgs);
        mFragments.add(conClientFragment);
        // 好友
        ConClientFragment conFriendFragment = new ConClientFragment();
        Bundle friendArgs = new Bundle();
        friendArgs.putString("type", "2" );
        conFriendFragment.setArguments(friendArgs);
        mFragments.add(conFriendFragment);
     }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
