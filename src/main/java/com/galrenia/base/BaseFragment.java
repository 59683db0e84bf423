/*
 * Base fragment that keeps its inflated root view when the view is recreated, runs init only the
 * first time and binds ButterKnife again each time. While the view exists, the fragment can own a
 * loading dialog and a list of RxJava subscriptions; onDestroyView releases both. The dialog and
 * keyboard helpers check that the fragment still has an activity before touching it.
 */
package com.galrenia.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bwton.metro.uikit.dialog.BwtAlertDialog;
import com.bwton.metro.uikit.dialog.BwtLoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach; it is null until the fragment is first attached.
     */
    protected Context mContext;
    private Dialog mLoadingDialog;
    /**
     * Subclasses add their subscriptions here. All of them are disposed in onDestroyView, so their
     * callbacks stop before the bound views go away.
     */
    protected List<Disposable> mDisposableList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    protected abstract int getLayoutId();

    protected abstract void init(View rootView);

    protected View mRootView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built only once. Later calls reuse it, bind it again (onDestroyView
        // unbinds) and do not run init again.
        if(mRootView == null){
            // A layout id of 0 leaves mRootView null. Null is then returned, and the next call
            // tries to inflate again.
            if(getLayoutId() != 0){
                mRootView = inflater.inflate(getLayoutId(),container,false);
                unbinder = ButterKnife.bind(this,mRootView);
                init(mRootView);
            }
        }else {
            // A view can have only one parent, so the cached view is removed from its old
            // container first; adding it again while attached would throw.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if(parent != null){
                parent.removeView(mRootView);
            }
            unbinder = ButterKnife.bind(this,mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        dismissLoadingDialog();

        // Stops every stored subscription so none of them delivers to the view after this point.
        for (Disposable disposable : mDisposableList) {
            disposable.dispose();
        }

        // onCreateView binds the kept mRootView again when the view is recreated.
        if(unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void showLoadingDialog(CharSequence message){
        showLoadingDialog(message, false);
    }
    public void showLoadingDialog(CharSequence message, boolean isCancel){
        // A detached fragment has no activity to host the dialog, so the call does nothing.
        if(getActivity() == null) return;
        dismissLoadingDialog();
        mLoadingDialog = new BwtLoadingDialog(getActivity()).setLoadingMessage(message);
        mLoadingDialog.setCancelable(isCancel);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog(){
        // Unlike the activity version, this dismisses the dialog and clears the field whether or
        // not the dialog is showing.
        if(mLoadingDialog != null ){
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    public void toastMessage(String msg){
        ToastUtils.showShort(msg);
    }

    public void showAlertDialog(CharSequence title, CharSequence message, CharSequence[] buttons, final OnAlertDialogCallback callback){
        if(getActivity() == null) return;
        new BwtAlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setButtons(buttons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // getActivity is read at tap time and can be null if the fragment has been
                // detached since the dialog opened.
                if(callback != null) callback.onClick(getActivity(),i);
            }
        }).create().show();
    }

    public void hideSoftKeyboard(){
        if(getActivity() != null){
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }

    public void showSoftKeyboard(){
        if(getActivity() != null){
            KeyboardUtils.showSoftInput(getActivity());
        }
    }

    public interface OnAlertDialogCallback{
        void onClick(Context context, int index);
    }

}
