/*
 * Binds each address entry to a recycler_item_address_manager row, showing receiver name, phone
 * and address, and registers the delete and edit views as child-click targets, so the host's child
 * click listener handles those actions rather than this adapter.
 */
package com.galrenia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrenia.R;
import com.galrenia.entity.AddressEntity;

import java.util.List;

/**
 * @class describe 地址管理Adapter
 */
public class AddressManagerAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    public AddressManagerAdapter(@Nullable List<AddressEntity> data) {
        super(R.layout.recycler_item_address_manager, data);
    }

    /**
     * Runs for every bound row, including recycled ones, and sets every field each time so no
     * stale text remains.
     */
    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        //收货人
        helper.setText(R.id.tv_consignee_name, item.getReceiverName());
        //收货人手机号码
        helper.setText(R.id.tv_consignee_mobile, item.getReceiverPhone());
        //收货人详细地址
        helper.setText(R.id.tv_consignee_address, item.getReceiverAddress());
        //删除收货地址
        helper.addOnClickListener(R.id.tv_delete);
        //编辑收货地址
        helper.addOnClickListener(R.id.tv_edit);

    }
}
