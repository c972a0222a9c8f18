/*
 * Base for single-layout RecyclerView lists: every row inflates the same layoutId into a
 * BaseViewHolder, and onBindViewHolder passes that row's item and position to the subclass's bind.
 * The adapter owns its list, replaced wholesale by refreshAdapter or one entry at a time by
 * setItem, and getItemCount follows that list.
 */
package com.elrivia.fuziprinter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：每行都用同一个布局 layoutId，子类只实现 bind 把一条数据填进行内控件。
 * 数据通过 refreshAdapter 整体替换。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected Object mPresenter;
    private final int mLayoutId;
    /**
     * Owned by the adapter; only refreshAdapter and setItem change it, and each follows the change
     * with its notify call.
     */
    private final List<T> mData = new ArrayList<>();

    /**
     * @param presenter 调用方附带的标记或回调对象，原样保存在 mPresenter
     */
    public BaseAdapter(Context context, @LayoutRes int layoutId, Object presenter) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mPresenter = presenter;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bind(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 用新列表替换全部数据并刷新。传入的列表会被复制，之后调用方再改它不影响适配器；null 视为空列表。
     */
    public void refreshAdapter(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 替换一项并刷新它
     */
    public void setItem(int position, T item) {
        // position must lie in 0..getItemCount()-1, or List.set throws IndexOutOfBoundsException.
        mData.set(position, item);
        notifyItemChanged(position);
    }

    public abstract void bind(BaseViewHolder holder, T item, int position);
}
