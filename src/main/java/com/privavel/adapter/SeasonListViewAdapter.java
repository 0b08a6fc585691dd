/*
 * Binds a list of SeasonInfo items to rows that show only the season name, and reuses recycled row
 * views through a holder stored in the view tag. Counting, lookup and binding all read the
 * adapter's own seasonInfoes reference rather than the parent's list. notifyDataSetChanged(List)
 * swaps that reference before asking the list to redraw.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.SeasonInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集适配器
 */
@SuppressLint({"NewApi", "InflateParams"})
public class SeasonListViewAdapter extends BaseAdapter<SeasonInfo>{
     // Backing list for every method here; the constructor turns a null argument into an empty
     // list, so it starts out non-null.
     public List<SeasonInfo> seasonInfoes;

     public SeasonListViewAdapter(Context context, List<SeasonInfo> data) {
        super(context, data);
        if (data == null)
        {
            seasonInfoes = new ArrayList<SeasonInfo>();
        }
        else
        {
            seasonInfoes = data;
        }
    }

    @Override
    public int getCount()
    {
        if (seasonInfoes == null)
        {
            return 0;
        }
        return seasonInfoes.size();
    }

    @Override
    public SeasonInfo getItem(int position)
    {
        // Negative or too-large positions return null instead of throwing, e.g. position 3 in a
        // three-item list gives null.
        if (position >= 0 && position < seasonInfoes.size())
        {
            return seasonInfoes.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SeasonListViewHolder holder = null;
        if (convertView == null)
        {
            holder = new SeasonListViewHolder();
            convertView = mInflater.inflate(R.layout.item_season_info, null);
            holder.titleView = convertView.findViewById(R.id.season_tv);

            convertView.setTag(holder);
        }
        else
        {
            holder = (SeasonListViewHolder)convertView.getTag();
        }
        
        SeasonInfo sInfo = seasonInfoes.get(position);
        holder.titleView.setText(sInfo.getSeasonName());

        return convertView;
    }

    // 数据填充
    public void notifyDataSetChanged(List<SeasonInfo> data)
    {
        // The new list replaces the reference itself, so later edits to the passed list appear on
        // the next redraw.
        this.seasonInfoes = data;
        this.notifyDataSetChanged();
    }

    // 存放控件
    private class SeasonListViewHolder
    {
        // 标题
        public TextView titleView;
    }

}
