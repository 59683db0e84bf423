/*
 * Adapter for a client-friends list with sticky section headers, built on RecyclerViewAdapter over
 * StickyHeadEntity wrappers. View type 1 marks a header row that shows a company name from the
 * wrapper; every other type is a contact row that reads the wrapped ContactsEntity and shows
 * avatar, name and a birthday countdown. getItemLayoutId and bindData must agree on the same
 * view-type numbers.
 */
package com.galrenia.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.entity.ContactsEntity;
import com.galrenia.entity.StickyHeadEntity;
import com.galrenia.utils.BirthdayUtils;

import java.util.List;

/**
 * 客户好友的可悬浮列表的适配器
 */
public class ContactsClientFriendAdapter extends RecyclerViewAdapter<ContactsEntity, StickyHeadEntity<ContactsEntity>> {

    private Context context;

    public ContactsClientFriendAdapter(Context context, List<StickyHeadEntity<ContactsEntity>> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, int viewType, StickyHeadEntity<ContactsEntity> item) {

        //viewType为1表示头部
        if (viewType == 1) {
            //公司名称
            holder.setText(R.id.tv_company_name, item.getStickyHeadName());
        } else {

            ContactsEntity entity = item.getData();

            //头像URL
            SimpleDraweeView iv_avator = holder.getView(R.id.iv_avator);
            iv_avator.setImageURI(entity.getContactsAvatar());
            //用户姓名
            holder.setText(R.id.tv_user_name, entity.getContactsName());
            //生日
            long spanByNow = BirthdayUtils.getSpanByNow(entity.getContactsBirthday());
            // A span of 0 means today; 1 to 31 gives a countdown, such as "距离生日还有5天" for 5;
            // anything else, including negative values or 32 and above, clears the text so a
            // recycled row shows nothing.
            if (spanByNow == 0) {
                holder.setText(R.id.tv_birthday, "今天生日");
            } else if (spanByNow > 0 && spanByNow < 32) {
                holder.setText(R.id.tv_birthday, "距离生日还有" + spanByNow + "天");
            } else {
                holder.setText(R.id.tv_birthday, "");
            }
        }

    }

    @Override
    public int getItemLayoutId(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.recycler_item_header_client;
        }
        return R.layout.recycler_item_client;
    }
}
