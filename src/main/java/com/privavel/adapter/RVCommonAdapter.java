/*
 * Binds a list to a RecyclerView through one layout resource. onCreateViewHolder inflates layoutId
 * into a CommonViewHolder, and onBindViewHolder passes each holder, with its item and position, to
 * the subclass's bindItem. Every row reports view type 0, so all rows share one kind of holder,
 * and getItemCount treats a null list as empty.
 */
package com.privavel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privavel.util.Logger;

import java.util.List;

public abstract class RVCommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
	
	public Logger logger = Logger.getInstance();
    public List<T> items;
    public int layoutId;
    public Context context;
    public LayoutInflater inflater;
    public RVCommonAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId=layoutId;
    }
    
    /**
     * Subclasses fill the holder's views here; it is called on every bind with items.get(position)
     * as the item.
     */
    public abstract void bindItem(CommonViewHolder holder, T item, int position);
    @Override
    public int getItemViewType(int position) {
    	return 0;
    }
    
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * These hold the parent's size as seen when the latest holder was created; each new holder
     * overwrites them, and here they are only logged.
     */
    public int viewHeight,viewWidth;
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	 // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while the
    	 // parent's layout params still apply to the inflated root.
    	 View view = inflater.inflate(layoutId, parent, false);
         
         CommonViewHolder temp= new CommonViewHolder(view);
         viewHeight= parent.getHeight();
         viewWidth=parent.getWidth();
         logger.logInfo("onCreateViewHolder:"+temp.toString()+" "+viewHeight+" "+viewWidth+" "+mode);
         
         return temp;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        bindItem(holder, items.get(position), position);
    }
    
    
    public int mode;
    public void setMode(int mode)
    {
    	this.mode=mode;
    }
    
    public List<T> getItems()
    {
    	return this.items;
    }
}
