/*
 * Error handler for RxJava subscriptions. An ApiException shows its message, or, for an expired
 * token, ends the session; any other throwable gets a network-failure toast. Subclasses react
 * through handleError, which runs after the built-in handling.
 */
package com.galrenia.base;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galrenia.ApiConstants;
import com.galrenia.business.mine.LoginActivity;
import com.galrenia.utils.UserUtils;

import io.reactivex.functions.Consumer;

public class BaseApiErrorConsumer<T extends Throwable> implements Consumer<T> {
    private Context mContext;
    public BaseApiErrorConsumer(Context context){
        mContext = context;
    }
    @Override
    public void accept(T throwable) {
        // Every branch leaves this true, so handleError always receives true.
        boolean isCompleted = true;
        if(throwable instanceof ApiException){
            isCompleted = handleApiException((ApiException) throwable);
        }else{
            ToastUtils.showShort("网络连接失败，请重试");
        }
        handleError(throwable, isCompleted);
    }

    /**
     * Api异常处理
     * @param apiException
     * @return 是否完成
     */
    private boolean handleApiException(ApiException apiException){
        String errorCode = apiException.getCode();
        // An exception with no code only shows its message.
        if(TextUtils.isEmpty(errorCode)){
            ToastUtils.showShort(apiException.getMessage());
            return true;
        }

        // The alert appears only when the context is a BaseActivity and the stored is_login flag
        // is set. Logout runs in either case, right away rather than after the tap.
        if(ApiConstants.TOKEN_OVERDUE.equals(errorCode)){
            //账号在其他手机登录
            if(mContext instanceof BaseActivity && SPUtils.getInstance().getBoolean("is_login")){
                ((BaseActivity)mContext).showAlertDialog(null, "您的账号在其他手机登录", new String[]{"重新登录"}, new BaseActivity.OnAlertDialogCallback() {
                    @Override
                    public void onClick(Context context, int index) {
                        mContext.startActivity(LoginActivity.newIntent(mContext));
                    }
                });
            }
            UserUtils.logout(mContext);
            return true;
        }

        ToastUtils.showShort(apiException.getMessage());
        return true;
    }

    protected void handleError(Throwable throwable, boolean isCompleted){

    }
}
