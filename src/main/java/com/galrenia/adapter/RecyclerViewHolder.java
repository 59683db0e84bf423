/*
 * A RecyclerView holder that finds child views of its item by id, caches them in a SparseArray,
 * and offers typed getters plus setters for text, images, colours, visibility, progress, rating,
 * tags, checked state and listeners. Every setter resolves its view through the same cached lookup
 * and returns the holder, so calls can be chained. The stored Context is used only to resolve
 * colour resources.
 */
package com.galrenia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * An id-to-view cache, filled lazily by findViewById and kept for the life of the holder, so a
     * row that is rebound many times searches its view tree once per id.
     */
    protected SparseArray<View> mViews;
    protected Context mContext;

    //region ViewHolder 构建
    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        this.mViews = new SparseArray<>();
    }

    /**
     * Checks the cache first and falls back to itemView.findViewById, storing the result. An id
     * that is not found is stored as null, which the next call treats as a miss and searches
     * again. The cast to T is unchecked, so a wrong type only shows up as a ClassCastException
     * where the result is used.
     */
    private <T extends View> T findViewById(int viewId) {
        View view = this.mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }

    public TextView getTextView(int viewId) {
        // Asking for the wrong widget type throws ClassCastException.
        return getView(viewId);
    }

    public Button getButton(int viewId) {
        return getView(viewId);
    }


    public CheckBox getCheckBox(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public ImageButton getImageButton(int viewId) {
        return getView(viewId);
    }

    public EditText getEditText(int viewId) {
        return getView(viewId);
    }
    //endregion ViewHolder 构建

    //region ViewHolder 数据源设置区域
    public RecyclerViewHolder setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
        return this;
    }

    /**
     * This overload passes the CharSequence straight to TextView, so spans in styled text are
     * kept.
     */
    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) findViewById(viewId)).setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) findViewById(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public RecyclerViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) findViewById(viewId)).setImageDrawable(drawable);
        return this;
    }

    public RecyclerViewHolder setBackgroundColor(int viewId, int backgroundColor) {
        findViewById(viewId).setBackgroundColor(backgroundColor);
        return this;
    }

    public RecyclerViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        findViewById(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int textColor) {
        ((TextView) findViewById(viewId)).setTextColor(textColor);
        return this;
    }

    /**
     * Takes a colour resource id rather than a colour value and resolves it against mContext
     * through ContextCompat; setTextColor expects an already resolved ARGB value.
     */
    public RecyclerViewHolder setTextColorRes(int viewId, int textColorRes) {
        ((TextView) findViewById(viewId)).setTextColor(ContextCompat.getColor(mContext, textColorRes));
        return this;
    }

    public RecyclerViewHolder setAlpha(int viewId, float value) {
        ViewCompat.setAlpha(findViewById(viewId), value);
        return this;
    }

    /**
     * Passing true hides the view with GONE, which removes it from layout, and false shows it.
     */
    public RecyclerViewHolder setViewGone(int viewId, boolean gone) {
        findViewById(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }


    /**
     * Passing true hides the view with INVISIBLE, so it still takes up its space, and false shows
     * it.
     */
    public RecyclerViewHolder setViewInvisible(int viewId, boolean invisible) {
        findViewById(viewId).setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    /**
     * Linkify.ALL turns URLs, email addresses, phone numbers and map addresses in the current text
     * into links; text set after this call is not linked.
     */
    public RecyclerViewHolder linkify(int viewId) {
        Linkify.addLinks((TextView) findViewById(viewId), Linkify.ALL);
        return this;
    }

    /**
     * 设置控件字体，并开启亚像素文字渲染
     */
    public RecyclerViewHolder setTypeface(Typeface typeface, int... viewIds) {
        // Applies to every id given, and with no ids nothing changes.
        for (int viewId : viewIds) {
            TextView view = findViewById(viewId);
            view.setTypeface(typeface);
            // ORs the subpixel flag into the existing paint flags, so flags already set, such as
            // antialiasing, stay on.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public RecyclerViewHolder setProgress(int viewId, int progress) {
        ((ProgressBar) findViewById(viewId)).setProgress(progress);
        return this;
    }

    public RecyclerViewHolder setProgress(int viewId, int progress, int max) {
        ProgressBar view = findViewById(viewId);
        // The max is set before the progress because ProgressBar clamps progress to its current
        // max; with an old max of 100, setting 150 first would store 100 before the max rose to
        // 200.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public RecyclerViewHolder setMax(int viewId, int max) {
        ((ProgressBar) findViewById(viewId)).setMax(max);
        return this;
    }

    public RecyclerViewHolder setRating(int viewId, float rating) {
        ((RatingBar) findViewById(viewId)).setRating(rating);
        return this;
    }

    public RecyclerViewHolder setRating(int viewId, float rating, int max) {
        RatingBar view = findViewById(viewId);
        // Same order as setProgress, so the rating is not clamped against the old max.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public RecyclerViewHolder setTag(int viewId, Object tag) {
        findViewById(viewId).setTag(tag);
        return this;
    }

    /**
     * View.setTag with a key requires the key to be an application resource id, or it throws
     * IllegalArgumentException.
     */
    public RecyclerViewHolder setTag(int viewId, int key, Object tag) {
        findViewById(viewId).setTag(key, tag);
        return this;
    }

    /**
     * Works on any view that implements Checkable, not only CheckBox.
     */
    public RecyclerViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) findViewById(viewId)).setChecked(checked);
        return this;
    }

    /**
     * 控件添加点击
     */
    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // Each call replaces the view's previous click listener.
        findViewById(viewId).setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        findViewById(viewId).setOnTouchListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        findViewById(viewId).setOnLongClickListener(listener);
        return this;
    }
    //endregion ViewHolder 数据源设置区域

}
