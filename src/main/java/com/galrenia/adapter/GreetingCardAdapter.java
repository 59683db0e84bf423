/*
 * Binds greeting card entries to recycler_item_greeting_card rows, with the card name as the
 * title, its message as the description and the cover picture loaded into a Fresco view.
 */
package com.galrenia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.entity.GreetingCardEntity;

import java.util.List;

/**
 * @class describe 贺卡adapter
 */

public class GreetingCardAdapter extends BaseQuickAdapter<GreetingCardEntity, BaseViewHolder> {


    public GreetingCardAdapter(@Nullable List<GreetingCardEntity> data) {
        super(R.layout.recycler_item_greeting_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GreetingCardEntity item) {

        //贺卡名称
        helper.setText(R.id.tv_title, item.getCardName());

        //描述
        helper.setText(R.id.tv_desc, item.getMessage());

        //贺卡图片
        SimpleDraweeView imageView = helper.getView(R.id.imageView);
        // Fresco loads the cover URL asynchronously, replacing the image of any earlier card bound
        // to this recycled view.
        imageView.setImageURI(item.getCoverPicUrl());
    }


}
