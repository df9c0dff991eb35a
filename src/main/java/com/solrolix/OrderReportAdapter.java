/*
 * Binds each Optgetrt item to a row inflated from custom_data_view, showing its name, its price as
 * a rupee string and its image, which Picasso loads. The list passed to the constructor backs the
 * adapter, so getItem reads from it.
 */
package com.solrolix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OrderReportAdapter extends ArrayAdapter<Optgetrt> {
		List<Optgetrt> list=new ArrayList<Optgetrt>();
		Context context;
		int resource;
		public OrderReportAdapter(Context context, int resource, ArrayList<Optgetrt> locList) {
			super(context, resource,locList);
			this.list=locList;
			this.context=context;
			this.resource=resource;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is, and a new row is inflated only when the list view
			// has none to give.
			if(convertView == null)
				convertView=((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_data_view,  parent, false);

			Optgetrt product=getItem(position);

			TextView listname=(TextView)convertView.findViewById(R.id.listname);
			TextView listqty=(TextView)convertView.findViewById(R.id.listprice);
			CheckBox listprice=(CheckBox)convertView.findViewById(R.id.checkBox1);
			ImageView myImage = (ImageView) convertView.findViewById(R.id.listimage);
			listname.setText(product.getPname());
			// For example, a price of 250 is shown as "Rs.250.00", since the suffix is always
			// appended.
			listqty.setText("Rs."+product.getPrice()+".00");
			Picasso.with(myImage.getContext()).load(product.getImage()).into(myImage);
			// Row clicks are intentionally ignored
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			return convertView;
		}
	}
