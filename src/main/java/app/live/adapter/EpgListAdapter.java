/*
 * Binds EpgItem rows to reused views through a holder kept in each view's tag. mSelected picks the
 * highlighted row, and setDataWithSelection sets it before the refresh so the new list is drawn
 * with that highlight.
 */
package app.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.adapter.BaseViewAdapter;
import com.privavel.bean.EpgItem;
import com.privavel.util.EpgUtils;

import java.util.List;

/**
 * Programmes of one day for the player's channel list: start time and title a row, the
 * selected (now playing) programme in yellow.
 */
public class EpgListAdapter extends BaseViewAdapter<EpgItem> {
	static class EpgHolder {
		public TextView textView;
	}

	/**
	 * -1 matches no position, so no row is yellow until a selection is set.
	 */
	public int mSelected = -1;

	public EpgListAdapter(Context context, List<EpgItem> data) {
		super(context, data);
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		EpgHolder holder;
		if (v == null) {
			holder = new EpgHolder();
			v = mInflater.inflate(R.layout.catgory_item, null);
			holder.textView = v.findViewById(R.id.catgory_item_text);
			// On reuse the holder comes back from the tag, which avoids calling findViewById
			// again.
			v.setTag(holder);
		} else {
			holder = (EpgHolder) v.getTag();
		}
		EpgItem item = mList.get(pos);
		// Only the first element of toAmPmTimes' result is shown before the title.
		holder.textView.setText(EpgUtils.toAmPmTimes(item.getTime())[0] + "  " + item.getTitle());
		holder.textView.setTextColor(pos == mSelected ? Color.YELLOW : Color.WHITE);
		return v;
	}

	public void setData(List<EpgItem> data) {
		this.mList = data;
		super.notifyDataSetChanged();
	}

	public void setDataWithSelection(List<EpgItem> data, int selected) {
		// The selection is stored before setData notifies, so the redraw already uses it.
		this.mSelected = selected;
		setData(data);
	}
}
