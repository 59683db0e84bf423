/*
 * Stand-in for com.bwton.metro.uikit.dialog.BwtAlertDialog of a private UI kit (not served here):
 * a title, a message and a row of buttons; a tap on a button closes the dialog and passes the
 * button's index to the listener.
 */
package com.bwton.metro.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BwtAlertDialog extends Dialog {

    private BwtAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence[] mButtons;
        private DialogInterface.OnClickListener mListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        public Builder setButtons(CharSequence[] buttons, DialogInterface.OnClickListener listener) {
            this.mButtons = buttons;
            this.mListener = listener;
            return this;
        }

        public BwtAlertDialog create() {
            final BwtAlertDialog dialog = new BwtAlertDialog(mContext);
            int pad = dp(16);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setMinimumWidth(dp(260));
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextColor(0xFF333333);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setGravity(Gravity.CENTER);
                title.setPadding(pad, pad, pad, 0);
                root.addView(title);
            }
            if (!TextUtils.isEmpty(mMessage)) {
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                message.setTextColor(0xFF888888);
                message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                message.setGravity(Gravity.CENTER);
                message.setPadding(pad, pad, pad, pad);
                root.addView(message);
            }
            LinearLayout buttonRow = new LinearLayout(mContext);
            buttonRow.setOrientation(LinearLayout.HORIZONTAL);
            if (mButtons != null) {
                for (int i = 0; i < mButtons.length; i++) {
                    final int index = i;
                    TextView button = new TextView(mContext);
                    button.setText(mButtons[i]);
                    button.setTextColor(0xFFD84A3C);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    button.setGravity(Gravity.CENTER);
                    button.setPadding(0, pad, 0, pad);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (mListener != null) {
                                mListener.onClick(dialog, index);
                            }
                        }
                    });
                    buttonRow.addView(button, new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                }
            }
            root.addView(buttonRow);
            dialog.setContentView(root);
            return dialog;
        }

        private int dp(int value) {
            return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
