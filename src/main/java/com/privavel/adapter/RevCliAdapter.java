/*
 * Lists programme entries as a time range and a name, and filters them by date through CliFilter.
 * Two lists are kept: backitems holds the full set given to the constructor or to
 * notifyDataSetChanged(List), and mList holds the rows shown. Filtering reads backitems and
 * publishes its result into mList, so every filter starts from the full set and not from the last
 * result.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.http.RevCli;
import com.privavel.util.Logger;
import com.privavel.util.RevEpgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @class RevCliAdapter
 * @describe RevCliAdapter
 */
public class RevCliAdapter extends BaseViewAdapter<RevCli> implements Filterable {
	static class CliHolder {
		public TextView descText;
	}

	public Context mContext;

	/**
	 * Created on the first getFilter call and reused afterwards.
	 */
	public CliFilter mFilter;

	public List<RevCli> backitems = null;

	public RevCliAdapter(Context context, List<RevCli> data) {
		super(context, data);
		this.mContext = context;
		backitems = data;
	}
	public Logger logger = Logger.getInstance();

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new CliFilter();
		}
		return mFilter;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		CliHolder holder;
		if (v == null) {
			holder = new CliHolder();
			v = mInflater.inflate(R.layout.revcli_item, null);
			initHolder(holder, v);
			v.setTag(holder);
		} else {
			holder = (CliHolder) v.getTag();
		}
		initHolderData(holder, pos);
		return v;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public void notifyDataSetChanged(List<RevCli> data)
	{
		this.mList = data;
		this.backitems=data;
		super.notifyDataSetChanged();
	}

	private void initHolder(CliHolder holder, View v) {
		@SuppressWarnings("unused")
		ImageView playIcon=v.findViewById(R.id.rev_play);
		@SuppressWarnings("unused")
		TextView dateText=v.findViewById(R.id.revcli_date);
		holder.descText = v.findViewById(R.id.revcli_desc);
	}

	@SuppressLint("NewApi")
	private void initHolderData(CliHolder holder, int pos) {
		RevCli data = mList.get(pos);

		// Each part is added only when its field is non-empty. An entry with no start time shows
		// just " - " followed by the end time.
		String time="";
		if (!TextUtils.isEmpty(data.getStime()))
		{
			time = time + " " + RevEpgUtils.formatTime12h(data.getStime());
		}

		if(!TextUtils.isEmpty(data.getEtime()))
		{
			time = time + " - "+ RevEpgUtils.formatTime12h(data.getEtime());
		}

		String name="";
		if(!TextUtils.isEmpty(data.getName()))
		{
			name = name + " "+ data.getName();;
		}

		holder.descText.setText(time+"   "+name);
	}

	class CliFilter extends Filter {

		@Override
		public FilterResults performFiltering(CharSequence prefix) {

			FilterResults results = new FilterResults();

			logger.logInfo("filter:"+prefix);

			List<RevCli> tb;
			// A null or empty prefix restores the full list.
			if (TextUtils.isEmpty(prefix)) {

				tb = backitems;
			} else {

				tb = new ArrayList<RevCli>();
				String fl = prefix.toString();
				for (RevCli itemInfo : backitems) {
					logger.logInfo("itemInfo:"+itemInfo.toString()+" filter:"+fl);
					// The prefix must equal an entry's start or end date exactly; there is no
					// partial or case-insensitive match.
					if (fl.equals(itemInfo.getSdate()) || fl.equals(itemInfo.getEdate())) {
						tb.add(itemInfo);
					}
				}
			}

			logger.logInfo("filter:"+(tb!=null?tb.size():null));

			results.values = tb;
			results.count = tb.size();
			return results;			
		}

		@Override
		public void publishResults(CharSequence constraint,
				FilterResults results) {
			// Android runs performFiltering on a worker thread and publishResults on the main
			// thread, so the shown list is replaced only here.
			mList = (List<RevCli>) results.values;
			// An empty result invalidates the data set instead of reporting a change.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
}
