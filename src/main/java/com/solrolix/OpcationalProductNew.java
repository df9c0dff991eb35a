/*
 * Fetches a product catalogue as JSON with Volley, turns each entry of its DATA array into a
 * titled section of products, and shows the sections in a vertical RecyclerView. Each section row
 * can be collapsed, and at most one is open at a time. Tapping a title shows or hides a nested
 * horizontal list. In that list each product can be ticked, and its quantity can be stepped with
 * plus and minus buttons. Those rows write quantity and line total straight into the shared
 * SingleItemModel objects held in allSampleData, so that list always carries the current
 * selection.
 */
package com.solrolix;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpcationalProductNew extends AppCompatActivity
{

    RecyclerView my_recycler_view;
    /**
     * Holds the sections built by the response handler in Subdata. The outer adapter reads this
     * same list, so it is fully filled before the adapter is created.
     */
    ArrayList<SectionDataModel> allSampleData;
    RecyclerViewDataAdapter adapter1;
    /**
     * Reassigned for each section during parsing. Each section keeps a reference to its own list,
     * so after parsing this field points only at the last section's list.
     */
    ArrayList<SingleItemModel>singleItem;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opcational_product_new);

        // Initialize RecyclerView
        allSampleData = new ArrayList<>();
        my_recycler_view = findViewById(R.id.my_recycler_view);
        // Sections stack vertically. Each section row sets up its own horizontal list in
        // RecyclerViewDataAdapter.
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Starts the asynchronous fetch. The list has no adapter, and so shows nothing, until the
        // response arrives.
        Subdata();

    }
    /**
     * Issues a GET request and parses the response on the main-thread callback. The expected shape
     * is {DATA:[{mainname, items:[{result, image, product_name, product_id, price}, ...]}, ...]}.
     */
    public void Subdata() {
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        String url = "https://www.json-generator.com/api/json/get/coSqiFfAuq?indent=2";
        Log.e("Url", "Url"+url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            JSONArray dataArray  = response.getJSONArray("DATA");

                            for(int i=0;i<dataArray.length();i++){
                                SectionDataModel dm = new SectionDataModel();
                                JSONObject object1 = dataArray.getJSONObject(i);
                                dm.setHeaderTitle(object1.getString("mainname"));
                                JSONArray array1=object1.getJSONArray("items");

                                // Only the first item's result flag decides for the whole section.
                                // If it is not "success" (case ignored), the section is still
                                // added, but with an empty item list. An empty items array makes
                                // getJSONObject(0) throw JSONException, which ends parsing for
                                // every later section.
                                String results=array1.getJSONObject(0).getString("result");

                                singleItem = new ArrayList<SingleItemModel>();

                                if(results.equalsIgnoreCase("success")){
                                    for (int j=0;j<array1.length();j++)
                                    {
                                        JSONObject object2=array1.getJSONObject(j);
                                        String imagee=object2.getString("image");
                                        String productname=object2.getString("product_name");
                                        String productid=object2.getString("product_id");
                                        String productprice=object2.getString("price");
                                        // Every product starts at quantity "0". Its total price
                                        // stays null until its checkbox or a stepper button is
                                        // used.
                                        String quty = "0";
                                        singleItem.add(new SingleItemModel(imagee,productname,productid,productprice,quty));
                                    }

                                }


                                    dm.setAllItemsInSection(singleItem);
                                allSampleData.add(dm);


                            }
                            // Reached only after every section parses without error. A
                            // JSONException anywhere above skips this step, so no adapter is set
                            // and the list stays empty.
                            adapter1 = new RecyclerViewDataAdapter(OpcationalProductNew.this, allSampleData);

                            my_recycler_view.setAdapter(adapter1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {



            }
        });
        queue.getCache().clear();
        RequestQueue queueNew = Volley.newRequestQueue(this);
        queueNew.add(jsonObjectRequest);
    }

    /**
     * Spreads a fixed gap across the columns of a grid with spanCount columns so that every gap
     * comes out equal. Example with includeEdge, spanCount 3 and spacing 30: columns 0, 1 and 2
     * get left/right offsets of 30/10, 20/20 and 10/30, so each inner gap sums to 30. Without
     * edges, the same case gives 0/20, 10/10 and 20/0.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // The column is the position modulo spanCount, which assumes every item takes exactly
            // one span and items fill the rows in adapter order.
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap, while every item gets a bottom gap, so each
                // pair of rows is separated by exactly spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges the gap goes on top of each item after the first row, so there is
                // no space above the first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Outer adapter with one row per section: a title plus a nested horizontal product list. The
     * open section is tracked by a single index, so at most one section is expanded at once.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

        private ArrayList<SectionDataModel> dataList;
        private Context mContext;
        /**
         * Adapter position of the open section, or -1 when every section is collapsed.
         */
        int mExpandedPosition=-1;
        /**
         * The last position bound as expanded. The click handler refreshes it so that the old
         * section collapses when another one opens.
         */
        int previousExpandedPosition =-1;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rentsubcatitem, parent, false);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int position) {
            // Marks the holder as not recyclable, so RecyclerView will not hand this row's views
            // to another position.
            itemRowHolder.setIsRecyclable(false);
            final String sectionName = dataList.get(position).getHeaderTitle();

            ArrayList<SingleItemModel> singleSectionItems = dataList.get(position).getAllItemsInSection();


            itemRowHolder.itemTitle.setText(sectionName);


            // A fresh inner adapter is built on every bind, over the section's own model list.
            // Edits made in the inner rows therefore change the same SingleItemModel objects kept
            // in allSampleData.
            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);

            itemRowHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
            itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);
            // The click handler below uses this value as captured at bind time. The rebind caused
            // by notifyItemChanged recomputes it.
            final boolean isExpanded=position==mExpandedPosition;
            itemRowHolder.recycler_view_list.setVisibility(isExpanded?View.VISIBLE:View.GONE);
            itemRowHolder.itemTitle.setActivated(isExpanded);

            if(isExpanded)
                previousExpandedPosition =position;

            itemRowHolder.itemTitle.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Tapping the open section sets -1, which collapses everything. Tapping
                    // another section makes it the open one. Example: section 2 is open and
                    // section 4 is tapped. mExpandedPosition becomes 4, position 2 is rebound
                    // collapsed and position 4 is rebound expanded.
                    mExpandedPosition =isExpanded ?-1:position;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(position);
                }
            });


        }

        @Override
        public int getItemCount() {
            return (dataList != null ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder{

            protected TextView itemTitle;

            protected RecyclerView recycler_view_list;

            ImageView imgexp;
            LinearLayout proddis;


            public ItemRowHolder(View itemView) {
                super(itemView);

                itemTitle = (TextView) itemView.findViewById(R.id.subcatname);
                recycler_view_list = (RecyclerView) itemView.findViewById(R.id.recycler_view_list);
                imgexp=(ImageView) itemView.findViewById(R.id.imgexp);
                proddis=(LinearLayout) itemView.findViewById(R.id.proddis);


            }

        }

    }

    /**
     * Inner adapter for one section's products. Each row shows name, price and image, and lets the
     * user tick the product and change its quantity. The quantity and total are written into the
     * row's SingleItemModel.
     */
    public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

        private ArrayList<SingleItemModel> itemsList;
        private Context mContext;

        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rentsingesubitem, parent, false);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, final int i) {
            holder.setIsRecyclable(false);



            // This local shadows the activity field of the same name and is the model for this
            // row. Every listener below closes over it.
            final SingleItemModel singleItem = itemsList.get(i);

            holder.name.setText(singleItem.getPrname());
                // The price string is shown as received with ".00" appended, for example "250"
                // becomes Rs.250.00.
                holder.provider.setText("Rs."+singleItem.getPrprice()+".00");


            Glide.with(OpcationalProductNew.this)
                    .load(singleItem.getPrimg()) // image url
                    .error(R.drawable.ic_launcher1)  // any image in case of error
                    .placeholder(R.drawable.ic_launcher1)

                    .into(holder.imag);

            holder.name.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                }


            });

            // Ticking sets the quantity to 1 and clearing sets it to 0. Either way the line total
            // is then recomputed as qty × price. Integer.parseInt throws NumberFormatException if
            // the price is not a plain integer string such as "250".
            holder.ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean checked = ((CheckBox) view).isChecked();

                    if (checked)
                    {

                        Log.e("Checked-[->",singleItem.getPrname());
                        holder.Quantity.setText("1");
                        singleItem.setQty("1");

                        // fprice holds the same value as total below and is only written to the
                        // log.
                        int fprice=Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice());
                        Log.e("frice-[->", "frice-[->"+fprice);

                        int qtyy=Integer.parseInt(singleItem.getQty());
                        int pprice=Integer.parseInt(singleItem.getPrprice());
                        int total=qtyy*pprice;
                        singleItem.setPrtotalprice(String.valueOf(total));

                    }
                    else
                    {

                        Log.e("UnChecked-->",singleItem.getPrname());
                        singleItem.setQty("0");

                        holder.Quantity.setText("0");
                        int fprice=Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice());
                        Log.e("frice-[->", "frice-[->"+fprice);
                        int qtyy=Integer.parseInt(singleItem.getQty());
                        int pprice=Integer.parseInt(singleItem.getPrprice());
                        int total=qtyy*pprice;
                        singleItem.setPrtotalprice(String.valueOf(total));



                    }
                }
            });


            // Shows the quantity stored in the model, so a rebind keeps the count set by earlier
            // clicks.
            holder.Quantity.setText(singleItem.getQty());

            holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int quantity=0;

                // Reads the count from the TextView rather than from the model. Every handler here
                // keeps the two equal. Example: shown "2" becomes 3, and the total becomes 3 ×
                // price.
                quantity=Integer.parseInt(holder.Quantity.getText().toString());
                quantity+=1;

                holder.Quantity.setText(String.valueOf(quantity));
                singleItem.setQty(String.valueOf(quantity));
                Log.e("qty", "qty22222-->"+quantity);


                if(quantity > 0){
                    if(!holder.ck.isChecked()){
                        // Calling setChecked from code does not fire the checkbox click listener,
                        // so the quantity just set is not reset to 1.
                        holder.ck.setChecked(true);
                        Log.e("Checked-[->",singleItem.getPrname());
                    }


                    int fprice=Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice());
                    Log.e("frice-[->", "frice-[->"+fprice);
                    int qtyy=Integer.parseInt(singleItem.getQty());
                    int pprice=Integer.parseInt(singleItem.getPrprice());
                    int total=qtyy*pprice;
                    singleItem.setPrtotalprice(String.valueOf(total));

                }

            }
        });

        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int quantity=0;

                // Example: shown 3 becomes 2, and the total becomes 2 × price.
                quantity=Integer.parseInt(holder.Quantity.getText().toString());
                quantity=quantity-1;
                Log.e("qty", "qty22222-->"+quantity);


                // Reaching zero or below clears the tick and forces quantity and total to 0, but
                // only when the box was ticked. An unticked row already shows 0 and is left
                // unchanged.
                if(quantity <= 0){
                    if(holder.ck.isChecked()){
                        holder.ck.setChecked(false);
                        Log.e("UnChecked-->",singleItem.getPrname());
                        holder.Quantity.setText("0");
                        singleItem.setQty("0");
                        int fprice=Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice());
                        Log.e("frice-[->", "frice-[->"+fprice);
                        int qtyy=Integer.parseInt(singleItem.getQty());
                        int pprice=Integer.parseInt(singleItem.getPrprice());
                        int total=qtyy*pprice;
                        singleItem.setPrtotalprice(String.valueOf(total));
                    }
                }
                else {
                    holder.Quantity.setText(String.valueOf(quantity));
                    singleItem.setQty(String.valueOf(quantity));

                    int fprice=Integer.parseInt(singleItem.getQty())*Integer.parseInt(singleItem.getPrprice());
                    Log.e("frice-[->", "frice-[->"+fprice);
                    int qtyy=Integer.parseInt(singleItem.getQty());
                    int pprice=Integer.parseInt(singleItem.getPrprice());
                    int total=qtyy*pprice;
                    singleItem.setPrtotalprice(String.valueOf(total));

                }
            }
        });
        }



        @Override
        public int getItemCount() {
            return (itemsList != null ? itemsList.size() : 0);
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            TextView name,provider;
            CheckBox ck;
            ImageView imag;

            TextView Quantity;

            ImageView plus;
            ImageView minus;
            public SingleItemRowHolder(View view) {
                super(view);

                this.name = (TextView) view.findViewById(R.id.listname);
                this.provider = (TextView) view.findViewById(R.id.listprice);
                this.ck = (CheckBox) view.findViewById(R.id.checkBox1);
                this.imag = (ImageView) view.findViewById(R.id.listimage);
                this.Quantity = (TextView)view.findViewById(R.id.quantity);

                this.plus = (ImageView)view.findViewById(R.id.plus);
                this.minus = (ImageView)view.findViewById(R.id.minus);


                // Also set in the constructor, so the holder is non-recyclable even before its
                // first bind.
                setIsRecyclable(false);


            }

        }

    }


    /**
     * One section: a header title and the products listed under it. Subdata fills it through the
     * no-argument constructor and the setters.
     */
    public class SectionDataModel {

        private String headerTitle;
        private ArrayList<SingleItemModel> allItemsInSection;

        public SectionDataModel() {

        }

        public SectionDataModel(String headerTitle, ArrayList<SingleItemModel> allItemsInSection)
        {
            this.headerTitle = headerTitle;
            this.allItemsInSection = allItemsInSection;
        }


        public String getHeaderTitle() {
            return headerTitle;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        public ArrayList<SingleItemModel> getAllItemsInSection() {
            return allItemsInSection;
        }

        public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
            this.allItemsInSection = allItemsInSection;
        }

    }



    /**
     * One product, with every value kept as a String, including price, quantity and total. The
     * adapter's handlers parse price and qty with Integer.parseInt each time they compute a total.
     */
    public class SingleItemModel {

        /**
         * prtotalprice is set only by the inner adapter's click handlers. The five-argument
         * constructor leaves it null.
         */
        String prtotalprice,primg,prname,prid,prprice,qty;

        public SingleItemModel() {
        }

        public SingleItemModel(String primg, String prname, String prid, String prprice, String qty)
        {
            this.primg = primg;
            this.prname = prname;
            this.prid = prid;
            this.prprice = prprice;
            this.qty = qty;
        }

        public String getPrimg() {
            return primg;
        }

        public void setPrimg(String primg) {
            this.primg = primg;
        }

        public String getPrname() {
            return prname;
        }

        public void setPrname(String prname) {
            this.prname = prname;
        }

        public String getPrid() {
            return prid;
        }

        public void setPrid(String prid) {
            this.prid = prid;
        }

        public String getPrprice() {
            return prprice;
        }

        public void setPrprice(String prprice) {
            this.prprice = prprice;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getPrtotalprice() {
            return prtotalprice;
        }

        public void setPrtotalprice(String prtotalprice) {
            this.prtotalprice = prtotalprice;
        }
    }


    /**
     * Puts the same spacing on item sides chosen by display mode: HORIZONTAL, VERTICAL or GRID.
     */
    public class EqualSpacingItemDecoration1 extends RecyclerView.ItemDecoration {

        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int GRID = 2;
        private final int spacing;
        private int displayMode;

        public EqualSpacingItemDecoration1(int spacing) {
            // A mode of -1 means the mode is worked out from the layout manager on the first
            // offset query.
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration1(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();
            setSpacingForDirection(outRect, parent.getLayoutManager(), itemPosition, itemCount);
        }

        private void setSpacingForDirection(Rect outRect,
                                           RecyclerView.LayoutManager layoutManager,
                                           int itemPosition,
                                           int itemCount) {

            // Resolve display mode automatically
            if (this.displayMode == -1) {
                // Resolved once and stored in the field, so later calls keep the first mode even
                // if the layout manager changes.
                this.displayMode = resolveDisplayMode(layoutManager);
            }

            switch (this.displayMode) {
                case EqualSpacingItemDecoration1.HORIZONTAL:
                    // Horizontal lists get spacing on all four sides, so neighbouring items end up
                    // 2 × spacing apart.
                    outRect.left = this.spacing;
                    outRect.right = this.spacing;
                    outRect.top = this.spacing;
                    outRect.bottom = this.spacing;
                    break;
                case EqualSpacingItemDecoration1.VERTICAL:
                    outRect.left = this.spacing;
                    outRect.right = this.spacing;
                    outRect.top = this.spacing;
                    // Vertical items get top spacing each, but bottom spacing only on the last
                    // item, so gaps between items are not doubled. Example: with 5 items, only
                    // position 4 gets a bottom offset.
                    outRect.bottom = (itemPosition == (itemCount - 1)) ? this.spacing : 0;
                    break;
                case EqualSpacingItemDecoration1.GRID:
                    // Offsets are set only when the manager really is a GridLayoutManager.
                    // Otherwise outRect keeps the values it came in with.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int rows = itemCount / gridLayoutManager.getSpanCount();

                        outRect.left = this.spacing;
                        outRect.right = this.spacing;
                        outRect.top = this.spacing;
                        outRect.bottom = this.spacing;
                    }
                    break;
            }
        }

        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so it is tested first. Otherwise a
            // vertical grid would fall to the scroll-direction test and be treated as VERTICAL.
            if (layoutManager instanceof GridLayoutManager) {
                return EqualSpacingItemDecoration1.GRID;
            } else if (layoutManager.canScrollHorizontally()) {
                return EqualSpacingItemDecoration1.HORIZONTAL;
            } else {
                return EqualSpacingItemDecoration1.VERTICAL;
            }
        }

    }

}
