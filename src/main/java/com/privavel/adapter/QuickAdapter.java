/*
 * Base for RecyclerView adapters: subclasses pick the layout per view type in getLayoutId and fill
 * a holder from one item in convert, while this class supplies the item count and the create and
 * bind calls over mDatas.
 */
package com.privavel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class QuickAdapter<T> extends RecyclerView.Adapter<VH> {

    public List<T> mDatas;

    public QuickAdapter(List<T> mDatas){
        this.mDatas=mDatas;
    }

    /**
     * 改变数据集
     */
    public void changeDataSet(List<T> datas){
        // Copies the new items into the existing list instead of replacing it, so the list passed
        // to the constructor changes too; if either list is null nothing changes and no redraw
        // happens.
        if(mDatas!=null && datas!=null){
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        convert(viewHolder, mDatas.get(position),position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout id for this view type comes from the subclass.
        return VH.inflate2(viewGroup,getLayoutId(viewType));
    }

	/**
	 * 获取当前项布局id
	 */
	public abstract int getLayoutId(int viewType);

	/**
	 * 转换数据
	 */
    public abstract void convert(VH viewHolder, T data, int position);

}
