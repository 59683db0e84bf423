/*
 * Binds one selectable coupon row: a selection mark, the amount and spending threshold formatted
 * with the project's TextUtils.fen2yuan, the coupon name, a validity line and the logo.
 */
package com.galrenia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.entity.SelectCouponEntity;
import com.galrenia.utils.TextUtils;

import java.util.List;

public class SelectCouponAdapter extends BaseQuickAdapter<SelectCouponEntity, BaseViewHolder> {


    public SelectCouponAdapter(@Nullable List<SelectCouponEntity> data) {
        super(R.layout.recycler_item_select_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCouponEntity item) {
        // setVisible hides with INVISIBLE, so the mark keeps its space and the row does not shift
        // when selection toggles.
        if (item.isSelected()) {
            helper.setVisible(R.id.iv_coupon_selected,true);
        }else {
            helper.setVisible(R.id.iv_coupon_selected,false);
        }
        helper.setText(R.id.tv_coupon_money,TextUtils.fen2yuan(item.getMoney()));
        helper.setText(R.id.tv_coupon_title,item.getName());
        helper.setText(R.id.tv_coupon_limit,"满"+TextUtils.fen2yuan(item.getLimit())+"元可用");

        String time = item.getTime();
        // A null or empty time shows a fixed single-use label; otherwise the time follows a fixed
        // prefix.
        if (android.text.TextUtils.isEmpty(time)) {
            helper.setText(R.id.tv_coupon_time,"本次有效");
        }else {
            helper.setText(R.id.tv_coupon_time,"有效期至："+time);
        }
        SimpleDraweeView sdv_couponIcon = helper.getView(R.id.iv_coupon_icon);
        sdv_couponIcon.setImageURI(item.getLogo());
    }
}
