/*
 * Shows a plain list of strings, one per row, in the address_item layout. The holder caches the
 * single text view so a recycled row only needs its text replaced.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseListAdapter;

public class ChooseAddressAdapter extends BaseListAdapter<String> {

	public ChooseAddressAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.address_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The item string is shown as-is, with no formatting.
		holder.nameText.setText(getItem(position));
		return convertView;
	}

	private class ViewHolder {
		TextView nameText;
	}
}
