/*
 * Binds advertisement entries to recycler_item_adv_pay_result rows, showing only the main title
 * and the picture; unlike the choiceness list it has no subtitle and uses the iv_adv image view.
 */
package com.galrenia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.entity.AdvEntity;

import java.util.List;

/**
 * @class describe 支付之后广告Adapter
 */

public class AdvPayResultAdapter extends BaseQuickAdapter<AdvEntity, BaseViewHolder> {


    public AdvPayResultAdapter(@Nullable List<AdvEntity> data) {
        super(R.layout.recycler_item_adv_pay_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvEntity item) {

        //广告标题
        helper.setText(R.id.tv_adv_title, item.getMainTitle());

        //图片地址
        SimpleDraweeView imageView = helper.getView(R.id.iv_adv);
        // Fresco loads the URL asynchronously into the recycled view, replacing whatever image it
        // showed before.
        imageView.setImageURI(item.getPicUrl());
    }

}
