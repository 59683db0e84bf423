/*
 * Binds advertisement entries to recycler_item_adv_choiceness rows, loading the picture URL into a
 * Fresco SimpleDraweeView and setting the main title and subtitle text.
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
 * @class describe 精选广告Adapter
 */

public class AdvChoicenessAdapter extends BaseQuickAdapter<AdvEntity, BaseViewHolder> {


    public AdvChoicenessAdapter(@Nullable List<AdvEntity> data) {
        super(R.layout.recycler_item_adv_choiceness, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvEntity item) {

        //图片地址
        SimpleDraweeView imageView = helper.getView(R.id.imageView);
        // setImageURI with a String parses it into a Uri and starts an asynchronous Fresco load;
        // because the view is reused, each bind replaces the previous row's image.
        imageView.setImageURI(item.getPicUrl());
        //广告标题
        helper.setText(R.id.tv_adv_title, item.getMainTitle());
        //广告副标题
        helper.setText(R.id.tv_adv_sec_title, item.getSubtitle());
    }

}
