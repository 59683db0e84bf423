/*
 * Base screen that inflates the subclass layout, binds its views with ButterKnife and holds at
 * most one loading dialog at a time, closing it when the activity is destroyed. It also wraps
 * toast, alert dialog and soft keyboard helpers, so subclasses and BaseApiErrorConsumer can use
 * them through a BaseActivity reference.
 */
package com.galrenia.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bwton.metro.uikit.dialog.BwtAlertDialog;
import com.bwton.metro.uikit.dialog.BwtLoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {
    private Dialog mLoadingDialog;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before binding. A subclass that calls super.onCreate first
        // can use its bound fields right after that call.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing so it does not outlive the activity's window.
        dismissLoadingDialog();
    }

    public void showLoadingDialog(CharSequence message){
        showLoadingDialog(message, false);
    }
    public void showLoadingDialog(CharSequence message, boolean isCancel){
        // Closes any earlier dialog first, so a second call replaces it instead of stacking a new
        // one on top.
        dismissLoadingDialog();
        mLoadingDialog = new BwtLoadingDialog(this).setLoadingMessage(message);
        mLoadingDialog.setCancelable(isCancel);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog(){
        // The field is cleared only when the dialog was showing; a dialog already dismissed stays
        // referenced until the next show.
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    public void toastMessage(String msg){
        ToastUtils.showShort(msg);
    }

    public void showAlertDialog(CharSequence title, CharSequence message, CharSequence[] buttons, final OnAlertDialogCallback callback){
        new BwtAlertDialog.Builder(this).setTitle(title).setMessage(message).setButtons(buttons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Passes this activity and the index of the tapped button.
                if(callback != null) callback.onClick(BaseActivity.this,i);
            }
        }).create().show();
    }

    public void hideSoftKeyboard(){
        KeyboardUtils.hideSoftInput(this);
    }

    public void showSoftKeyboard(){
        KeyboardUtils.showSoftInput(this);
    }

    public interface OnAlertDialogCallback{
        void onClick(Context context, int index);
    }
}
