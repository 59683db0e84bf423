/*
 * Binds one department per row: its name, its employee count, and a birthday icon shown when any
 * employee's span from BirthdayUtils.getSpanByNow is below 32. getIsHaveBirthday performs the
 * per-employee check on each bind, walking the list until the first match.
 */
package com.galrenia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrenia.R;
import com.galrenia.entity.ColleagueEntity;
import com.galrenia.utils.BirthdayUtils;

import java.util.List;

/**
 * @class 同事数据适配器
 */
public class ContactsColleagueAdapter extends BaseQuickAdapter<ColleagueEntity, BaseViewHolder> {


    public ContactsColleagueAdapter(@Nullable List<ColleagueEntity> data) {
        super(R.layout.recycler_item_colleague, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColleagueEntity item) {

        //部门名称
        helper.setText(R.id.tv_department_name, item.getDeptName());

        List<ColleagueEntity.CompanyEmployeeListBean> list = item.getCompanyEmployeeList();

        // A null or empty employee list shows "0"; otherwise the count is the list size, so 3
        // employees show "3".
        if (null != list && list.size() >= 1) {
            //部门人数
            helper.setText(R.id.tv_department_num, String.valueOf(list.size()));
        } else {
            helper.setText(R.id.tv_department_num, "0");
        }

        if (getIsHaveBirthday(item.getCompanyEmployeeList())) {
            helper.setVisible(R.id.iv_department_birthday, true);
        } else {
            helper.setVisible(R.id.iv_department_birthday, false);
        }


    }

    /**
     * @method describe 判断部门员工是否有即将过生日的
     * @method name：getIsHaveBirthday
     * @param： [list]
     * @return boolean
     */
    private boolean getIsHaveBirthday(List<ColleagueEntity.CompanyEmployeeListBean> list) {

        if (null != list && list.size() > 0) {
            for (ColleagueEntity.CompanyEmployeeListBean bean : list) {
                long span = BirthdayUtils.getSpanByNow(bean.getBirthday());
                // Any span below 32 counts, with no lower bound, so a span of 0 (today) and a span
                // of 31 both turn the icon on, and the loop returns at the first match.
                if (span < 32) {
                    return true;
                }
            }
        }

        return false;
    }
}
