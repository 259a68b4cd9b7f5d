/*
 * Feeds a list view from a list of RowItem, showing each item's value text and four images from
 * its image resource ids. getView reuses recycled rows: on first inflation a ViewHolder caching
 * the five child views is stored as the row's tag, and later calls read it back, so child views
 * are looked up once per row view.
 */
package com.zalvarex.mansur.FindTheNumber;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter extends BaseAdapter {

	Context context;
	Mode mode;
	List<RowItem> rowItems;

	CustomAdapter(Context context, List<RowItem> rowItems,Mode mode) {
		this.context = context;
		this.rowItems = rowItems;
		this.mode=mode;

	}

	@Override
	public int getCount() {
		return rowItems.size();
	}

	@Override
	public Object getItem(int position) {
		return rowItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf returns the first equal element, so this equals position unless an equal item
		// appears earlier in the list.
		return rowItems.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null;
		View row=convertView;
		
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder is attached.
		if (row == null) {					
			row = mInflater.inflate(R.layout.list_item, null);
			holder = new ViewHolder();
			holder.value = (TextView) row
					.findViewById(R.id.valueText);
			holder.color1=	(ImageView)row.findViewById(R.id.color1);
			holder.color2=	(ImageView)row.findViewById(R.id.color2);
			holder.color3=	(ImageView)row.findViewById(R.id.color3);
			holder.color4=	(ImageView)row.findViewById(R.id.color4);
			
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		RowItem rowItem = (RowItem) getItem(position);
	
		holder.value.setText(rowItem.getValue());
		// The item's id array must hold at least four entries; each one is applied in order to the
		// matching image slot.
		ImageView [] colors = new ImageView[]{holder.color1,holder.color2,holder.color3,holder.color4};
		for(int i=0;i<4;i++)
			colors[i].setImageResource(rowItem.getImages_id()[i]);
		
		return row;
	}

	private class ViewHolder {
		TextView value;
		ImageView color1;
		ImageView color2;
		ImageView color3;
		ImageView color4;

	}	
}
