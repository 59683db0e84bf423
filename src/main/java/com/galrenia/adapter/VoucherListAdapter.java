/*
 * Binds voucher rows that use three layouts registered by item type: a normal voucher, an unable
 * voucher and an end-of-list view. The entity's status drives binding. Status -1 binds nothing,
 * status 1 loads the logo through a Fresco request whose postprocessor turns it grey, and any
 * other status loads the logo directly.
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
import com.galrenia.entity.VoucherEntity;
import com.galrenia.utils.TextUtils;

import java.util.List;

public class VoucherListAdapter extends BaseMultiItemQuickAdapter<VoucherEntity, BaseViewHolder> {

    public VoucherListAdapter(@Nullable List<VoucherEntity> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout from the entity's getItemType value, matched
        // against these registered keys.
        addItemType(0,R.layout.recycler_item_voucher);
        addItemType(1,R.layout.recycler_item_voucher_unable);
        addItemType(-1,R.layout.load_more_end_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherEntity item) {
        // Status -1 returns before any view lookup, so the end view is inflated but never touched.
        if (item.getStatus() == -1) {
            return;
        }
        helper.setText(R.id.tv_coupon_money,TextUtils.fen2yuan(item.getPrice()));
        helper.setText(R.id.tv_coupon_title,item.getUvVoucherName());
        helper.setText(R.id.tv_coupon_limit,"满"+TextUtils.fen2yuan(item.getMoneyLimit())+"元可用");
        helper.setText(R.id.tv_coupon_time,item.getEndDate());
        SimpleDraweeView sdv_couponIcon = helper.getView(R.id.iv_coupon_icon);
        if (item.getStatus() == 1){
            // A full ImageRequest is built because a postprocessor can only be attached through
            // the request, not through setImageURI.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(item.getVoucherLogo()))
                    .setPostprocessor(grayPostprocessor)
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            sdv_couponIcon.setController(controller);
        }else {
            sdv_couponIcon.setImageURI(item.getVoucherLogo());
        }
    }
    /**
     * Instance initializers run before the constructor body, so this field is set before any
     * convert call, and one instance is shared by every row of the adapter.
     */
    Postprocessor grayPostprocessor=new BasePostprocessor(){
        @Override
        public void process(Bitmap bitmap) {

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Holds one int per pixel; the whole bitmap is read in one call and written back in
            // one call after the loop.
            int[] pix = new int[width * height];
            bitmap.getPixels(pix, 0, width, 0, 0, width, height);
            //遍历所有像素，转为灰度
            for (int y = 0; y < height; y++) {
                for( int x = 0; x < width; x++) {
                    int index = y * width + x;
                    int r = (pix[index] >> 16) & 0xff;
                    int g = (pix[index] >> 8) & 0xff;
                    int b = pix[index] & 0xff;
                    // Weighted sum 0.3R + 0.59G + 0.11B; for example, r=200, g=100, b=50 gives 60
                    // + 59 + 5.5 = 124.5, truncated to 124.
                    int iResult=(int)(r*0.3+g*0.59+b*0.11);
                    // Alpha is forced to 255, so any transparency in the logo is lost.
                    int iAlpha = 0xFF << 24;
                    int iRed = iResult << 16;
                    int iGreen = iResult << 8;
                    // Puts the same value into red, green and blue, so 124 becomes 0xFF7C7C7C.
                    pix[index] = iAlpha | iRed | iGreen | iResult;
                }
            }
            //写回像素
            bitmap.setPixels(pix, 0, width, 0, 0, width, height);
        }
        @Override
        public String getName() {
            return "redMeshPostprocessor";
        }
    };
}
