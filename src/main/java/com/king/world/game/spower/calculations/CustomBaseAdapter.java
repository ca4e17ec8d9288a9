/*
 * Supplies spinner rows from a String array, using each position as its item id. Each new row is
 * inflated from custom_spinner, and its TextView is cached in a ViewHolder stored as the view's
 * tag, so recycled rows skip the lookup.
 */
package com.king.world.game.spower.calculations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class CustomBaseAdapter extends BaseAdapter {

	Context context;
	String[] rowItems;

	public CustomBaseAdapter(Context context, String[] items) {
		this.context = context;
		this.rowItems = items;
	}

	@Override
	public int getCount() {
		// The row count always equals the array length, so the spinner's positions map one to one
		// onto the array.
		return rowItems.length;
	}

	@Override
	public Object getItem(int position) {
		return rowItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView txtTitle;

	}

	/**
	 * BaseAdapter's default getDropDownView calls this method, so the closed spinner and its
	 * dropdown use the same row layout.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.custom_spinner, null);
			holder = new ViewHolder();
			
				holder.txtTitle = (TextView) convertView

				.findViewById(R.id.text_main_seen);
		

			
			convertView.setTag(holder);
		} else {
			// A recycled view always came from the branch above, so its tag is the ViewHolder set
			// there.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtTitle.setText(rowItems[position]);
		return convertView;
	}

}
