/*
 * Shows the stored profile and lets the user edit nickname, gender, birthday, profession and city,
 * then saves all of them in one request. Fields are filled from SPUtils storage at creation.
 * Gender is kept in its own field as a code, while the other values are read back from the views
 * at save time. Birthday comes from a date picker seeded with the current text, and city from up
 * to three chained list dialogs over the shared static province, city and district lists. A
 * successful save stores the returned user and closes the screen.
 */
package com.galrenia.business.mine;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.UserEntity;
import com.galrenia.utils.UserUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 个人信息：查看并修改昵称、性别、生日、职业和城市
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * 省、市、区三级列表，由 MainActivity 从 city.json 解析填入
     */
    public static ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Indexed in step with options1Items: entry i holds the cities of province i.
     */
    public static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Indexed by province, then city, giving the districts of that city.
     */
    public static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.et_profession)
    EditText etProfession;
    @BindView(R.id.tv_city)
    TextView tvCity;

    private DataManager manager;
    /**
     * 1男 2女，0未设置
     */
    private int gender;

    public static Intent newIntent(Context context) {
        return new Intent(context, UserInfoActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new DataManager();
        showUserInfo();
    }

    private void showUserInfo() {
        ivAvatar.setImageURI(SPUtils.getInstance().getString("avatar"));
        tvPhone.setText(SPUtils.getInstance().getString("phone"));
        etNickname.setText(SPUtils.getInstance().getString("nickname"));
        // A missing gender reads as 0 and shows as an empty label; only 1 and 2 have names.
        gender = SPUtils.getInstance().getInt("gender", 0);
        tvGender.setText(gender == 1 ? "男" : gender == 2 ? "女" : "");
        tvBirthday.setText(SPUtils.getInstance().getString("birthday"));
        etProfession.setText(SPUtils.getInstance().getString("profession"));
        tvCity.setText(SPUtils.getInstance().getString("city"));
    }

    @OnClick({R.id.main_back, R.id.tv_save, R.id.tv_gender, R.id.tv_birthday, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.tv_save:
                saveUserInfo();
                break;
            case R.id.tv_gender:
                new MaterialDialog.Builder(this)
                        .title("选择性别")
                        .items("男", "女")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // The dialog lists the two genders in code order, so index 0
                                // becomes 1 and index 1 becomes 2.
                                gender = which + 1;
                                tvGender.setText(text);
                            }
                        })
                        .show();
                break;
            case R.id.tv_birthday:
                chooseBirthday();
                break;
            case R.id.tv_city:
                chooseProvince();
                break;
        }
    }

    private void chooseBirthday() {
        Calendar calendar = Calendar.getInstance();
        String birthday = tvBirthday.getText().toString();
        // Only text like 1990-3-7 seeds the picker, as calendar.set(1990, 2, 7), because Calendar
        // months start at 0. Any other text, such as an empty label, leaves today's date.
        if (birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] parts = birthday.split("-");
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based too, so month 2, day 7 of 1990 is written as
                // 1990-03-07, a form the check above accepts next time.
                tvBirthday.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 省 → 市 → 区 依次选择；没有下一级时以已选的部分为城市
     */
    private void chooseProvince() {
        boolean loading;
        // The emptiness check holds the list's own lock, so it pairs with any writer that fills
        // the list under the same lock.
        synchronized (options1Items) {
            loading = options1Items.isEmpty();
        }
        if (loading) {
            toastMessage("城市数据加载中，请稍后再试");
            return;
        }
        showOptions("选择省份", options1Items, new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int province, CharSequence text) {
                // A province index past the end of options2Items counts as having no cities, and
                // then the province name alone becomes the city.
                List<String> cities = province < options2Items.size() ? options2Items.get(province) : null;
                if (isEmptyOptions(cities)) {
                    tvCity.setText(text);
                    return;
                }
                chooseCity(province, cities);
            }
        });
    }

    private void chooseCity(final int province, List<String> cities) {
        showOptions("选择城市", cities, new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int city, CharSequence text) {
                // Names are joined with no separator: province A and city B give AB, and a
                // district C later gives ABC.
                final String prefix = options1Items.get(province) + text;
                List<ArrayList<String>> cityDistricts = options3Items.get(province);
                List<String> districts = city < cityDistricts.size() ? cityDistricts.get(city) : null;
                if (isEmptyOptions(districts)) {
                    tvCity.setText(prefix);
                    return;
                }
                showOptions("选择区县", districts, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int district, CharSequence text) {
                        tvCity.setText(prefix + text);
                    }
                });
            }
        });
    }

    /**
     * Each call opens a separate dialog, and the selection callbacks chain the next level.
     */
    private void showOptions(String title, List<String> items, MaterialDialog.ListCallback callback) {
        new MaterialDialog.Builder(this).title(title).items(items).itemsCallback(callback).show();
    }

    /**
     * A level without names holds a single "" entry.
     */
    private static boolean isEmptyOptions(List<String> items) {
        // For example, [""] and an empty list both count as empty, while ["X"] does not.
        return items == null || items.isEmpty() || (items.size() == 1 && TextUtils.isEmpty(items.get(0)));
    }

    private void saveUserInfo() {
        // Nickname is the only required field; everything else may be sent empty.
        String nickname = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            toastMessage("请输入昵称");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The user id is read from storage at save time rather than cached in a field.
        map.put("userId", SPUtils.getInstance().getString("user_id"));
        map.put("nickname", nickname);
        // Gender is still 0 if it was never stored and never chosen in the dialog.
        map.put("gender", gender);
        map.put("birthday", tvBirthday.getText().toString());
        map.put("profession", etProfession.getText().toString().trim());
        map.put("city", tvCity.getText().toString());
        showLoadingDialog("保存中...");
        manager.modifyUserInfo(map)
                .subscribe(new BaseApiResultConsumer<BaseResponse<UserEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<UserEntity> result) {
                        dismissLoadingDialog();
                        // This is the same call LoginActivity makes after sign-in, applied to the
                        // user in this response.
                        UserUtils.login(result.getResultData());
                        toastMessage("保存成功");
                        finish();
                    }
                }, new BaseApiErrorConsumer<Throwable>(this) {
                    @Override
                    protected void handleError(Throwable throwable, boolean isCompleted) {
                        // On failure the screen stays open, with the edits still in the views.
                        dismissLoadingDialog();
                    }
                });
    }
}
