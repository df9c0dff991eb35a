/*
 * List adapter that shows products from string maps (keys name, price and flag), each row with a
 * checkbox. It records the names and prices of ticked rows in two lists that run in parallel.
 * getname and gerprice turn those lists into a comma-joined name string and an integer price sum.
 * When their list is non-empty, each also saves its result to the default SharedPreferences under
 * "proname" or "price".
 */
package com.solrolix;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class OptionalProductListAdapter1 extends BaseAdapter {
	private ViewHolder holder;
	Context context;
	private LayoutInflater inflater;
	HashMap<String, String> resultp = new HashMap<String, String>();

	
	ArrayList<HashMap<String, String>> data;
	//optinal food
	ArrayList<String> mNameList = new ArrayList<String>();
	ArrayList<String> mPriceList = new ArrayList<String>();


	SharedPreferences sharedPref;
	SharedPreferences sharedpreferences;

	/**
	 * One tick flag per row, sized from data in the constructor. The data list must not grow
	 * afterwards, or positions past the original size throw ArrayIndexOutOfBoundsException.
	 */
	boolean[] checkBoxState;

	// Constructor to initialize values
	public OptionalProductListAdapter1(Context context, ArrayList<HashMap<String, String>> d) {
		this.context = context;
		data = d;
		checkBoxState = new boolean[data.size()];

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// Views are inflated and looked up only for a fresh row. A reused convertView brings its
		// holder back through its tag.
		if (convertView == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.custom_data_view, parent, false);

			holder = new ViewHolder();

			holder.name = (TextView) convertView.findViewById(R.id.listname);
			holder.provider = (TextView) convertView.findViewById(R.id.listprice);
			holder.ck = (CheckBox) convertView.findViewById(R.id.checkBox1);
			holder.imag = (ImageView) convertView.findViewById(R.id.listimage);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		resultp = data.get(position);

		if (mNameList.contains(getItem(position))) {
			checkBoxState[position]=true;

		}
		// The tick comes from checkBoxState, not from the reused view, so a recycled row does not
		// show another position's tick.
		holder.ck.setChecked(checkBoxState[position]);




		// A new listener is attached on every call, replacing the one left from the view's
		// previous position, so each click updates this position.
		holder.ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = ((CheckBox) view).isChecked();

                if (checked)
				{
					checkBoxState[position]=true;
					Log.e("Checked-[->",data.get(position).get("name"));
					mNameList.add(data.get(position).get("name"));

					mPriceList.add((data.get(position).get("price")));

				}
				else
				{
					checkBoxState[position]=false;
					Log.e("UnChecked-->", data.get(position).get("name"));
					if (mNameList.contains(data.get(position).get("name")))
					{
						mNameList.remove(data.get(position).get("name"));
					}

					// Removes the first matching price string, which may belong to another ticked
					// row with the same price. The sum is the same either way.
					if (mPriceList.contains(data.get(position).get("price"))) {
						mPriceList.remove(data.get(position).get("price"));
					}
				}
            }
        });

		holder.name.setText(resultp.get("name"));
		holder.provider.setText("Rs."+resultp.get("price")+".00");
		Glide.with(context).load(resultp.get("flag")).into(holder.imag);
		return convertView;
	}

	private class ViewHolder {

		TextView name,provider;
		CheckBox ck;
		ImageView imag;

	}

	public String getname()
	{
		String productname = null;

			// Example: ticked names A and B give "A,B," with a trailing comma. With nothing ticked
			// it returns "None" and leaves the preferences untouched.
			if(mNameList.size()==0){
				productname = "None";
			}
			else{
				StringBuilder sb =new StringBuilder();
				for (int k=0;k<mNameList.size();k++){
					sb.append(mNameList.get(k)).append(",");
				}
				productname =sb.toString();

				sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = sharedPref.edit();

				String productname22 = sb.toString();
				editor.putString("proname",productname22);
				// commit writes to storage synchronously on the calling thread.
				editor.commit();
				Log.e("proname-->", "proname-->" + productname22);
			}
		return productname;

	}

	public String gerprice()
	{
		String priceproducttotal = null;
		if(mPriceList.size()==0){
			priceproducttotal = "00";
		}
		else {

			// Example: prices "120" and "80" give "200". With nothing ticked it returns "00" and
			// stores nothing.
			int tt = 0;
			for (int k = 0; k < mPriceList.size(); k++) {
				tt += Integer.parseInt(mPriceList.get(k));
			}
			priceproducttotal = String.valueOf(tt);

			sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sharedPref.edit();
			String productprice = String.valueOf(tt);
			editor.putString("price", productprice);
			editor.commit();
			Log.e("price-->", "price-->" + productprice);

		}
	return priceproducttotal;

	}
}
