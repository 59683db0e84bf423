/*
 * Shows welfare listings as tabs, with one page for each category. onCreate reads the isSelectGift
 * flag, sets the title and requests dictionary entries of type 8. On success or on failure,
 * initTab builds a fixed first entry plus any returned categories, creates a WelfareListFragment
 * for each entry with the category id and the flag as arguments, and feeds them to a ViewPager
 * that the TabLayout displays. setResultReturn is public so code holding this activity can finish
 * it with RESULT_OK and data.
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

import com.blankj.utilcode.util.SPUtils;
import com.galrenia.R;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.business.fragment.WelfareListFragment;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.DictionaryEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetWelfareActivity extends BaseActivity {
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private DataManager manager;
    /**
     * Tab entries, index-aligned with mFragments and with the tab titles.
     */
    private List<DictionaryEntity> mDictionaryList;
    private List<Fragment> mFragments;
    /**
     * Passed unchanged to every page as the isSelectGift argument.
     */
    private boolean isSelectGift;

    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_tablayout_recycler;
    }

    public static Intent newIntent(Context context, boolean isSelectGift) {
        Intent intent = new Intent(context, GetWelfareActivity.class);
        intent.putExtra("isSelectGift", isSelectGift);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSelectGift = getIntent().getBooleanExtra("isSelectGift", false);
        init();
    }

    private void init() {
        manager = new DataManager();
        mainTitle.setText("淘福利");
        getTitleList();
    }

    //获取标签
    private void getTitleList() {
        String userId = SPUtils.getInstance().getString("user_id");
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("type", "8");
        manager.getDataDictionaryList(param)
                .subscribe(new BaseApiResultConsumer<BaseResponse<List<DictionaryEntity>>>() {
                    @Override
                    protected void handleResult(BaseResponse<List<DictionaryEntity>> result) {
                        initTab(result.getResultData());
                    }
                }, new BaseApiErrorConsumer<Throwable>(this) {
                    @Override
                    protected void handleError(Throwable t, boolean isCompleted) {
                        // On error the tabs are still built, with only the fixed first entry, so
                        // the screen always has at least one page.
                        initTab(null);
                    }
                });
    }

    @OnClick(R.id.main_back)
    public void onViewClicked() {
        finish();
    }

    private void initTab(List<DictionaryEntity> list) {
        mDictionaryList = new ArrayList<>();
        // The fixed entry is always added first, so it always sits at position 0 ahead of the
        // server categories.
        mDictionaryList.add(new DictionaryEntity("", "全部福利"));
        if (list != null) {
            mDictionaryList.addAll(list);
        }
        initFragment();
        // The limit equals the page count, so every page stays alive; with four entries the limit
        // is 4.
        viewPager.setOffscreenPageLimit(mDictionaryList.size());
        // The adapter reads both lists by position; they have equal size because initFragment
        // makes exactly one fragment per entry.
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
                return mDictionaryList.get(position).getDictName();
            }
        });
        // This builds one tab for each adapter page, titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        for (DictionaryEntity entity : mDictionaryList) {
            WelfareListFragment fragment = new WelfareListFragment();
            Bundle bundle = new Bundle();
            // Each page receives its entry's dictionary id as the type argument.
            bundle.putString("type", entity.getDictId());
            bundle.putBoolean("isSelectGift", isSelectGift);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Passes data back to the caller with RESULT_OK and closes this screen.
     */
    public void setResultReturn(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }
}
