/*
 * Binds news messages to rows with creation time, title and content, plus an optional picture
 * loaded through Glide with center cropping. The picture view is removed when the URL is empty,
 * and a RequestListener also removes it when loading fails; helper is final so that the anonymous
 * listener can capture it.
 */
package com.galrenia.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrenia.R;
import com.galrenia.entity.NewsEntity;

import java.util.List;

/**
 * @class 消息列表数据适配器
 */

public class MessageListAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {


    public MessageListAdapter(@Nullable List<NewsEntity> data) {
        super(R.layout.recycler_item_message, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewsEntity item) {

        //消息创建时间
        helper.setText(R.id.tv_time, item.getGmtCreate());

        //消息标题
        helper.setText(R.id.tv_title, item.getNewsTitle());

        //消息内容
        helper.setText(R.id.tv_content, item.getNewsContent());

        if (TextUtils.isEmpty(item.getNewsPicUrl())) {
            helper.setGone(R.id.iv_message, false);
        } else {
            // The view is made visible before loading because a recycled row may have been hidden
            // by an earlier empty URL or a failed load.
            helper.setGone(R.id.iv_message, true);
            //消息图片，加载失败时隐藏
            Glide.with(mContext).load(item.getNewsPicUrl()).centerCrop()
                    .listener(new RequestListener<String, GlideDrawable>() {

                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide still run its own failure handling on the
                            // target after the view is hidden.
                            helper.setGone(R.id.iv_message, false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on the ImageView
                            // as usual.
                            return false;
                        }

                    })
                    .into((ImageView) helper.getView(R.id.iv_message));
        }


    }
}
