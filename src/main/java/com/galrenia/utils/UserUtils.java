/*
 * Keeps the login state and the user's profile in the default SPUtils preferences and announces
 * changes on the default EventBus. login writes is_login and the profile fields from a UserEntity,
 * then posts UpdateUserInfoEvent. logout removes those keys plus the company_ keys, then posts
 * LogoutEvent. isAlreadyLogin reads is_login and can send the user to LoginActivity.
 */
package com.galrenia.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.galrenia.base.BaseActivity;
import com.galrenia.business.mine.LoginActivity;
import com.galrenia.entity.UserEntity;
import com.galrenia.event.LogoutEvent;
import com.galrenia.event.UpdateUserInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @功能描述：用户管理工具
 */

public class UserUtils {

    public static boolean isAlreadyLogin(){
        // Passing null only checks the flag and opens no screen.
        return isAlreadyLogin(null);
    }

    public static boolean isAlreadyLogin(BaseActivity baseActivity){
        // An absent key reads as false, so a fresh install or a finished logout counts as logged
        // out.
        boolean isAlreadyLogin = SPUtils.getInstance().getBoolean("is_login");
        if(!isAlreadyLogin&&baseActivity!=null){
            showLoginDialog(baseActivity);
        }
        return isAlreadyLogin;
    }

    /**
     * 未登录提示，跳转到登录界面
     * @param activity
     */
    public static void showLoginDialog(BaseActivity activity){
        if(activity==null)return;
        activity.startActivity(LoginActivity.newIntent(activity));
    }

    public static void logout(Context context){
        // Removing is_login alone makes isAlreadyLogin return false; the other removals clear the
        // cached profile, counts and company fields.
        SPUtils.getInstance().remove("is_login");
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("user_id");
        SPUtils.getInstance().remove("phone");
        SPUtils.getInstance().remove("nickname");
        SPUtils.getInstance().remove("avatar");
        SPUtils.getInstance().remove("gender");
        SPUtils.getInstance().remove("city");
        SPUtils.getInstance().remove("profession");
        SPUtils.getInstance().remove("pay_pwd_state");
        SPUtils.getInstance().remove("auth_state");
        SPUtils.getInstance().remove("real_name");
        SPUtils.getInstance().remove("id_num");
        SPUtils.getInstance().remove("birthday");

        SPUtils.getInstance().remove("greetingCardCount");
        SPUtils.getInstance().remove("voucherCount");
        SPUtils.getInstance().remove("bankCardCount");


        SPUtils.getInstance().remove("company_id");
        SPUtils.getInstance().remove("company_name");
        SPUtils.getInstance().remove("company_real_name");
        SPUtils.getInstance().remove("company_post");
        SPUtils.getInstance().remove("company_address");
        SPUtils.getInstance().remove("company_phone");
        SPUtils.getInstance().remove("company_logo");
        // Posted only after every removal, so handlers that read preferences see the cleared
        // state.
        EventBus.getDefault().post(new LogoutEvent());
    }

    public static void login(UserEntity data) {
        // A null entity changes nothing and posts no event.
        if(data==null)return;
        SPUtils.getInstance().put("is_login",true);
        // An empty token leaves any earlier stored token in place, while the other fields are
        // overwritten unconditionally.
        if (!android.text.TextUtils.isEmpty(data.getToken())) SPUtils.getInstance().put("token", data.getToken());
        SPUtils.getInstance().put("user_id",data.getUserId());
        SPUtils.getInstance().put("phone",data.getPhone());
        SPUtils.getInstance().put("nickname",data.getNickname());
        SPUtils.getInstance().put("avatar",data.getAvatar());
        SPUtils.getInstance().put("gender",data.getGender());
        SPUtils.getInstance().put("city",data.getCity());
        SPUtils.getInstance().put("profession",data.getProfession());
        SPUtils.getInstance().put("pay_pwd_state",data.getPayPasswordState());
        SPUtils.getInstance().put("auth_state",data.getAuthState());
        SPUtils.getInstance().put("real_name",data.getRealName());
        SPUtils.getInstance().put("id_num",data.getIdNumber());
        SPUtils.getInstance().put("birthday",data.getBirthday());

        // Company keys are not written here, though logout clears them.
        SPUtils.getInstance().put("voucherCount",data.getVoucherCount());
        SPUtils.getInstance().put("greetingCardCount",data.getGreetingCardCount());
        SPUtils.getInstance().put("bankCardCount",data.getBankCardCount());
        // Posted after all writes, so handlers see the new values.
        EventBus.getDefault().post(new UpdateUserInfoEvent());
    }
}
