/*
 * Binds one greeting-card row: the title, a cover image sized from the screen width, the message,
 * a contents line and one of three state labels. The contents line is built from the card's
 * voucher list when that list has entries, and otherwise from its goods name. The state label is
 * picked from the donate type first and the claim state second. Click handlers for the claim label
 * and the share icon are registered so the host receives those taps through the adapter's
 * child-click callback.
 */
package com.galrenia.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.entity.MyGreetingCardEntity;

import java.util.List;

public class MyGreetingCardAdapter extends BaseQuickAdapter<MyGreetingCardEntity, BaseViewHolder> {


    public MyGreetingCardAdapter(@Nullable List<MyGreetingCardEntity> data) {
        super(R.layout.recycler_item_my_greeting_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGreetingCardEntity item) {
        helper.setText(R.id.tv_card_title,item.getCardName());
        SimpleDraweeView ivCardIcon = helper.getView(R.id.iv_card_icon);
        // The cast requires the icon's parent to be a LinearLayout, and the height is changed on
        // the existing params object.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivCardIcon.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth();
        int px = ConvertUtils.dp2px(32);
        // The height is the screen width less 32dp; for example, a 1080px screen at density 3
        // gives 1080 − 96 = 984px.
        layoutParams.height = screenWidth - px;
        ivCardIcon.setImageURI(item.getCoverPicUrl());
        helper.setText(R.id.tv_card_detail,item.getMessage());
        List<MyGreetingCardEntity.UserGreetingCardVoucherListBean> userGreetingCardVoucherList = item.getUserGreetingCardVoucherList();
        // A null list and an empty list both fall through to the goods-name branch.
        if (userGreetingCardVoucherList != null&&userGreetingCardVoucherList.size()> 0){
            StringBuilder stringBuilder = new StringBuilder();
            for (MyGreetingCardEntity.UserGreetingCardVoucherListBean userGreetingCardVoucherListBean : userGreetingCardVoucherList) {
                stringBuilder.append(userGreetingCardVoucherListBean.getUvVoucherName());
                // A count of 1 or less is shown with no multiplier.
                if (userGreetingCardVoucherListBean.getVoucherCount() > 1){
                    stringBuilder.append("*").append(userGreetingCardVoucherListBean.getVoucherCount());
                }
                stringBuilder.append("、");
            }
            // The list is non-empty here, so at least one trailing separator exists to drop; for
            // example, A×1 and B×3 build "A、B*3、", which becomes "A、B*3".
            String substring = stringBuilder.substring(0, stringBuilder.length() - 1);
            helper.setText(R.id.tv_coupon_content,substring);
        }else if (!TextUtils.isEmpty(item.getGoodsName())){
            if (item.getGoodsCount()>0){
                helper.setText(R.id.tv_coupon_content,item.getGoodsName()+"*"+item.getGoodsCount());
            }else {
                helper.setText(R.id.tv_coupon_content,item.getGoodsName());
            }
        }else {
            helper.setText(R.id.tv_coupon_content,"");
        }
        // setGone shows the view on true and hides it on false. Donate type 2 wins regardless of
        // ugcState, and any ugcState other than 1 falls through to the received label.
        if (item.getDonateType() ==2){//用户赠送
            helper.setGone(R.id.tv_already_send,true);
            helper.setGone(R.id.tv_already_get,false);
            helper.setGone(R.id.tv_click_get,false);
        }else if (item.getUgcState() == 1){//待领取
            helper.setGone(R.id.tv_already_send,false);
            helper.setGone(R.id.tv_already_get,false);
            helper.setGone(R.id.tv_click_get,true);
        }else { //已领取
            helper.setGone(R.id.tv_already_send,false);
            helper.setGone(R.id.tv_already_get,true);
            helper.setGone(R.id.tv_click_get,false);
        }
        helper.addOnClickListener(R.id.tv_click_get);
        helper.addOnClickListener(R.id.iv_share);
    }


}
