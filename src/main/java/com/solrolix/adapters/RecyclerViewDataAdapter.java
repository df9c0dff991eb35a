/*
 * Binds each order summary in a list of SectionDataModel entries to one inflated order row and
 * wires the row's two actions. The holder looks up the row's views once in onCreateViewHolder.
 * onBindViewHolder then fills them from the entry at the given position and sets click listeners
 * that start SingleOrderDemo or Editorderaddress, passing the order's header title as an extra.
 * The list and context are kept by reference from the constructor, so after changing the list the
 * caller must call the adapter's notify methods.
 */
package com.solrolix.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrolix.Editorderaddress;
import com.solrolix.R;
import com.solrolix.SingleOrderDemo;
import com.solrolix.models.SectionDataModel;

import java.util.ArrayList;

public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

    private ArrayList<SectionDataModel> dataList;
    private Context mContext;
    public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_item, parent, false);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, final int position) {

        final String sectionName = dataList.get(position).getHeaderTitle();
        String sectionName1 = dataList.get(position).getStatus();
        String Edt=dataList.get(position).getEdtstatus();


        final ArrayList singleSectionItems = dataList.get(position).getAllItemsInSection();

        itemRowHolder.itemTitle.setText("Order No: "+sectionName);
        // The status must be non-null, since equalsIgnoreCase is called on it. A "pending" status
        // in any letter case is shown as a failed payment, and every other value is shown as
        // received, e.g. "Shipped" becomes "Status: Shipped".
        if(sectionName1.equalsIgnoreCase("Pending"))
        {


            itemRowHolder.OrderStatus.setText("Status: Payment Failed");
        }
        else
        {
            itemRowHolder.OrderStatus.setText("Status: "+sectionName1);
        }

        itemRowHolder.OrderDate.setText("Date: "+dataList.get(position).getOrderdate());

        // The listener keeps the position from this binding and re-reads the entry on click, so
        // the header title comes from the list as it is at click time.
        itemRowHolder.vieworder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(view.getContext(),SingleOrderDemo.class);
                i.putExtra("OrderID",dataList.get(position).getHeaderTitle());

                view.getContext().startActivity(i);
            }
        });


        Log.e("getHeaderTitle-->","getHeaderTitle-->"+dataList.get(position).getHeaderTitle());
        Log.e("getStatus-->","getStatus-->"+dataList.get(position).getStatus());
        Log.e("getEdtstatus-->","getEdtstatus-->"+dataList.get(position).getEdtstatus());

        // The edit action is shown only for a "Processing" order whose edit status is "0"; any
        // other edit status hides it. For every other order status the visibility is not touched,
        // so the row keeps whatever visibility its view already had.
        if(dataList.get(position).getStatus().equalsIgnoreCase("Processing"))
        {
            if(dataList.get(position).getEdtstatus().equalsIgnoreCase("0"))
            {
                itemRowHolder.edtorder.setVisibility(View.VISIBLE);
            }
            else
            {
                itemRowHolder.edtorder.setVisibility(View.GONE);
            }
        }


        itemRowHolder.edtorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(view.getContext(),Editorderaddress.class);
                // The extra key here is "OrdeID", not the "OrderID" used by the view action, so
                // the receiving screen must read this exact key.
                i.putExtra("OrdeID",dataList.get(position).getHeaderTitle());
                view.getContext().startActivity(i);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        protected  TextView vieworder;
        protected TextView itemTitle;
        protected TextView OrderDate;
        protected TextView OrderStatus;
        protected LinearLayout edtorder;

        protected RecyclerView recycler_view_list;

        public ItemRowHolder(View view) {
            super(view);

            this.itemTitle = (TextView) view.findViewById(R.id.itemTitle);
            this.OrderDate = (TextView) view.findViewById(R.id.OrderDate);
            this.OrderStatus = (TextView) view.findViewById(R.id.OrderStatus);
            this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            this.vieworder = (TextView) view.findViewById(R.id.vieworder);
            this.edtorder = (LinearLayout) view.findViewById(R.id.edtorder);

        }

    }

}
