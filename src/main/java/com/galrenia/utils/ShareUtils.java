/*
 * Opens a share panel for a web link with a title, a description and a thumbnail loaded from
 * imageUrl, limited to the three SHARE_MEDIA targets listed; shareListener receives the outcome.
 */
package com.galrenia.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @功能描述： 分享工具标准
 */

public class ShareUtils {

    public static void showWeb(Activity activity, String webUrl, String title, String description, String imageUrl, UMShareListener shareListener) {
        UMWeb web = new UMWeb(webUrl);        //web为要分享的连接
        web.setTitle(title);//标题
        web.setThumb(new UMImage(activity, imageUrl));  //缩略图
        web.setDescription(description);//描述
        // open() only shows the picker, and sharing begins after the user taps a target.
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }
}
