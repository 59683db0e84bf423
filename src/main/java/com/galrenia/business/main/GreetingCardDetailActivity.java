/*
 * Shows one greeting card and its recipient, lets the user pick a gift on another screen and
 * choose a giving date, then passes both on to order confirmation. The card, name and phone arrive
 * in the launch intent. The gift comes back through onActivityResult under request code 100. The
 * date lives in mGivingTime, which getGivingTime formats for both the label and the order. Sending
 * requires a recipient phone and a chosen gift.
 */
package com.galrenia.business.main;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.base.BaseActivity;
import com.galrenia.entity.GreetingCardEntity;
import com.galrenia.entity.WelfareEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 贺卡详情：贺卡、祝福语、收件人，选择礼物和赠送时间后确认订单
 */
public class GreetingCardDetailActivity extends BaseActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.iv_card)
    SimpleDraweeView ivCard;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_recipient)
    TextView tvRecipient;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_giving_time)
    TextView tvGivingTime;

    private GreetingCardEntity entity;
    private String name;
    private String phone;
    private WelfareEntity mGift;  // 选择的礼物
    /**
     * Starts at the current moment. The picker changes only year, month and day, and the formatted
     * string ignores the time of day.
     */
    private Calendar mGivingTime = Calendar.getInstance();  // 赠送时间，默认今天

    /**
     * The extra keys used here must match the ones read in onCreate.
     */
    public static Intent newIntent(Context context, GreetingCardEntity entity, String name, String phone) {
        Intent intent = new Intent(context, GreetingCardDetailActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_greeting_card_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitle.setText("贺卡详情");
        entity = getIntent().getParcelableExtra("entity");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        // The return is needed: the lines below dereference entity, and finish only schedules the
        // close without stopping this method.
        if (entity == null) {
            ToastUtils.showShort("数据获取失败");
            finish();
            return;
        }
        ivCard.setImageURI(entity.getCoverPicUrl());
        tvCardName.setText(entity.getCardName());
        tvMessage.setText(entity.getMessage());
        // The recipient label keeps its layout text unless a phone was passed.
        if (!TextUtils.isEmpty(phone)) {
            tvRecipient.setText(name + "  " + phone);
        }
        tvGivingTime.setText(getGivingTime());
    }

    private String getGivingTime() {
        // MM prints the 0-based Calendar month plus one, so month index 0 shows as 01 and day 5 as
        // 05.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(mGivingTime.getTime());
    }

    @OnClick({R.id.main_back, R.id.rl_gift, R.id.rl_giving_time, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            // Request code 100 must equal the one checked in onActivityResult, or the chosen gift
            // is ignored.
            case R.id.rl_gift:
                // 从淘福利中选择礼物
                startActivityForResult(GetWelfareActivity.newIntent(this, true), 100);
                break;
            case R.id.rl_giving_time:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based like Calendar.MONTH, so the value passes
                        // through unchanged.
                        mGivingTime.set(year, month, dayOfMonth);
                        tvGivingTime.setText(getGivingTime());
                    }
                }, mGivingTime.get(Calendar.YEAR), mGivingTime.get(Calendar.MONTH), mGivingTime.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_send:
                // phone is assigned only from the launch intent, so if the screen was started
                // without one, this check fails on every tap.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请选择收件人");
                    return;
                }
                if (mGift == null) {
                    ToastUtils.showShort("请选择礼物");
                    return;
                }
                // The giving date is passed as the formatted string, not as the Calendar.
                startActivity(ConfirmOrderActivity.newIntent(this, mGift, 3, entity.getGcId(), phone, getGivingTime()));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves any earlier gift choice in place.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            WelfareEntity gift = data.getParcelableExtra("entity");
            if (gift != null) {
                mGift = gift;
                tvGift.setText(gift.getGoodsName());
            }
        }
    }
}
