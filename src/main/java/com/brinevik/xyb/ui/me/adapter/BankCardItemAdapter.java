/*
 * Lists bank cards, each showing the bank name, the card number followed by the holder's name, and
 * a marker for the default card. Views are recycled through a tagged ViewHolder. Tapping the
 * choice image reports the row position to OnChooseChangeListener, and the adapter itself never
 * changes which card is the default.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BankCardEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;

public class BankCardItemAdapter extends BaseListAdapter<BankCardEntity> {
	
	private OnChooseChangeListener listener;
	
	public BankCardItemAdapter(Context context) {
		super(context);
	}

	public void setListener(OnChooseChangeListener listener) {
		this.listener = listener;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bank_card_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		initializeViews(getItem(position), holder, position);

		return convertView;
	}

	private void initializeViews(BankCardEntity object, ViewHolder holder, final int position) {
		holder.bankNameText.setText(object.getBankName());
		// Number and holder name share one text view, joined by two spaces.
		holder.bankCardNoText.setText(object.getCardNo()+"  "+object.getCardPersonName());
		// Only a flag of exactly 1 marks the default card. Every other value gets the unselected
		// image and hides the default label, which also clears any state left by a recycled row.
		if (object.getDefaultFlag() == 1) {
			holder.chooseImg.setImageResource(R.drawable.selected);
			holder.defaultText.setVisibility(View.VISIBLE);
		}else {
			holder.chooseImg.setImageResource(R.drawable.notselected);
			holder.defaultText.setVisibility(View.GONE);
		}
		// The listener is set again on each bind so the captured position follows the recycled
		// row. It calls the listener without a check, so setListener must come first.
		holder.chooseImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onChange(position);
			}
		});
	}

	protected class ViewHolder {
		private ImageButton chooseImg;
		private TextView bankNameText;
		private TextView bankCardNoText;
		private TextView defaultText;

		public ViewHolder(View view) {
			chooseImg = (ImageButton) view.findViewById(R.id.choose_img);
			bankNameText = (TextView) view.findViewById(R.id.bank_name_text);
			bankCardNoText = (TextView) view.findViewById(R.id.bank_card_no_text);
			defaultText = (TextView) view.findViewById(R.id.default_text);
		}
	}

	public interface OnChooseChangeListener {
		void onChange(int position);
	}
}
