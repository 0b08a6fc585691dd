/*
 * General RecyclerView holder that caches child lookups per view id in a SparseArray, so repeated
 * findView calls for an id search the layout only once. inflate2 builds a holder from a layout id.
 */
package com.privavel.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一个通用的ViewHolder，方便重复利用和减少在onBindViewHolder方法里对adapter中数据集合判空<br/>
 * 需要注意使用findView获取控件时要避免控件id的—致
 */

public class VH extends RecyclerView.ViewHolder {

    public View rootView;  //item布局的根布局
    public SparseArray<View> viewCache;

    /**
     * 视图初始化
     */
    public VH(View itemView) {
        super(itemView);
        rootView = itemView;
        viewCache = new SparseArray<>();
    }

    /**
     * 根据布局id 初始化item的根布局
     */
    public static VH inflate2(ViewGroup viewGroup, int layoutId) {
        return new VH(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
    }

    /**
     * 初始化成员变量，根据不同的viewId作缓存
     */
    public <T extends View> T findView(int viewId) {
        // A null result is cached too, but get still returns null, so an id absent from the layout
        // is searched again on each call.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }
}
