/*
 * Shows one voucher passed in through the intent. newIntent stores the VoucherEntity under the key
 * "entity", and onCreate reads it back and fills the bound views. The voucher code is shown both
 * as text and as a QR bitmap 180dp square. A click on back finishes the screen, and a click on the
 * store area opens MoreStoreActivity with the voucher's uvId.
 */
package com.galrenia.business.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.base.BaseActivity;
import com.galrenia.business.main.MoreStoreActivity;
import com.galrenia.entity.VoucherEntity;
import com.galrenia.utils.TextUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 兑换券详情: the voucher's value, name, limit, validity and content, and its code as text and as
 * a QR image to show at the store; ll_store_info lists the stores that take it.
 */
public class VoucherDetailActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.iv_coupon_icon)
    SimpleDraweeView ivCouponIcon;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_coupon_limit)
    TextView tvCouponLimit;
    @BindView(R.id.tv_coupon_time)
    TextView tvCouponTime;
    @BindView(R.id.iv_coupon_code)
    ImageView ivCouponCode;
    @BindView(R.id.tv_coupon_code)
    TextView tvCouponCode;
    @BindView(R.id.tv_coupon_content)
    TextView tvCouponContent;

    private VoucherEntity entity;

    /**
     * The key "entity" must match the one read in onCreate, and since it is read with
     * getParcelableExtra the entity must travel as a Parcelable.
     */
    public static Intent newIntent(Context context, VoucherEntity entity) {
        Intent intent = new Intent(context, VoucherDetailActivity.class);
        intent.putExtra("entity", entity);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        // Null if the activity was started without the extra, in which case the following entity
        // calls throw.
        entity = getIntent().getParcelableExtra("entity");
        mainTitle.setText("兑换券详情");
        // Price and limit both pass through TextUtils.fen2yuan before display.
        tvCouponMoney.setText(TextUtils.fen2yuan(entity.getPrice()));
        ivCouponIcon.setImageURI(entity.getVoucherLogo());
        tvCouponName.setText(entity.getUvVoucherName());
        // Wraps the converted limit in fixed text, giving "满" + limit + "元可用".
        tvCouponLimit.setText("满" + TextUtils.fen2yuan(entity.getMoneyLimit()) + "元可用");
        tvCouponTime.setText("有效期：" + entity.getStartDate() + " 至 " + entity.getEndDate());
        tvCouponContent.setText(entity.getVoucherIntro());
        tvCouponCode.setText(entity.getVoucherCode());
        // dp2px makes the image 180dp wide at any screen density; if createQRCode returns null the
        // image view is simply left without a bitmap.
        ivCouponCode.setImageBitmap(createQRCode(entity.getVoucherCode(), ConvertUtils.dp2px(180)));
    }

    /**
     * The code drawn as a black-on-white QR image; null when there is no code to draw.
     */
    private Bitmap createQRCode(String content, int size) {
        try {
            // Requests a size by size matrix so each matrix cell maps to exactly one bitmap pixel.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            // Row-major layout: pixel (x, y) sits at index y * size + x, e.g. with size 540 the
            // point (2, 1) is index 542.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // ARGB_8888 holds the black and white ints from the array without loss.
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @OnClick({R.id.main_back, R.id.ll_store_info})
    public void onViewClicked(View view) {
        // The switch relies on the listener passing the clicked view, so the id picks the action.
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.ll_store_info:
                // The voucher's uvId tells the store list which voucher's stores to show.
                startActivity(MoreStoreActivity.newIntent(this, entity.getUvId()));
                break;
            default:
                break;
        }
    }
}
