/*
 * Binds advertisement entries to recycler_item_adv_recommend rows that show only the picture,
 * loaded through Fresco from the entry's picture URL; no text or click targets are set here.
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
 * @class describe 推荐广告图片Adapter
 */

public class AdvPicAdapter extends BaseQuickAdapter<AdvEntity, BaseViewHolder> {


    public AdvPicAdapter(@Nullable List<AdvEntity> data) {
        // The layout must contain a SimpleDraweeView with id imageView, because convert reads that
        // view as this type.
        super(R.layout.recycler_item_adv_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvEntity item) {

        //图片地址
        SimpleDraweeView imageView = helper.getView(R.id.imageView);
        imageView.setImageURI(item.getPicUrl());
    }

}
