/*
 * Hosts four tabs, backed by HomeFragment, WelfareFragment, ContactsFragment and MineFragment, in
 * a pager. It also starts work whose results other screens read through static fields. onCreate
 * resets the shared ad lists, builds tabs and fragments, parses the bundled city.json on a worker
 * thread into UserInfoActivity's picker lists, starts periodic AMap location updates into
 * sLocation, and, if the user is logged in, fetches the user's counts. Tabs 2 and 3 are blocked
 * for logged-out users by sending the indicator back to the last allowed page. Counts are
 * refetched on each onRestart and announced with UpdateCountEvent, and a LogoutEvent returns to
 * the first tab.
 */
package com.galrenia.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.galrenia.R;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.business.fragment.main.ContactsFragment;
import com.galrenia.business.fragment.main.HomeFragment;
import com.galrenia.business.fragment.main.MineFragment;
import com.galrenia.business.fragment.main.WelfareFragment;
import com.galrenia.business.main.MyGreetingCardActivity;
import com.galrenia.business.mine.UserInfoActivity;
import com.galrenia.entity.AdvEntity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.China;
import com.galrenia.entity.UserEntity;
import com.galrenia.event.LogoutEvent;
import com.galrenia.event.UpdateCountEvent;
import com.galrenia.utils.StatusBarUtils;
import com.galrenia.utils.UserUtils;
import com.galrenia.widget.IndicatorFragmentAdapter;
import com.galrenia.widget.TabEntity;
import com.galrenia.widget.TabPageIndicator;
import com.galrenia.widget.ViewPagerCompat;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @BindView(R.id.vp_main)
    ViewPagerCompat mViewPage;
    @BindView(R.id.tab_indicator)
    TabPageIndicator mTabIndicator;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.imageView)
    ImageView imageView;
    private IndicatorFragmentAdapter mAdapter;
    private List<TabEntity> mTabs = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Last page the user was allowed onto. onPageSelected reverts to it when a logged-out user
     * lands on tab 2 or 3.
     */
    private int mCurrentPage = 0;

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForImageViewInFragment(this, null);
        SDKInitializer.initialize(getApplicationContext());
        // Registered here and unregistered in onDestroy, so the LogoutEvent subscriber receives
        // events only while this activity exists.
        EventBus.getDefault().register(this);
        initAdvList();
        // Tabs are built before fragments because initFragment hands mTabs to both the adapter and
        // the indicator.
        initTabEntity();
        initFragment();
        initOnThread();
        // Runs after initFragment because the location listener calls welfareFragment.getData, and
        // that field is assigned there.
        initLocation();
        getUserInfo();
    }

    private void initAdvList() {
        // Eight empty lists, one per ad type index starting at 0. sAdvList is static, so each new
        // MainActivity starts it afresh and its home tab fills new lists.
        sAdvList.clear();
        Collections.addAll(sAdvList, new ArrayList<AdvEntity>(), new ArrayList<AdvEntity>(),
                new ArrayList<AdvEntity>(), new ArrayList<AdvEntity>(), new ArrayList<AdvEntity>(),
                new ArrayList<AdvEntity>(), new ArrayList<AdvEntity>(), new ArrayList<AdvEntity>());
    }

    /**
     * List order is tab index order, which the login checks rely on: indices 2 and 3 are the third
     * and fourth entries. Each tab carries checked and unchecked icons and colors.
     */
    private void initTabEntity() {
        TabEntity tabEntity1 = new TabEntity("首页", R.drawable.tab_1_checked, R.drawable.tab_1
                , R.color.maintab_sel, R.color.maintab_unsel);
        TabEntity tabEntity2 = new TabEntity("福利", R.drawable.tab_2_checked, R.drawable.tab_2
                , R.color.maintab_sel, R.color.maintab_unsel);
        TabEntity tabEntity3 = new TabEntity("通讯", R.drawable.tab_3_checked, R.drawable.tab_3
                , R.color.maintab_sel, R.color.maintab_unsel);
        TabEntity tabEntity4 = new TabEntity("我的", R.drawable.tab_4_checked, R.drawable.tab_4
                , R.color.maintab_sel, R.color.maintab_unsel);
        mTabs.add(tabEntity1);
        mTabs.add(tabEntity2);
        mTabs.add(tabEntity3);
        mTabs.add(tabEntity4);
    }

    private void initFragment() {
        HomeFragment homeFragment = new HomeFragment();
        // Stored in a field so the location listener can ask it for data on the first fix.
        welfareFragment = new WelfareFragment();
        ContactsFragment contactsFragment = new ContactsFragment();
        MineFragment mineFragment = new MineFragment();
        mFragments.add(homeFragment);
        mFragments.add(welfareFragment);
        mFragments.add(contactsFragment);
        mFragments.add(mineFragment);
        mAdapter = new IndicatorFragmentAdapter(getSupportFragmentManager(), mTabs, mTabIndicator, mFragments);
        mViewPage.setAdapter(mAdapter);
        mViewPage.setCurrentItem(mCurrentPage);
        // The limit equals the fragment count, so every tab's fragment stays alive when the user
        // switches away.
        mViewPage.setOffscreenPageLimit(mFragments.size());
        mTabIndicator.setViewPager(mViewPage);
        mTabIndicator.setTabObjects(mTabs);
        mTabIndicator.notifyDataSetChanged();
        // When a logged-out user reselects tab 2 or 3, this shows the login dialog and returns
        // true. Every other case returns false.
        mTabIndicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
            @Override
            public boolean onTabReselected(int position) {
                if (!UserUtils.isAlreadyLogin() && (position == 2 || position == 3)) {
                    UserUtils.showLoginDialog(MainActivity.this);
                    return true;
                }
                return false;
            }
        });
        // The listener is set on the indicator, which receives the pager's page changes after
        // setViewPager.
        mTabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                //拦截未登录事件
                if (!UserUtils.isAlreadyLogin() && (position == 2 || position == 3)) {
                    UserUtils.showLoginDialog(MainActivity.this);
                    // Snaps back to the last allowed tab. For example, from tab 1, selecting tab 3
                    // while logged out shows the dialog and sets the indicator back to tab 1, and
                    // mCurrentPage stays 1.
                    mTabIndicator.setCurrentItem(mCurrentPage);
                } else {
                    mCurrentPage = position;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Latest successful fix, shared statically. It is null until the first fix arrives, and that
     * null state is how the listener detects the first fix.
     */
    public static AMapLocation sLocation;
    public AMapLocationClient mLocationClient = null;
    /**
     * Only fixes with error code 0 are used; null or failed fixes keep the previous location.
     * sLocation is set before the welfareFragment.getData(true) call, so that load happens only
     * once, on the first good fix. Later fixes just replace sLocation.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                //可在其中解析amapLocation获取相应内容。
                if (aMapLocation.getErrorCode() == 0) {
                    if (sLocation == null) {
                        sLocation = aMapLocation;
                        welfareFragment.getData(true);
                    }
                    sLocation = aMapLocation;
                }
            }
        }
    };

    /**
     * Requests high-accuracy fixes every 5000 ms without an address lookup. Calling stop before
     * start resets any session already running on the client.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(5000);
        mLocationOption.setNeedAddress(false);
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(mAMapLocationListener);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    private WelfareFragment welfareFragment;

    /**
     * Runs only when logged in, and requests the user's record by the stored user_id. If the
     * server's greeting card count exceeds the count saved by the previous fetch, the rlCard
     * banner is shown. For example, saved 2 and server 3 shows it, while server 2 does not. A
     * missing saved count reads as 0, so any card shows the banner on the first fetch. The three
     * counts are then saved, and UpdateCountEvent tells subscribers to reread them.
     */
    private void getUserInfo() {
        if (UserUtils.isAlreadyLogin()) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", SPUtils.getInstance().getString("user_id"));
            new DataManager().getUserInfo(params)
                    .subscribe(new BaseApiResultConsumer<BaseResponse<UserEntity>>() {
                        @Override
                        protected void handleResult(BaseResponse<UserEntity> resultDataBaseResponse) {
                            UserEntity userEntity = resultDataBaseResponse.getResultData();
                            if(userEntity.getGreetingCardCount() > SPUtils.getInstance().getInt("greetingCardCount",0)){
                                rlCard.setVisibility(View.VISIBLE);
                            }
                            SPUtils.getInstance().put("voucherCount",userEntity.getVoucherCount());
                            SPUtils.getInstance().put("greetingCardCount",userEntity.getGreetingCardCount());
                            SPUtils.getInstance().put("bankCardCount",userEntity.getBankCardCount());
                            EventBus.getDefault().post(new UpdateCountEvent());
                        }
                    }, new BaseApiErrorConsumer(this));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getUserInfo();
    }

    /**
     * The banner hides on either click, and clicking the image also opens the greeting card list.
     * The banner only reappears when a later fetch finds more cards than the count saved now.
     */
    @OnClick({R.id.rl_card, R.id.imageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_card:
                rlCard.setVisibility(View.GONE);
                break;
            case R.id.imageView:
                startActivity(MyGreetingCardActivity.newIntent(MainActivity.this));
                rlCard.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the location client created in initLocation, which stops further fixes from
        // reaching the listener.
        mLocationClient.onDestroy();
    }

    /**
     * Delivered on the main thread. Switching to tab 0 leaves a logged-out user on a tab that
     * needs no login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent event) {
        mTabIndicator.setCurrentItem(0);
    }

    /**
     * Reads the whole asset as GBK text, parses it with Gson into China, and flattens it into
     * three parallel lists: province names, city names per province, and street names per city per
     * province. A city without streets gets a single "". For example, a province with city A
     * (streets x, y) and city B (no streets) yields cities [A, B] and streets [[x, y], [""],
     * [""]], where the last [""] is the trailing entry. The work runs off the main thread.
     */
    private void initOnThread() {
        new Thread(new Runnable() {
            public void run() {
                //后台线程解析省市区数据
                String cityJson;
                try {
                    InputStream in = getResources().getAssets().open("city.json");
                    int length = in.available();
                    byte[] buffer = new byte[length];
                    in.read(buffer);
                    in.close();
                    cityJson = new String(buffer, "GBK");
                    Gson gson = new Gson();
                    China china = gson.fromJson(cityJson, China.class);
                    // Built in local lists and published once below, so the picker never reads a
                    // half-built list and a recreated activity adds no duplicate regions.
                    ArrayList<String> provinceList = new ArrayList<>();
                    ArrayList<ArrayList<String>> cityLists = new ArrayList<>();
                    ArrayList<ArrayList<ArrayList<String>>> streetLists = new ArrayList<>();
                    for (China.Province province : china.citylist) {
                        String provName = province.p;
                        ArrayList<China.Province.Area> cityList = province.c;
                        provinceList.add(provName);
                        ArrayList<ArrayList<String>> cityStreetList = new ArrayList<>();
                        ArrayList<String> areaList = new ArrayList<>();
                        if (cityList != null) {
                            for (China.Province.Area city : cityList) {
                                String cityName = city.n;
                                areaList.add(cityName);
                                ArrayList<China.Province.Area.Street> streetList = city.a;
                                ArrayList<String> streetNames = new ArrayList<>();
                                if (streetList != null) {
                                    for (China.Province.Area.Street street : streetList) {
                                        String streetName = street.s;
                                        streetNames.add(streetName);
                                    }
                                    cityStreetList.add(streetNames);
                                } else {
                                    streetNames.add("");
                                    cityStreetList.add(streetNames);
                                }
                            }
                        } else {
                            // With no cities, areaList gets a single "", so options2Items keeps one
                            // entry per province.
                            areaList.add("");
                        }
                        cityLists.add(areaList);
                        streetLists.add(cityStreetList);
                        // This extra "" entry is added to cityStreetList after that list is
                        // already stored in streetLists, so it also appears in options3Items as
                        // a trailing element.
                        ArrayList<String> streetNames = new ArrayList<>();
                        streetNames.add("");
                        cityStreetList.add(streetNames);
                    }
                    // Locking options1Items and checking that it is empty lets only the first
                    // completed parse fill the lists. A later thread finds the list non-empty and
                    // drops its own results.
                    synchronized (UserInfoActivity.options1Items) {
                        if (UserInfoActivity.options1Items.isEmpty()) {
                            UserInfoActivity.options3Items.addAll(streetLists);
                            UserInfoActivity.options2Items.addAll(cityLists);
                            UserInfoActivity.options1Items.addAll(provinceList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Time of the last back press that showed the exit toast, starting at 0.
     */
    private long mExitTime;

    /**
     * Two presses within 2000 ms exit. For example, a press at t=10000 stores that time and
     * toasts. A second press at t=11500 is 1500 ms later, so it finishes and exits the process; a
     * second press at t=12500 would toast again and restart the window.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mExitTime < 2000) {
            finish();
            System.exit(0);
        } else {
            mExitTime = currentTime;
            ToastUtils.showShort("再按一次退出程序");
        }
    }

    //广告地址 下标对应类型 从 0 开始
    public static List<List<AdvEntity>> sAdvList = new ArrayList<>();
}
