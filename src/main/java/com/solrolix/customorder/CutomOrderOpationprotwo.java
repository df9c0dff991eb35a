/*
 * Lets the user pick optional add-on products for a custom cake order and then sends the whole
 * order to the server. The getOptinalPro task fetches add-ons grouped into sections for the
 * delivery date from the Intent and fills allSampleData, which RecyclerViewDataAdapter shows as
 * collapsible sections, each with a nested SectionListDataAdapter list. The nested adapter changes
 * the shared SingleItemModel objects in place when checkboxes or plus/minus are tapped, so the
 * submit and cancel handlers read the chosen quantities straight from allSampleData. AddToCartnew
 * then builds the order URL from the Intent extras plus that selection and moves to the cart, the
 * main custom-order page, or a message dialog depending on the server's result.
 */
package com.solrolix.customorder;

import Utility.WebAPI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.solrolix.ConnectionDetector;
import com.solrolix.Jp;
import com.solrolix.R;
import com.solrolix.UserDetails;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CutomOrderOpationprotwo extends AppCompatActivity
{

    Jp x = new Jp();

    /**
     * Order details copied from the launching Intent in onCreate; AddToCartnew puts them into the
     * order URL, and getOptinalPro uses CartDate to choose which add-ons to list.
     */
    String CartCity, CartOption, CartTime, CartDate, CartZipcodeneqw;
    TextView Pro_Des_proName;
    ImageView Pro_Des_Back;

    TextView submit, cancle;

    String setid, CartPid, CartPrice, CartQun, CartUid, CartFlavoer, CartOptionId;
    String CartUEmail, CartEggorNot, CartErDate, CartOptionalProduct, CartOptionalProductPrice;

    public String BASE_URL, BASE_URLnew;
    ProgressDialog dialog;
    ConnectionDetector cd;
    HttpEntity resEntity;
    String res;
    String pid;
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
    String image_path, respro;
    String msg;
    Boolean isInternetPresent = false;
    RecyclerView my_recycler_view;
    /**
     * Sections of add-on products, filled once by getOptinalPro.onPostExecute; the item adapters
     * edit the quantities inside it and the submit/cancel handlers read them back.
     */
    ArrayList<SectionDataModel> allSampleData;
    /**
     * Scratch reference, reassigned by the loading loop and by the submit/cancel loops to the item
     * list currently being walked.
     */
    ArrayList<SingleItemModel> singleItem;
    RecyclerViewDataAdapter adapter1;

    /**
     * Supplies the customer id sent as customerId in the order request.
     */
    UserDetails ob = new UserDetails(this);

    JSONArray mlist = null;
    JSONArray jcitylist = null;
    JSONArray Timelist = null;
    /**
     * Selection string built before each order request: "prid=qty," for every item with a quantity
     * above zero, or "No" when nothing was chosen.
     */
    String eggornot, SelecetCartoptiona, SelecetMID, caketype, CakeID1, Waighid;
    JSONArray options ;
    String popumimgid;
    JSONArray popup = null;
    ArrayList<String> dataimte = new ArrayList<>();

    // alert
    final Context c = this;
    /**
     * Kept as a field so the dialog's button listeners, created after the dialog is shown, can
     * dismiss it.
     */
    AlertDialog alertDialogAndroid4;
    Button apply2,cancle2;
    ImageView dialog_imageview;
    JSONArray mlistnew = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return
        // nothing.
        setContentView(R.layout.activity_cutom_order_opationprotwo);
        Intent i = getIntent();
        // Every value read here is used later without a null check, so the launching screen has to
        // supply each of these extras.
        CartCity = i.getStringExtra("CartCity");
        CartOption=i.getStringExtra("CartOption");
        CartTime=i.getStringExtra("CartTime");
        CartDate=i.getStringExtra("CartDate");
        CartOptionId=i.getStringExtra("CartOptionId");
        CartZipcodeneqw=i.getStringExtra("CartZipcode");
        caketype=i.getStringExtra("caketype");
        Waighid=i.getStringExtra("Waighid");
        CakeID1=i.getStringExtra("CakeID1");
        eggornot=i.getStringExtra("eggornot");
        Pro_Des_proName=(TextView)findViewById(R.id.Pro_Des_proName);
        Pro_Des_Back=(ImageView)findViewById(R.id.Pro_Des_Back);

        submit=(TextView)findViewById(R.id.submit);
        cancle=(TextView)findViewById(R.id.cancle);

        cd= new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        allSampleData= new ArrayList<>();
        my_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        // Row count changes do not resize the outer list itself, so RecyclerView can skip full
        // relayouts when rows expand or collapse.
        my_recycler_view.setHasFixedSize(true);
        // A one-column vertical grid, which lays the sections out like a plain vertical list.
        GridLayoutManager MyLayoutManager = new GridLayoutManager(CutomOrderOpationprotwo.this, 1, GridLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(MyLayoutManager);
        // Starts loading the add-ons at once; until the task fills allSampleData, submitting finds
        // no items and sends "No".
        new getOptinalPro().execute();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every tap so an earlier attempt's selection is not appended to again.
                SelecetCartoptiona="";
                for (int i=0;i<allSampleData.size();i++)
                {
                    singleItem=allSampleData.get(i).getAllItemsInSection();
                for (int j=0;j<singleItem.size();j++)
                {
                    // Quantities are digit strings written by this file, starting at "0", so
                    // parseInt succeeds. Example: items 12 with qty 2 and 15 with qty 1 give
                    // "12=2,15=1," with a trailing comma.
                    if(Integer.parseInt(singleItem.get(j).getQty())>0)
                    {
                        SelecetCartoptiona=SelecetCartoptiona+singleItem.get(j).getPrid()+"="+singleItem.get(j).getQty()+",";

                    }

                }
                }
                // An empty selection is sent as the literal "No" instead of an empty
                // optionalProduct parameter.
                if (TextUtils.isEmpty(SelecetCartoptiona.toString()))
                {
                    SelecetCartoptiona="No";
                }
                new AddToCartnew().execute();
            }
        });

        // Cancel runs the same collection and order submission as submit, so both buttons send the
        // order.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelecetCartoptiona="";
                for (int i=0;i<allSampleData.size();i++)
                {
                    singleItem=allSampleData.get(i).getAllItemsInSection();
                    for (int j=0;j<singleItem.size();j++)
                    {
                        if(Integer.parseInt(singleItem.get(j).getQty())>0)
                        {
                            SelecetCartoptiona=SelecetCartoptiona+singleItem.get(j).getPrid()+"="+singleItem.get(j).getQty()+",";

                        }

                    }
                }
                if (TextUtils.isEmpty(SelecetCartoptiona.toString()))
                {
                    SelecetCartoptiona="No";
                }
                new AddToCartnew().execute();
            }
        });

        Pro_Des_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The warning is shown after the loading task has already started, so it does not stop
        // that request from being made.
        if (!isInternetPresent) {
            cd.showAlertDialog(CutomOrderOpationprotwo.this, "No Internet Connection", "You don't have internet connection.", false);
        }
    }


    // <<<<--------------------------ADDTOCART------------------------------>>>>
    private class AddToCartnew extends AsyncTask<Void, Void, Void>
    {
        /**
         * These shadow the activity's res and msg fields, so the server's answer stays inside this
         * task.
         */
        String res;
        String msg;

        /**
         * Built when the task object is created, which happens on the UI thread inside a click
         * handler, so the dialog is tied to this activity.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(CutomOrderOpationprotwo.this);
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Not cancellable, so the user cannot tap submit again while the order request is
            // running.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected Void doInBackground(Void... arg0) {

            try {


                // cakeId is sent as Waighid and CakeID1 joined by "=". Both the Intent extras and
                // SelecetCartoptiona, which was built just before this task started, go into the
                // query string.
                JSONObject object = x.JsonGet(WebAPI.Baseurlnew + "customorder/addcustomcake?customerId="+ob.getid()+"&cakeId=" + URLEncoder.encode(Waighid) + "=" + URLEncoder.encode(CakeID1) + "&shippingCity=" + URLEncoder.encode(CartCity) + "&shippingOption=" + URLEncoder.encode(CartOption) + "&deliveryDate=" + CartDate + "&shippingOptionId=" + CartOptionId + "&deliveryTime=" + URLEncoder.encode(CartTime) + "&optionalProduct="+SelecetCartoptiona+"&CartZipcode="+CartZipcodeneqw+ "&caketype=" + URLEncoder.encode(caketype)+ "&eggornot=" + URLEncoder.encode(eggornot));

                // Only the first entry of the DATA array is read; its "result" picks the branch in
                // onPostExecute and its "msg" is the text shown to the user.
                mlistnew = object.getJSONArray("DATA");
                // This local c shadows the activity's Context field c only inside this block; in
                // onPostExecute, c again means the activity.
                JSONObject c = mlistnew.getJSONObject(0);
                res = c.getString("result");
                msg = c.getString("msg");


            } catch (JSONException e) {
            }
            return null;
        }
        /**
         * Runs on the UI thread after doInBackground, so it can dismiss the dialog and start
         * activities.
         */
        protected void onPostExecute(Void result) {
            mProgressDialog.dismiss();
            // "success" opens CustomCart, "datefail" shows the server message in a dialog, and any
            // other result shows the message as a toast and returns to CutomOrdermainpage. Each
            // path ends this activity.
            if (res.equalsIgnoreCase("success")) {
                Intent i=new Intent(getApplicationContext(),CustomCart.class);
                startActivity(i);

                // Finishing here stops the back button from returning to this selection screen
                // after the order is added.
                finish();
            }
            else if (res.equalsIgnoreCase("datefail")) {

                LayoutInflater li4 = LayoutInflater.from(c);
                View promptsView4 = li4.inflate(R.layout.custommessage, null);
                AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(c);
                alertDialogBuilder4.setView(promptsView4);
                alertDialogAndroid4 = alertDialogBuilder4.create();
                // A transparent window background lets the custommessage layout's own background
                // and shape show without the default dialog frame.
                alertDialogAndroid4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialogAndroid4.show();
                TextView txtmessage=(TextView)promptsView4.findViewById(R.id.txtmessage);
                txtmessage.setText(msg);
                cancle2 = (Button) promptsView4.findViewById(R.id.cancle);
                apply2 = (Button) promptsView4.findViewById(R.id.apply);
                // Both buttons do the same thing: close the dialog and leave this screen without
                // retrying.
                cancle2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        alertDialogAndroid4.dismiss();
                        finish();

                    }
                });
                apply2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        alertDialogAndroid4.dismiss();
                        finish();
                    }
                });

            } else{
                Toast t = Toast.makeText(CutomOrderOpationprotwo.this, msg, Toast.LENGTH_LONG);
                t.show();
                Intent i=new Intent(CutomOrderOpationprotwo.this,CutomOrdermainpage.class);
                startActivity(i);
                finish();
            }
        }

    }

    /**
     * Puts the content id, type and currency into a Bundle and logs an added-to-cart event through
     * logger, with price as the event value.
     */
    public void logAddedToCartEvent(String id, String type, String currency, double price) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, type);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price,params);
    }
    AppEventsLogger logger;
    // <<<<--------------------------RecyclerViewDataAdapter section1-------


    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
        /**
         * Index of the one open section, or -1 when all are collapsed; at most one section is open
         * at a time.
         */
        int mExpandedPosition = -1;
        /**
         * Last position seen open during binding, so a tap can rebind that row and close it.
         */
        int previousExpandedPosition = -1;
        private ArrayList<SectionDataModel> dataList;
        private Context mContext;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cutomopationitem, viewGroup, false);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {

            final String sectionName = dataList.get(i).getHeaderTitle();
            ArrayList<SingleItemModel> singleSectionItems = dataList.get(i).getAllItemsInSection();
            itemRowHolder.itemTitle.setText(sectionName);
            // A new item adapter is made on every bind over the section's own list, so changes to
            // quantities go into the shared SingleItemModel objects.
            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);
            // Every section's items are laid out in a single vertical column.
            itemRowHolder.recycler_view_list.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
            itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
            // Nested scrolling is off so the outer list scrolls as one, without the inner list
            // taking the touch scroll.
            itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);
            // Freezes the inner list's layout and scrolling; the items stay clickable and the
            // outer list does all the scrolling.
            itemRowHolder.recycler_view_list.setLayoutFrozen(true);
            final boolean isExpanded = i == mExpandedPosition;
            // Only the open section shows its item list. Example: with mExpandedPosition 2, row 2
            // shows its items with the up arrow, and all other rows hide theirs with the down
            // arrow.
            itemRowHolder.recycler_view_list.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            itemRowHolder.itemTitle.setActivated(isExpanded);
            // The arrow points up for the open section and down for closed ones.
            itemRowHolder.imgexp.setImageDrawable(getResources().getDrawable(isExpanded ? R.drawable.arrow_white_up : R.drawable.arrow_white_down));

            if (isExpanded)
                previousExpandedPosition = i;

            itemRowHolder.itemTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the open header sets -1, which closes every section; tapping another
                    // header makes that section the only open one.
                    mExpandedPosition = isExpanded ? -1 : i;
                    // Rebinding both the old and the new rows closes the previous section and
                    // opens the tapped one.
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(i);
                    Handler handler = new Handler();
                    // The scroll waits 200 ms so the rows are rebound and resized first; otherwise
                    // the jump would use the old heights.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            my_recycler_view.scrollToPosition(i);
                        }
                    }, 200);

                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Holds a section row's header text, arrow icon and nested item list.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {
            protected TextView itemTitle;
            protected RecyclerView recycler_view_list;
            ImageView imgexp;
            LinearLayout proddis;


            public ItemRowHolder(View view) {
                super(view);
                itemTitle = (TextView) view.findViewById(R.id.subcatname);
                recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
                // These views are looked up through itemView, which is the same view passed to the
                // constructor.
                imgexp=(ImageView)itemView.findViewById(R.id.imgexp);
                proddis=(LinearLayout)itemView.findViewById(R.id.proddis);

            }
        }

    }


    // <<<<--------------------------SectionListDataAdapter section2-------

    public static class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

        /**
         * The list being displayed; the constructor assigns it on every new adapter.
         */
        private static ArrayList<SingleItemModel> itemsList;
        private Context mContext;
        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cutomoptaionsubitme, viewGroup, false);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final SingleItemRowHolder holder, final int i) {
            // The model object itself is captured by the listeners below, so each tap changes the
            // data that the submit loop reads.
            SingleItemModel singleItem = itemsList.get(i);
            holder.name.setText(singleItem.getPrname());
            // Example: a price of "250" is shown as "Rs. 250.00"; the price is expected to be a
            // whole number.
            holder.provider.setText("Rs. " + singleItem.getPrprice() + ".00");
            Glide.with(mContext).load(singleItem.getPrimg()).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imag);
            // A positive quantity ticks the checkbox when the row is bound; a zero quantity sets
            // the stored total to "0".
            if(Integer.parseInt(singleItem.getQty())>0)
            {
                holder.ck.setChecked(true);
            }
            else
            {
                singleItem.setPrtotalprice("0");
            }
            holder.Quantity.setText(singleItem.getQty());
            // Ticking sets the quantity to 1 and unticking sets it to 0. The total is recomputed
            // as qty times price, for example 1 × 250 = "250" or 0 × 250 = "0".
            holder.ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    if(((CheckBox) v).isChecked()){
                        Log.e("Checked-[->", singleItem.getPrname() );
                        holder.Quantity.setText("1");
                        singleItem.setQty("1");
                        Log.e("frice-[->", "frice-[->" + Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice()));
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));

                    }else{
                        Log.e("UnChecked-->", singleItem.getPrname()  );
                        singleItem.setQty("0");
                        holder.Quantity.setText("0");
                        Log.e("frice-[->", "frice-[->" + Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice()));
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));

                    }
                }
            });


            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    // The current quantity is read from the displayed text, which every handler
                    // keeps equal to the model's qty.
                    int qty = Integer.parseInt(holder.Quantity.getText().toString());
                    qty = qty + 1;
                    // The quantity stops at 99: at 99 a tap computes 100, which is only logged,
                    // and the row is left unchanged.
                    if (qty >= 100) {
                        Log.e("qty", "qty22222-->" + qty);

                    } else {
                        holder.Quantity.setText(String.valueOf(qty));
                        singleItem.setQty(String.valueOf(qty));
                        Log.e("qty", "qty22222-->" + qty);
                        if(qty>0)
                        {
                            // Raising the quantity from 0 also ticks the checkbox, so the tick and
                            // the quantity stay in step.
                            if(!holder.ck.isChecked())
                            {
                                holder.ck.setChecked(true);
                                Log.e("Checked-[->", singleItem.getPrname() );
                            }
                            Log.e("frice-[->", "frice-[->" + Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice()));
                            // Example: going from 2 to 3 at price 250 stores a total of "750".
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));

                        }
                    }

                }
            });

            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The new value is computed first and checked before anything is written, so
                    // the quantity never goes below zero.
                    int qty = Integer.parseInt(holder.Quantity.getText().toString());

                    qty = qty - 1;
                    Log.e("qty", "qty22222-->" + qty);
                    // At 1, a tap takes the quantity to 0 and unticks the box. If the box is
                    // already unticked at 0, nothing changes.
                    if (qty <= 0) {
                        if(holder.ck.isChecked())
                        {
                            holder.ck.setChecked(false);
                            Log.e("UnChecked-->", singleItem.getPrname()  );
                            holder.Quantity.setText("0");
                            singleItem.setQty("0");
                            Log.e("frice-[->", "frice-[->" + Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice()));
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));

                        }



                    } else {
                        // Above zero, the lower quantity is shown and stored, and the total is
                        // recomputed; for example 3 down to 2 at price 250 gives "500".
                        holder.Quantity.setText(String.valueOf(qty));
                        singleItem.setQty(String.valueOf(qty));
                        Log.e("frice-[->", "frice-[->" + Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice()));
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));

                    }


                }
            });


        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        /**
         * Holds one add-on row's name, price, image, checkbox, quantity text and plus/minus
         * controls.
         */
        public class SingleItemRowHolder extends RecyclerView.ViewHolder {
            TextView name, provider,Quantity;
            CheckBox ck;
            ImageView imag;
            LinearLayout plus,minus;

            public SingleItemRowHolder(View view) {
                super(view);
                this.name = (TextView) view.findViewById(R.id.listname);
                this.provider = (TextView) view.findViewById(R.id.listprice);
                this.ck = (CheckBox) view.findViewById(R.id.checkBox1);
                this.imag = (ImageView) view.findViewById(R.id.image);
                this.Quantity = (TextView) view.findViewById(R.id.quantity);
                this.plus = (LinearLayout) view.findViewById(R.id.plus);
                this.minus = (LinearLayout) view.findViewById(R.id.minus);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {



                    }
                });


            }

        }

    }

    /**
     * One collapsible section: a header title and the add-on items shown under it.
     */
    public class SectionDataModel {

        private String headerTitle;
        private ArrayList<SingleItemModel> allItemsInSection;

        public SectionDataModel() {

        }

        public SectionDataModel(String headerTitle, ArrayList<SingleItemModel> allItemsInSection) {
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
     * One add-on product. All values are strings; prprice and qty are parsed as int whenever a
     * total is computed.
     */
    public class SingleItemModel {

        String primg;
        String prname;
        String prid;
        String prprice;
        String  qty;
        String prtotalprice;

        public SingleItemModel() {
        }

        /**
         * getOptinalPro creates every item with qty "0" and total "0", so items start unticked and
         * unselected.
         */
        public SingleItemModel(String primg, String prname, String prid, String prprice, String qty, String prtotalprice) {
            this.primg = primg;
            this.prname = prname;
            this.prid = prid;
            this.prprice = prprice;
            this.qty = qty;
            this.prtotalprice = prtotalprice;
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

        public String  getQty() {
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
    // <<<<--------------------------optional products-------

    public class getOptinalPro extends AsyncTask<Void, Void, String> {
        /**
         * Created with this activity as context so the loading dialog shows over this screen until
         * onPostExecute dismisses it.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(CutomOrderOpationprotwo.this);
        String resp;
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(Void... params) {
            // The add-on list depends on the delivery date, so the list changes with CartDate.
            String url_select = WebAPI.Baseurlnew+"customorder/optionalproducts?date="+CartDate;
            // The response is turned back into text here and parsed again in onPostExecute on the
            // UI thread.
            resp = x.JsonGet(url_select).toString();
            return resp;
        }


        protected void onPostExecute(String result) {


            try
            {
                JSONObject jo = new JSONObject(result.toString());
                JSONArray ja = jo.getJSONArray("DATA");

                // Each DATA entry has a "mainname" header and an "item" array of image,
                // product_name, product_id and price.
                for (int k = 0; k < ja.length(); k++) {
                    SectionDataModel dm = new SectionDataModel();
                    JSONObject c = ja.getJSONObject(k);
                    dm.setHeaderTitle(c.getString("mainname"));
                    JSONArray ja2=c.getJSONArray("item");
                    // A new list for every section keeps each section's items apart; reusing one
                    // list would put every item in every section.
                    singleItem = new ArrayList<>();

                    for (int k2 = 0; k2 < ja2.length(); k2++) {
                        JSONObject c2 = ja2.getJSONObject(k2);
                        String prmg = c2.getString("image");
                        String prna = c2.getString("product_name");
                        String prid = c2.getString("product_id");
                        String prpr = c2.getString("price");
                        singleItem.add(new SingleItemModel(prmg,prna,prid,prpr,"0","0"));

                    }
                    dm.setAllItemsInSection(singleItem);
                    allSampleData.add(dm);

                }
                // The adapter is attached only after all sections are built, so the list appears
                // once, in full.
                adapter1 = new RecyclerViewDataAdapter(CutomOrderOpationprotwo.this, allSampleData);
                my_recycler_view.setAdapter(adapter1);

            }catch (Exception e)
            {
            }

            // The dialog is dismissed after the try block, so it closes whether or not parsing
            // succeeded.
            mProgressDialog.dismiss();

        }
    }


}
