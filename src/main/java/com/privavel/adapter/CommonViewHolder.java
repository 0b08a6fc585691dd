/*
 * A RecyclerView row holder that registers itself for clicks, long clicks and focus changes on its
 * item view. It forwards each event, with the value of getAdapterPosition() as the position, to the ClickListener
 * set through setCommonClickListener. Child views are looked up by id once and cached in views.
 */
package com.privavel.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener,View.OnClickListener,View.OnFocusChangeListener{
    public ClickListener clickListener;
    public SparseArray<View> views;
    public CommonViewHolder(View itemView) {
        super(itemView);
        // Listeners are attached before any ClickListener exists. Events that arrive before
        // setCommonClickListener are dropped by the null checks below.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setOnFocusChangeListener(this);
        views=new SparseArray<>();
    }
    /**
     * 设置文字
     */
    public CommonViewHolder setText2(int viewId, CharSequence value) {
        ((TextView)getView(viewId)).setText(value);
        // Returns this so that several calls can be chained on one holder.
        return this;
    }
    /**
     * 获取view
     */
    public <T extends View> T getView(int id) {
        // A lookup that finds nothing stores null. Because get then returns null again, a missing
        // id is searched on every call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a wrong type only fails as a ClassCastException where the
        // caller uses the result.
        return (T) view;
    }
    @Override
    public void onClick(View v) {
        if (clickListener!=null){
            clickListener.onItemClick(v,getAdapterPosition());
        }
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is reported; losing focus is ignored.
        if (clickListener!=null&&hasFocus){
            clickListener.onItemFocusChange(v,getAdapterPosition());
        }
    }
    @Override
    public boolean onLongClick(View v) {
        if (clickListener!=null){
            clickListener.onItemLongClick(v,getAdapterPosition());
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
    public void setCommonClickListener(ClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
    /**
     * This holder only calls the three position-based callbacks. The two Object callbacks are
     * never invoked here.
     */
    public interface ClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
        void onItemFocusChange(View view, int position);
        void onObjectFocusChange(View view, Object object);
        void onObjectLongClick(View view, Object object);
    }
}
