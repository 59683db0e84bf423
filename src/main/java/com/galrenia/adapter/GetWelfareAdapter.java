/*
 * Binds welfare activity entries to rows that show cover image, name, sold count, list price,
 * activity price and pay mode, then distance and address taken from the entry's store list. Both
 * prices go through the project's TextUtils.fen2yuan, while the empty check on the distance uses
 * Android's TextUtils, written with its full package name because the imported TextUtils is the
 * project class.
 */
package com.galrenia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.entity.StoreDtoBean;
import com.galrenia.entity.WelfareEntity;
import com.galrenia.utils.AddressUtils;
import com.galrenia.utils.TextUtils;

import java.util.List;

/**
 * @class describe 领取福利列表Adapter
 */

public class GetWelfareAdapter extends BaseQuickAdapter<WelfareEntity, BaseViewHolder> {


    public GetWelfareAdapter(@Nullable List<WelfareEntity> data) {
        super(R.layout.recycler_item_get_welfare, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareEntity item) {

        //活动封面图片
        SimpleDraweeView ivPic = helper.getView(R.id.iv_pic);
        ivPic.setImageURI(item.getGoodsLogoUrl());

        //活动名称
        helper.setText(R.id.tv_name, item.getGoodsName());

        //活动已销售数量
        helper.setText(R.id.tv_volume, "已售" + item.getTotalSold());

        //门市价
        helper.setText(R.id.tv_desc, "门市价：" + TextUtils.fen2yuan(item.getPresentPrice()));

        //活动售价
        helper.setText(R.id.tv_price, TextUtils.fen2yuan(item.getActivityPrice()));

        //活动支付方式
        helper.setText(R.id.tv_pay_way, item.getActivityMode());

        //商店集合
        List<StoreDtoBean> storeList = item.getStoreDtoList();
        // Only the first store is used for distance and address; with no stores, both are
        // cleared so a recycled row shows none of the old row's.
        if (null != storeList && storeList.size() > 0) {

            //活动距离,距离
            StoreDtoBean storeDtoBean = storeList.get(0);
            // distanceConvert turns the store's distance into display text; an empty or null
            // result hides the distance view with INVISIBLE, which keeps its space, rather than
            // removing it.
            String m = AddressUtils.distanceConvert(storeDtoBean.getDistance());
            if (android.text.TextUtils.isEmpty(m)){
                helper.setVisible(R.id.tv_distance, false);
            }else {
                // Visibility is set back to true on each bind because a recycled row may have
                // hidden it.
                helper.setVisible(R.id.tv_distance, true);
                helper.setText(R.id.tv_distance, m);
            }

            //活动地点
            helper.setText(R.id.tv_address, storeDtoBean.getDetailedAddress());
        } else {
            helper.setVisible(R.id.tv_distance, false);
            helper.setText(R.id.tv_address, "");
        }
    }
}
