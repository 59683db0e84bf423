/*
 * Binds one order row: the goods icon, name and order time, the paid amount prefixed with a minus
 * sign, and an optional date label. The amount is formatted through the project's
 * TextUtils.fen2yuan, while the emptiness check uses Android's TextUtils, which is why that class
 * is written with its full name.
 */
package com.galrenia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.entity.MyOrderEntity;
import com.galrenia.utils.TextUtils;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderEntity, BaseViewHolder> {


    public MyOrderAdapter(@Nullable List<MyOrderEntity> data) {
        super(R.layout.recycer_item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity item) {
        SimpleDraweeView sdv_orderIcon = helper.getView(R.id.iv_order_icon);
        sdv_orderIcon.setImageURI(item.getGoodsLogoUrl());
        helper.setText(R.id.tv_order_name,item.getGoodsName());
        helper.setText(R.id.tv_order_time,item.getOrderTime());
        helper.setText(R.id.tv_money,"-"+TextUtils.fen2yuan(Long.valueOf(item.getPayAmt())));
        String date = item.getDate();
        // The date label is shown only for a non-null, non-empty date; otherwise it is removed
        // from layout with GONE.
        if (android.text.TextUtils.isEmpty(date)) {
            helper.setGone(R.id.tv_date,false);
        }else {
            helper.setGone(R.id.tv_date,true);
            helper.setText(R.id.tv_date,date);
        }

    }
}
