/*
 * Binds store entries to rows showing store name, address and a whole-meter distance in full-width
 * parentheses, and registers a call-phone area as a child click target for the host to handle.
 */
package com.galrenia.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrenia.R;
import com.galrenia.entity.StoreDtoBean;

import java.util.List;

/**
 * @class describe 门市地址
 */

public class MoreStoreAdapter extends BaseQuickAdapter<StoreDtoBean, BaseViewHolder> {


    public MoreStoreAdapter(@Nullable List<StoreDtoBean> data) {
        super(R.layout.recycler_item_more_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreDtoBean item) {

        //门店名称
        helper.setText(R.id.tv_station_name, item.getStoreName());

        //地址
        helper.setText(R.id.tv_station_address, item.getDetailedAddress());

        //距离，去掉小数部分
        String distance = item.getDistance();
        // A null distance gives index -1, skips trimming and then hides the view; "125.7" is cut
        // at the dot to "125" and shown as "（125m）", so the value is truncated rather than
        // rounded.
        int i = distance == null ? -1 : distance.indexOf(".");
        if (i != -1){
            distance = distance.substring(0, i);
        }
        if (!TextUtils.isEmpty(distance)){
            helper.setText(R.id.tv_distance, "（" + distance + "m）");
            helper.setGone(R.id.tv_distance, true);
        }else {
            helper.setGone(R.id.tv_distance, false);
        }

        //拨打电话按钮
        helper.addOnClickListener(R.id.ll_call_phone);


    }
}
