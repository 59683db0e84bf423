/*
 * Binds one employee per row: name, post name, and a birthday countdown from
 * BirthdayUtils.getSpanByNow, using the same rule of 0 for today, 1 to 31 for a countdown and
 * anything else for blank as the client-friend list.
 */
package com.galrenia.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrenia.R;
import com.galrenia.entity.ColleagueEntity;
import com.galrenia.utils.BirthdayUtils;

import java.util.List;

/**
 * @class 部门同事的adapter
 */
public class DepartmentColleagueAdapter extends BaseQuickAdapter<ColleagueEntity.CompanyEmployeeListBean, BaseViewHolder> {

    public DepartmentColleagueAdapter(@Nullable List<ColleagueEntity.CompanyEmployeeListBean> data) {
        super(R.layout.recycler_item_department_colleague, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColleagueEntity.CompanyEmployeeListBean item) {

        //员工姓名
        helper.setText(R.id.tv_name, item.getName());
        //员工职业
        String postName = item.getPostName();
        // setGone(id, false) sets the view to GONE, so an empty or null post removes the
        // profession view from the layout, and a non-empty post makes it VISIBLE again on recycled
        // rows.
        if (TextUtils.isEmpty(postName)){
            helper.setGone(R.id.tv_profession, false);
        }else {
            helper.setGone(R.id.tv_profession, true);
            helper.setText(R.id.tv_profession, postName);
        }
        //生日
        long spanByNow = BirthdayUtils.getSpanByNow(item.getBirthday());
        if (spanByNow == 0) {
            helper.setText(R.id.tv_birthday_distance, "今天生日");
        } else if (spanByNow > 0 && spanByNow < 32) {
            helper.setText(R.id.tv_birthday_distance, "距离生日还有" + spanByNow + "天");
        } else {
            // The text is cleared for spans outside 0 to 31 so a reused row drops the previous
            // employee's countdown.
            helper.setText(R.id.tv_birthday_distance, "");
        }
    }
}
