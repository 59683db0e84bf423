/*
 * Lists coupons passed in by the caller and lets the user select at most one. On confirm it
 * returns the list with its selection flags, the summed amount, and the chosen ids split by coupon
 * type. The selection is stored on the entities themselves, so the item click handler and the
 * confirm branch share state only through mList.
 */
package com.galrenia.business.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrenia.R;
import com.galrenia.adapter.SelectCouponAdapter;
import com.galrenia.base.BaseActivity;
import com.galrenia.entity.SelectCouponEntity;

import java.util.ArrayList;

/**
 * 选择优惠券：最多选一张，返回抵扣金额（分）和所用优惠券Id
 */
public class SelectCouponActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Read from the intent and changed in place by item clicks; it is never null after onCreate.
     */
    private ArrayList<SelectCouponEntity> mList;
    private SelectCouponAdapter mAdapter;

    public static Intent newIntent(Context context, ArrayList<SelectCouponEntity> list) {
        Intent intent = new Intent(context, SelectCouponActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitle.setText("选择优惠券");
        mList = getIntent().getParcelableArrayListExtra("list");
        // A missing extra leaves an empty list, so confirm then returns money 0 and two empty id
        // strings.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mAdapter = new SelectCouponAdapter(mList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 点已选中的取消选择，点其他的换成这一张
            SelectCouponEntity item = mList.get(position);
            // The new state is read before every flag is cleared. Tapping the selected coupon
            // gives false, which clears it. Tapping another gives true, which moves the selection
            // to that coupon.
            boolean selected = !item.isSelected();
            for (SelectCouponEntity entity : mList) {
                entity.setSelected(false);
            }
            item.setSelected(selected);
            // A full refresh is needed because the previously selected row changes as well.
            mAdapter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.main_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.tv_confirm:
                // money is the sum of the selected coupons' money strings; one selected coupon
                // with "500" gives 500. Integer.parseInt throws on a money value that is null or
                // not an integer.
                int money = 0;
                StringBuilder userCoupon = new StringBuilder();
                StringBuilder givenCoupon = new StringBuilder();
                for (SelectCouponEntity entity : mList) {
                    if (!entity.isSelected()) {
                        continue;
                    }
                    money += Integer.parseInt(entity.getMoney());
                    // type 1 用户优惠券，type 2 赠予优惠券
                    StringBuilder ids = entity.getType() == 1 ? userCoupon : givenCoupon;
                    // A comma goes only between ids, so ids 3 then 7 would give "3,7". With one
                    // selection allowed, each string holds at most one id.
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(entity.getId());
                }
                Intent data = new Intent();
                // The whole list goes back, selection flags included, alongside the derived amount
                // and id strings.
                data.putParcelableArrayListExtra("list", mList);
                data.putExtra("money", money);
                data.putExtra("userCoupon", userCoupon.toString());
                data.putExtra("givenCoupon", givenCoupon.toString());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
