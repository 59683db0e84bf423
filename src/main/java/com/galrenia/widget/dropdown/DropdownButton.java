package com.galrenia.widget.dropdown;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrenia.R;

/**
 * The bar button of a DropdownListView: it shows the chosen value, and while its list is open it
 * is checked (highlighted, arrow up). The checked state is kept as the view's selected state.
 */
public class DropdownButton extends LinearLayout {

    private TextView tvText;
    private TextView tvArrow;

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        tvText = new TextView(context);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvText.setSingleLine(true);
        addView(tvText);
        tvArrow = new TextView(context);
        tvArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvArrow.setPadding(6, 0, 0, 0);
        addView(tvArrow);
        setChecked(false);
    }

    public void setText(CharSequence text) {
        tvText.setText(text);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        int color = ContextCompat.getColor(getContext(), checked ? R.color.maintab_sel : R.color.colorTextDarkGrey);
        tvText.setTextColor(color);
        tvArrow.setTextColor(color);
        tvArrow.setText(checked ? "▲" : "▼");
    }
}
