/*
 * Base adapter for lists that mix header rows and data rows, each row a StickyHeadEntity. A row's
 * getItemType becomes its view type. A subclass maps that type to a layout in getItemLayoutId and
 * fills the holder in bindData. onBindViewHolder then attaches click and long-click listeners only
 * to rows whose getData is not null. Those listeners look the row's data up at click time.
 */
package com.galrenia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrenia.entity.StickyHeadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可悬浮列表的通用适配器：每个条目是一个StickyHeadEntity，条目类型决定布局，点击时交出条目的数据
 */
public abstract class RecyclerViewAdapter<T, E extends StickyHeadEntity<T>> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * The adapter holds its own list: the constructor and setData copy the given elements in, so
     * later changes to the caller's list are not seen.
     */
    protected List<E> mData = new ArrayList<>();
    private OnItemClickListener<T> mItemClickListener;
    private OnItemLongClickListener<T> mItemLongClickListener;

    public RecyclerViewAdapter(List<E> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * 绑定条目数据
     */
    public abstract void bindData(RecyclerViewHolder holder, int position, int viewType, E item);

    /**
     * 条目类型对应的布局
     */
    public abstract int getItemLayoutId(int viewType);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return new RecyclerViewHolder(parent.getContext(), itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        E item = getItem(position);
        bindData(holder, position, getItemViewType(position), item);

        // 只有带数据的条目可以点击，悬浮头部没有数据
        if (item.getData() == null) {
            // Holders are reused, so a header row must drop any listeners left from a data row it
            // showed before.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows may have moved since binding.
                // NO_POSITION means the row is being removed.
                int pos = holder.getAdapterPosition();
                if (mItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, getItem(pos).getData(), pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mItemLongClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mItemLongClickListener.onItemLongClick(v, getItem(pos).getData(), pos);
                    // Returns true only when a listener ran, which marks the long press as
                    // handled.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 替换全部数据，传null时清空列表
     */
    public void setData(List<E> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it need a notify call before they
     * show.
     */
    public List<E> getData() {
        return mData;
    }

    public E getItem(int position) {
        return mData.get(position);
    }

    public void setItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener<T> listener) {
        mItemLongClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T data, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View itemView, T data, int position);
    }
}
