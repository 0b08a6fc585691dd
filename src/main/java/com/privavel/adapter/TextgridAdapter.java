/*
 * Lists live channels as text cells that show a three-digit zero-padded order number and the
 * channel name. The cell at selectPosition is highlighted only while mFocusFlag is set. Callers
 * move the highlight with setSelect or setSelectExt, each of which stores its arguments and
 * triggers a redraw, and swap data with notifyDataSetChanged(List). Cells are recycled through a
 * tag-held holder.
 */
package com.privavel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.http.LiveChannel;

import java.util.List;

/**
 * 直播频道适配器
 */
public class TextgridAdapter extends BaseViewAdapter<LiveChannel> {
	public static String tag = "TextgridAdapter";
	public int selectPosition = 0;
	/**
	 * The highlight is drawn only when this is true, so a selected position can be kept while the
	 * grid is unfocused.
	 */
	public boolean mFocusFlag = false;
	public int mFirstPos = -1;
	public boolean mFlushAll = false;
		
    public int getSelectPosition() {
		return selectPosition;
	}
 
	public TextgridAdapter(Context context, List<LiveChannel> data) {
        super(context, data);
        mList = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextgridViewHolder holder = null;
        if (convertView == null) {
            holder = new TextgridViewHolder();
            convertView = mInflater.inflate(R.layout.live_textgrid_item, null);
            holder.nameView     = convertView.findViewById(R.id.textgrid_item_name);
            final LinearLayout layout = convertView.findViewById(R.id.appgrid_bg);
            convertView.setTag(holder);
        } else {
            holder = (TextgridViewHolder) convertView.getTag();
        }
        LiveChannel live = mList.get(position);
        // The order is padded to three digits, e.g. order 7 with name News gives "007 News".
        holder.nameView.setText(String.format("%03d",Integer.valueOf(live.getOrder())) + " " + live.getDname());
        if(position == selectPosition && mFocusFlag)
        {
        	holder.nameView.setTextColor(mContext.getResources().getColor(R.color.mediacontroller_bg_pressed));
        }
        else
        {
        	// Non-highlighted cells are deselected and reset to white because a recycled view may
        	// have been the highlighted one.
        	convertView.setSelected(false);
        	holder.nameView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    // 数据填充
    public void notifyDataSetChanged(List<LiveChannel> data) {
        this.mList = data;
        super.notifyDataSetChanged();
    }
    
    public void setSelect(final int position, final boolean focusFlag)
    {
    	// Both the index and the focus flag must match for the highlight to appear in getView.
    	selectPosition = position;
    	mFocusFlag = focusFlag;
    	this.notifyDataSetChanged();
    }
    
    /**
     * Works like setSelect but also records firstPos in mFirstPos.
     */
    public void setSelectExt(final int position, final boolean focusFlag, final int firstPos)
    {
    	selectPosition = position;
    	mFirstPos = firstPos;
    	mFocusFlag = focusFlag;
    	this.notifyDataSetChanged();
    }
    

    // 存放控件
    private class TextgridViewHolder {
        // 文字
        public TextView nameView;
    }


}
