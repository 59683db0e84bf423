/*
 * Shows a four-page swipeable intro with a row of dot indicators. On the last page it shows a
 * button that marks the intro as seen and opens MainActivity. onCreate builds the dots before the
 * pager, because the page-change listener indexes the dot array by page position; both assume four
 * pages. MyPagerAdapter serves a fixed list of image views, and MyOnPageChangeListener re-marks
 * the dots and toggles the button on each page change. The button writes is_first=false to shared
 * preferences, and LaunchActivity reads that flag to skip this screen on later launches.
 */
package com.galrenia.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galrenia.R;
import com.galrenia.base.BaseActivity;
import com.galrenia.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 开机引导页
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }
    /**
     * Holds one dot per guide page. Its length must equal the four pages built in initViewPage,
     * since onPageSelected uses the page position directly as the index.
     */
    private ImageView[] mIndicator_imgs = new ImageView[4];
    private List<View> mListViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForImageViewInFragment(this,null);
        initIndicator();
        initViewPage();
    }

    /**
     * Adds four 8dp dots to llIndicator with 10dp left, top and bottom margins and a 7dp right
     * margin. For example, at a density of 2.0, 8dp becomes 16px. Only dot 0 starts checked,
     * matching page 0, which is shown first.
     */
    private void initIndicator() {
        for (int i = 0; i < 4; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConvertUtils.dp2px(8)
                    , ConvertUtils.dp2px(8));
            params.setMargins(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10)
                    , ConvertUtils.dp2px(7), ConvertUtils.dp2px(10));
            imageView.setLayoutParams(params);
            mIndicator_imgs[i] = imageView;
            if (i == 0) {
                mIndicator_imgs[i].setImageResource(R.drawable.guide_checked);
            } else {
                mIndicator_imgs[i].setImageResource(R.drawable.guide_unchecked);
            }
            llIndicator.addView(mIndicator_imgs[i]);
        }
    }

    /**
     * Builds four center-cropped images, guide_1 to guide_4. List order is page order, so the last
     * index, 3, is the page where the enter button appears.
     */
    private void initViewPage() {
        mListViews = new ArrayList<>();
        ImageView view1 = new ImageView(this);
        view1.setImageResource(R.drawable.guide_1);
        view1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mListViews.add(view1);
        ImageView view2 = new ImageView(this);
        view2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view2.setImageResource(R.drawable.guide_2);
        mListViews.add(view2);
        ImageView view3 = new ImageView(this);
        view3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view3.setImageResource(R.drawable.guide_3);
        mListViews.add(view3);
        ImageView view4 = new ImageView(this);
        view4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view4.setImageResource(R.drawable.guide_4);
        mListViews.add(view4);
        viewPager.setAdapter(new MyPagerAdapter(mListViews));
        viewPager.setCurrentItem(0);
        // An offscreen limit equal to the page count keeps all four pages attached once they are
        // created.
        viewPager.setOffscreenPageLimit(mListViews.size());
        // The listener is added after setCurrentItem(0), so the starting dot state comes from
        // initIndicator and not from a page-selected callback.
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }
    /**
     * Clears every dot and checks the one at the selected position. The button is visible only on
     * the last page: with four pages, position 3 shows it and positions 0 to 2 set it INVISIBLE,
     * which keeps its layout space.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            for (ImageView imageView : mIndicator_imgs) {
                imageView.setImageResource(R.drawable.guide_unchecked);
            }
            mIndicator_imgs[position].setImageResource(R.drawable.guide_checked);
            if (position == mListViews.size() - 1) {
                ivBtn.setVisibility(View.VISIBLE);
            } else {
                ivBtn.setVisibility(View.INVISIBLE);
            }
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
    /**
     * Serves pre-built views. instantiateItem attaches the view at the given position to the pager
     * and returns that same view as the page key, which is why isViewFromObject is a plain
     * identity check.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;
        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position));
            return mListViews.get(position);
        }
        @Override
        public int getCount() {
            return mListViews.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    /**
     * Marks the guide as seen, so LaunchActivity goes straight to MainActivity next time. It then
     * finishes, so pressing back from MainActivity does not return here.
     */
    @OnClick(R.id.iv_btn)
    public void onClick() {
        SPUtils.getInstance().put("is_first",false);
        startActivity(new Intent(GuideActivity.this,MainActivity.class));
        finish();
    }
}
