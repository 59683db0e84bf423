/*
 * Binds nearby-store entries to rows showing logo, a name, sold count, address, price and
 * distance; the isStore flag picks whether the name column shows the store name or the goods name.
 * The flag is read inside convert, so changing it affects only rows bound afterward unless the
 * host refreshes the list.
 */
package com.galrenia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.entity.NearbyStoreEntity;

import java.util.List;

/**
 * @class describe 附近商家列表数据适配器
 */
public class MerchantNearbyAdapter extends BaseQuickAdapter<NearbyStoreEntity, BaseViewHolder> {

    /**
     * Defaults to true, so the store name is shown until setIsStore(false) is called.
     */
    private boolean isStore = true;

    public MerchantNearbyAdapter(@Nullable List<NearbyStoreEntity> data) {
        super(R.layout.recycler_item_merchant_nearby, data);
    }

    /**
     * @method name：setIsStore
     * @param： [isStore] true显示商家名称，false显示商品名称
     * @return void
     */
    public void setIsStore(boolean isStore) {
        this.isStore = isStore;
    }


    @Override
    protected void convert(BaseViewHolder helper, NearbyStoreEntity item) {

        //商家图标
        SimpleDraweeView ivPic = helper.getView(R.id.iv_pic);
        ivPic.setImageURI(item.getStoreLogoUrl());

        if (isStore) {
            //商家名称
            helper.setText(R.id.tv_name, item.getStoreName());
        } else {
            //商品名称
            helper.setText(R.id.tv_name, item.getGoodsName());
        }

        //交易数量
        helper.setText(R.id.tv_volume, "成交 " + item.getTotalSold());

        //商家详细地址
        helper.setText(R.id.tv_address, item.getDetailedAddress());

        //商品金额
        helper.setText(R.id.tv_price, "" + item.getPresentPrice() / 100);

        //商家距离
        helper.setText(R.id.tv_distance, item.getDistance() + "m");

    }
}
