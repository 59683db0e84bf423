package com.galrenia.widget.dropdown;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrenia.R;

import java.util.List;

/**
 * The list that drops down under a DropdownButton. bind() fills it and takes over the button's
 * click: a tap opens the list through the Container, or closes it when it is open. Choosing a row
 * makes it current, shows its value on the button, closes the list and, when the choice changed,
 * tells the Container.
 */
public class DropdownListView extends ScrollView {

    public DropdownButton button;
    public DropdownItemObject current;

    private LinearLayout linearLayout;

    public DropdownListView(Context context) {
        this(context, null);
    }

    public DropdownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fills the list; the item whose id is selectedId (else the first) starts as current.
     */
    public void bind(List<DropdownItemObject> list, DropdownButton button, final Container container, int selectedId) {
        this.button = button;
        current = list.isEmpty() ? null : list.get(0);
        linearLayout.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        for (final DropdownItemObject item : list) {
            if (item.id == selectedId) {
                current = item;
            }
            TextView row = new TextView(getContext());
            row.setText(item.text);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setPadding(padding, padding, padding, padding);
            row.setTag(item);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean changed = current != item;
                    current = item;
                    flush();
                    container.hide();
                    if (changed) {
                        container.onSelectionChanged(DropdownListView.this);
                    }
                }
            });
            linearLayout.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        flush();
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DropdownListView.this.button.isSelected()) {
                    container.hide();
                } else {
                    container.show(DropdownListView.this);
                }
            }
        });
    }

    /**
     * Marks the current row and puts its value on the button.
     */
    private void flush() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            TextView row = (TextView) linearLayout.getChildAt(i);
            row.setTextColor(ContextCompat.getColor(getContext(),
                    row.getTag() == current ? R.color.maintab_sel : R.color.colorTextDarkGrey));
        }
        if (current != null) {
            button.setText(current.value);
        }
    }

    /**
     * The screen that holds the lists: it opens and closes them (one at a time, with the mask) and
     * acts on a new choice.
     */
    public interface Container {
        void show(DropdownListView listView);

        void hide();

        void onSelectionChanged(DropdownListView view);
    }
}
