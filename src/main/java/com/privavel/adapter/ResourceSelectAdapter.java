/*
 * Lists channel URL entries by name. getView inflates resource_url_item once for each new row and
 * caches its text view in a ResourceHolder stored as the view's tag. It then writes the name of
 * the item at that position.
 */
package com.privavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.ChannelUrlItem;

import java.util.List;

/**
 * @class ResourceSelectAdapter
 * @describe ResourceSelectAdapter
 */
public class ResourceSelectAdapter extends BaseViewAdapter<ChannelUrlItem>
{
	public ResourceSelectAdapter(Context context, List<ChannelUrlItem> list)
	{
		super(context, list);
	}

	class ResourceHolder
	{
		public TextView nameText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		ResourceHolder holder;
		if (convertView == null)
		{
			holder = new ResourceHolder();
			convertView = getInflaterView(R.layout.resource_url_item);
			initHolder(holder, convertView);
			convertView.setTag(holder);
		} else
		{
			// Recycled rows already carry a holder in their tag, so the lookups by id are skipped.
			holder = (ResourceHolder) convertView.getTag();
		}
		initHolderData(holder, position);
		return convertView;
	}

	private void initHolder(ResourceHolder holder, View convertView)
	{
		holder.nameText = convertView.findViewById(R.id.txt_content);
	}

	@SuppressLint("NewApi")
	private void initHolderData(ResourceHolder holder, int position)
	{
		// Reads the inherited mList directly, so position must lie within its bounds.
		ChannelUrlItem data = mList.get(position);

		holder.nameText.setText(data.getName());
	}

}
