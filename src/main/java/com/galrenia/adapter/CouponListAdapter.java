/*
 * Multi-type coupon list in which the item type each UserCouponListBean reports picks the layout:
 * 0 for a usable coupon, 1 for an unusable one and -1 for a load-more end footer. convert fills
 * price, title, usage limit and end date. For status 1 it loads the coupon logo through a Fresco
 * request carrying the shared grayscale postprocessor; other statuses load the logo directly. Item
 * type and status come from separate getters, so the chosen layout and the gray filter depend on
 * them independently.
 */
package com.galrenia.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.galrenia.R;
import com.galrenia.entity.UserCouponListBean;
import com.galrenia.utils.TextUtils;

import java.util.List;

/**
 * @class describe 优惠券列表Adapter
 */

public class CouponListAdapter extends BaseMultiItemQuickAdapter<UserCouponListBean, BaseViewHolder> {

    /**
     * This postprocessor turns the icon grayscale using luma weights
     * 0.3/0.59/0.11 and forces full opacity. For example, pure red (255,0,0) gives gray 76.
     */
    Postprocessor grayPostprocessor = new BasePostprocessor() {
        @Override
        public void process(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // All pixels are copied into one row-major int array of width*height ARGB values,
            // edited in place, and written back with a single setPixels call, which avoids
            // per-pixel getPixel and setPixel calls.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int index = y * width + x;
                    int pix = pixels[index];
                    int r = (pix & 0xff0000) >> 16;
                    int g = (pix & 0x00ff00) >> 8;
                    int b = pix & 0x0000ff;
                    int gray = (int) (r * 0.3 + g * 0.59 + b * 0.11);
                    pixels[index] = 0xff << 24 | (gray << 16) | (gray << 8) | gray;
                }
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        @Override
        public String getName() {
            return "redMeshPostprocessor";
        }
    };

    public CouponListAdapter(@Nullable List<UserCouponListBean> data) {
        super(data);
        // The first argument is the value a bean's item type must return to get this layout; -1
        // maps to the end-of-list footer layout.
        addItemType(0, R.layout.recycler_item_coupon);
        addItemType(1, R.layout.recycler_item_coupon_unable);
        addItemType(-1, R.layout.load_more_end_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCouponListBean item) {

        // Rows with status -1 return before any field is set, so none of the coupon views are
        // touched for them.
        if (item.getStatus() == -1){
            return;
        }
        //优惠券价格
        helper.setText(R.id.tv_coupon_money, TextUtils.fen2yuan(item.getCouponPrice()));

        //优惠券标题
        helper.setText(R.id.tv_coupon_title, item.getUcCouponName());

        //优惠使用条件
        helper.setText(R.id.tv_coupon_limit, "满" + TextUtils.fen2yuan(Long.valueOf(item.getMoneyLimit())) + "元可用");

        //优惠券有效期日期
        helper.setText(R.id.tv_coupon_time, item.getEndDate());
        SimpleDraweeView ivCouponIcon = helper.getView(R.id.iv_coupon_icon);
        // Status 1 coupons get a custom controller whose request carries grayPostprocessor, so the
        // logo is drawn in gray; a controller is built because setImageURI alone cannot attach a
        // postprocessor.
        if (item.getStatus() == 1) {
            //优惠券Icon, 使用灰色滤镜
            ImageRequest request =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(item.getCouponLogo()))
                            .setPostprocessor(grayPostprocessor)
                            .build();
            PipelineDraweeController draweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            // Because rows are recycled, the else branch must reset the view with setImageURI,
            // which installs a new controller; otherwise a row that was gray before would keep its
            // gray image.
            ivCouponIcon.setController(draweeController);
        } else {
            //优惠券Icon
            ivCouponIcon.setImageURI(item.getCouponLogo());
        }


    }

}
