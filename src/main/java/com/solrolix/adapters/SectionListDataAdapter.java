/*
 * Binds a list of SingleItemModel entries to card rows, one card per entry, showing name, order
 * date, total, item count and an image. onCreateViewHolder inflates the card, and the holder looks
 * up its views once. onBindViewHolder then fills them from the entry at the position and has Glide
 * load the entry's URL into the card's ImageView.
 */
package com.solrolix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solrolix.R;
import com.solrolix.models.SingleItemModel;

import java.util.ArrayList;

public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

    private ArrayList<SingleItemModel> itemsList;
    private Context mContext;

    public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_card, parent, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        SingleItemModel singleItem = itemsList.get(i);

        holder.tvTitle.setText(singleItem.getName());
        // A fixed ".00" is appended after the date text, so a date value "12" is shown as "Order
        // Date: 12.00".
        holder.date.setText("Order Date: "+singleItem.getdate()+".00");
        holder.price.setText(singleItem.getorder_total());
        // The quantity is joined to the label, e.g. 3 gives "3 Items".
        holder.itme.setText(singleItem.getQty()+" Items");


        // Glide is tied to the context given to the constructor, not to the parent view's context.
        Glide.with(mContext)
                .load(singleItem.getUrl())
                .into(holder.itemImage);

    }

    @Override
    public int getItemCount() {
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected ImageView itemImage;
        protected TextView date;
        protected TextView price;
        protected TextView itme;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.itemImage = (ImageView) view.findViewById(R.id.itemImage);
            // itemView is set by the super constructor to this same view, so these lookups search
            // the same card as the ones above.
            this.date = (TextView) itemView.findViewById(R.id.MyOrderDate);
            this.price = (TextView) itemView.findViewById(R.id.prc);
            this.itme = (TextView) itemView.findViewById(R.id.item);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
