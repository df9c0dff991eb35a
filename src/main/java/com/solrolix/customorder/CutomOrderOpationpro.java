/*
 * Lets the user pick optional add-on products, with quantities, for a custom flower order, and
 * then submits the whole order. onCreate reads the order details from the launching Intent and
 * starts getOptinalPro. That task loads sections of add-ons for the delivery date into
 * allSampleData and shows them through RecyclerViewDataAdapter, one collapsible row per section
 * holding a SectionListDataAdapter list of items. Checkbox and plus/minus taps in the inner lists
 * change qty and total on the shared SingleItemModel objects. The submit or cancel button then
 * folds every item with a positive quantity into a "prid=qty," string, and AddToCartnew sends it
 * with the Intent values and picks the next screen from the server's result.
 */
package com.solrolix.customorder;

import Utility.WebAPI;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CutomOrderOpationpro extends AppCompatActivity {
    TextView Pro_Des_proName,submit, cancle;
    ImageView Pro_Des_Back;
    Jp x = new Jp();
    /**
     * Order details copied from the launching Intent in onCreate. AddToCartnew reads them on its
     * background thread, so they are set before either button can start it.
     */
    String CartCity,CartOption,CartTime,CartDate,CartOptionId,CartZipcodeneqw;
    String flowerId,flowertypeId,varient;
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    UserDetails ob = new UserDetails(this);
    JSONArray mlist = null, mlistnew = null, jcitylist = null, Timelist = null, popup = null;
    JSONArray options;
    String  image_path, popumimgid,setid, pid;
    ArrayList<String> dataimte = new ArrayList<String>();
    ProgressDialog dialog;
    RecyclerView my_recycler_view;
    ImageView dialog_imageview;
    String res;
    String CartPid, CartUEmail, CartUid, CartQun, CartEggorNot, CartOptionalProductPrice, CartOptionalProduct, CartFlavoer, CartErDate, CartPrice;
    String SelecetCartoptiona,msg;
    public String BASE_URL, BASE_URLnew;
    String respro,SelecetMID;
    /**
     * Sections of add-on products, filled once by getOptinalPro.onPostExecute. The same list is
     * passed to RecyclerViewDataAdapter, so quantity edits made through the inner adapters show up
     * here when the buttons walk it.
     */
    ArrayList<SectionDataModel> allSampleData;
    RecyclerViewDataAdapter adapter1;
    /**
     * Scratch reference reused in two places: while building each section's list in getOptinalPro,
     * and while walking sections in the button handlers.
     */
    ArrayList<SingleItemModel> singleItem;
    Button cancle2, apply2;
    AlertDialog alertDialogAndroid4;
    HttpEntity resEntity;
    /**
     * The activity as a Context, used in AddToCartnew.onPostExecute to inflate and build the
     * date-failure dialog; in doInBackground a local JSONObject named c hides it.
     */
    final Context c = this;
    AppEventsLogger logger;
    /**
     * Packs content id, type and currency into a Bundle and records an added-to-cart event through
     * logger, with price as the event value.
     */
    public void logAddedToCartEvent( String id, String type, String currency, double price) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, type);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, params);
    }
    /**
     * Reads the order extras, binds the views, sets up the outer list and starts the add-on
     * download; getStringExtra yields null for any key the Intent lacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutom_order_opationpro);
        Intent ii = getIntent();
        CartCity = ii.getStringExtra("CartCity");
        CartOption = ii.getStringExtra("CartOption");
        CartTime = ii.getStringExtra("CartTime");
        CartDate = ii.getStringExtra("CartDate");
        CartOptionId = ii.getStringExtra("CartOptionId");
        // Stored under a field name that differs from the extra key, and sent back under the name
        // CartZipcode in the add-to-cart request.
        CartZipcodeneqw = ii.getStringExtra("CartZipcode");
        flowerId=ii.getStringExtra("flowerId");
        flowertypeId=ii.getStringExtra("flowertypeId");
        varient=ii.getStringExtra("varient");

        Pro_Des_proName = (TextView) findViewById(R.id.Pro_Des_proName);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        submit = (TextView) findViewById(R.id.submit);
        cancle = (TextView) findViewById(R.id.cancle);




        cd = new ConnectionDetector(this);
        // isInternetPresent is read only for the alert at the end of onCreate; the download below
        // starts either way.
        isInternetPresent = cd.isConnectingToInternet();
        allSampleData = new ArrayList<SectionDataModel>();

        my_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        my_recycler_view.setHasFixedSize(true);
        // Span count 1, orientation 1 (vertical) and no reverse layout make this grid behave as a
        // plain vertical list of sections.
        GridLayoutManager lLayout = new GridLayoutManager(CutomOrderOpationpro.this, 1,1,false);
        my_recycler_view.setLayoutManager(lLayout);


        // Runs asynchronously, and allSampleData stays empty until its onPostExecute; a tap on
        // submit before then finds no items and sends No.
        new getOptinalPro().execute();


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the optional-product string in section order, then item order. For
                // example, items 12 with qty 2 and 15 with qty 1 give 12=2,15=1, with a trailing
                // comma.
                String CartOphinalMul="";
                for (int i=0; i < allSampleData.size(); i++) {

                    singleItem = allSampleData.get(i).getAllItemsInSection();

                    for (int j=0; j < singleItem.size(); j++) {
                        // qty is stored as text. Items start at 0 in getOptinalPro, and the inner
                        // adapter only writes whole numbers back, so parseInt here sees digits.
                        if(Integer.parseInt(singleItem.get(j).getQty())>0){
                            CartOphinalMul=CartOphinalMul+singleItem.get(j).getPrid()+"="+singleItem.get(j).getQty()+",";

                        }

                    }
                }
                // With nothing selected the string stays empty and is replaced by No, so the
                // request always carries an optionalProduct value.
                if (TextUtils.isEmpty(CartOphinalMul.toString())) {
                    CartOphinalMul = "No";
                }
                // Handed to AddToCartnew through this field, which is written before execute so
                // the background thread reads the new value.
                SelecetCartoptiona=CartOphinalMul;
                new AddToCartnew().execute();

            }
        });
        // Does the same collection and add-to-cart request as submit, so cancel also sends the
        // order with the selected add-ons.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String CartOphinalMul="";
                for (int i=0; i < allSampleData.size(); i++) {

                    singleItem = allSampleData.get(i).getAllItemsInSection();

                    for (int j=0; j < singleItem.size(); j++) {
                        if(Integer.parseInt(singleItem.get(j).getQty())>0){
                            CartOphinalMul=CartOphinalMul+singleItem.get(j).getPrid()+"="+singleItem.get(j).getQty()+",";

                        }

                    }
                }
                if (TextUtils.isEmpty(CartOphinalMul.toString())) {
                    CartOphinalMul = "No";
                }
                SelecetCartoptiona=CartOphinalMul;
                new AddToCartnew().execute();

            }
        });



        // Closes without sending anything; the selections live only in allSampleData and are
        // dropped with the activity.
        Pro_Des_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!isInternetPresent) {
            // Internet Connection is not present
            cd.showAlertDialog(CutomOrderOpationpro.this,
                    "No Internet Connection",
                    "You don't have internet connection.", false);
        }

    }

    /**
     * Sends the custom order once with the current selections. Then, on the UI thread, it goes to
     * the cart, shows the server's message in a dialog, or returns to CutomOrdermainpage,
     * depending on the result field of the reply. Its res and msg hide the activity fields of the
     * same names.
     */
    private class AddToCartnew extends AsyncTask<Void, Void, Void> {
        String res, msg;

        /**
         * Built with the activity as owner when the task object is created. Each request needs a
         * new task, since an AsyncTask instance can be executed only once.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(CutomOrderOpationpro.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.setCancelable(false);
            // Not cancelable, so the user cannot back out until onPostExecute dismisses it.
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Text values are URL-encoded as UTF-8. Customer id, deliveryDate,
                // shippingOptionId, optionalProduct and CartZipcode are concatenated as they are.
                JSONObject json = x.JsonGet(WebAPI.Baseurlnew+"customorder/addcustomflower?customerId=" + ob.getid() + "&flowerId=" + URLEncoder.encode(flowerId,"UTF-8") + "&flowertypeId=" + URLEncoder.encode(flowertypeId,"UTF-8") + "&variant=" + URLEncoder.encode(varient,"UTF-8") +  "&shippingCity=" + URLEncoder.encode(CartCity,"UTF-8") + "&shippingOption=" + URLEncoder.encode(CartOption,"UTF-8") + "&deliveryDate=" + CartDate +"&shippingOptionId=" + CartOptionId + "&deliveryTime=" + URLEncoder.encode(CartTime,"UTF-8") + "&optionalProduct=" + SelecetCartoptiona + "&CartZipcode=" + CartZipcodeneqw);
                mlistnew = json.getJSONArray("DATA");

                // only the first entry carries the result
                JSONObject c = mlistnew.getJSONObject(0);
                res = c.getString("result");
                msg  = c.getString("msg");
            } catch (JSONException e) {
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void args) {



            mProgressDialog.dismiss();

            // equalsIgnoreCase makes the match case-insensitive, so SUCCESS and success both lead
            // to CustomCart.
            if (res.equalsIgnoreCase("success")) {


                // finish after startActivity removes this screen, so Back from the cart does not
                // come back to the add-on picker.
                Intent ii = new Intent(getApplicationContext(), CustomCart.class);
                startActivity(ii);
                finish();

            } else if (res.equalsIgnoreCase("datefail")) {

                // Date failure: shows the server's msg in the custommessage layout. Both of its
                // buttons close the dialog and this activity, so the user leaves without reaching
                // the cart.
                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(c);
                View mView = layoutInflaterAndroid.inflate(R.layout.custommessage, null);
                AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(c);
                alertDialogBuilderUserInput.setView(mView);

                alertDialogAndroid4 = alertDialogBuilderUserInput.create();
                // A transparent window background leaves only the custommessage layout drawn,
                // without the default dialog backdrop.
                alertDialogAndroid4.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                alertDialogAndroid4.show();

                // Text and listeners are set after show(); they still take effect because mView is
                // the view the dialog displays.
                final TextView errr_msg = (TextView) mView.findViewById(R.id.txtmessage);

                errr_msg.setText(msg);
                // These cancle and apply ids are looked up in mView, not in the activity layout,
                // which also has a view with id cancle.
                cancle2 = (Button) mView.findViewById(R.id.cancle);
                apply2 = (Button) mView.findViewById(R.id.apply);


                cancle2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogAndroid4.dismiss();
                        finish();

                    }
                });

                apply2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogAndroid4.dismiss();
                        finish();

                    }
                });



            } else {

                // Any other result shows msg and returns to CutomOrdermainpage instead of the
                // cart.
                Toast.makeText(CutomOrderOpationpro.this, msg, Toast.LENGTH_LONG).show();
                Intent ii = new Intent(CutomOrderOpationpro.this, CutomOrdermainpage.class);
                startActivity(ii);
                finish();

            }
        }

    }

    /**
     * One collapsible section: a header title from the server's mainname and the items under it.
     * It is an inner, non-static class, so each instance keeps a reference to this activity.
     */
    public class SectionDataModel {

        private String headerTitle;
        private ArrayList<SingleItemModel> allItemsInSection;

        /**
         * Used by getOptinalPro, which fills both fields through the setters.
         */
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
     * One add-on product, with every value kept as a string: image source passed to Glide, name,
     * id, unit price, selected quantity and total. qty and prtotalprice start at 0 and are changed
     * in place by SectionListDataAdapter.
     */
    public class SingleItemModel {

        String prname, prprice, prid, primg,qty,prtotalprice;

        public SingleItemModel() {
        }

        /**
         * The argument order (image, name, id, price, qty, total) differs from the field
         * declaration order; getOptinalPro passes arguments in this order.
         */
        public SingleItemModel(String primg, String prname, String prid, String prprice,String qty,String prtotalprice) {
            this.primg = primg;
            this.prname = prname;
            this.prid = prid;
            this.prprice = prprice;
            this.qty=qty;
            this.prtotalprice=prtotalprice;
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

        /**
         * Returned as text and parsed by callers with Integer.parseInt, so it has to stay a
         * base-10 integer string.
         */
        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        /**
         * Holds qty times unit price as text; for example, qty 3 at price 250 gives 750.
         */
        public String getPrtotalprice() {
            return prtotalprice;
        }

        public void setPrtotalprice(String prtotalprice) {
            this.prtotalprice = prtotalprice;
        }
    }


    /**
     * Loads the add-on catalogue for CartDate, builds allSampleData from it and then attaches the
     * outer adapter. doInBackground returns the reply as text, and onPostExecute parses it on the
     * UI thread.
     */
    public class getOptinalPro extends AsyncTask<Void, Void, String> {


        ProgressDialog mProgressDialog = new ProgressDialog(CutomOrderOpationpro.this);
        String resp;

        @Override
        protected void onPreExecute() {

            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {

            // CartDate is appended without encoding. This local BASE_URL hides the activity field
            // of the same name.
            String BASE_URL = WebAPI.Baseurlnew+"customorder/optionalproducts?date="+CartDate;
            // The returned JSON object is turned back into text so that onPostExecute can parse it
            // on the UI thread.
            resp = x.JsonGet(BASE_URL).toString();



            return resp;

        }

        @Override
        protected void onPostExecute(String response) {
            try {
                // Expects DATA to be an array of sections. Each section has mainname and an item
                // array whose entries carry image, product_name, product_id and price.
                JSONObject jobj = new JSONObject(response);
                JSONArray json = jobj.getJSONArray("DATA");
                for (int i = 0; i < json.length(); i++) {
                    SectionDataModel dm = new SectionDataModel();
                    JSONObject oo = json.getJSONObject(i);
                    dm.setHeaderTitle(oo.getString("mainname"));

                    JSONArray json2 = oo.getJSONArray("item");
                    // A fresh list for each section, so every SectionDataModel owns its own items
                    // even though the singleItem field is reused.
                    singleItem = new ArrayList<SingleItemModel>();
                    String image,name,prid,prprice;
                    for (int j = 0; j < json2.length(); j++) {
                        JSONObject oo2 = json2.getJSONObject(j);
                        image=oo2.getString("image");
                        name=oo2.getString("product_name");
                        prid=oo2.getString("product_id");
                        prprice=oo2.getString("price");

                        // Every item starts unselected, with qty 0 and total 0; the adapter and
                        // the button handlers rely on qty being a parseable number.
                        singleItem.add(new SingleItemModel(image, name, prid, prprice,"0","0"));


                    }
                    dm.setAllItemsInSection(singleItem);
                    // Appends without clearing, so sections accumulate if the task is run again.
                    allSampleData.add(dm);
                }
                // The adapter is set only after every section is parsed. Any exception while
                // parsing jumps to the catch, skips this step and leaves the list empty.
                adapter1 = new RecyclerViewDataAdapter(CutomOrderOpationpro.this, allSampleData);
                my_recycler_view.setAdapter(adapter1);
            } catch (Exception e) {

            }

            // Placed after the try, so the dialog closes whether parsing succeeded or not.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Outer list adapter: one row per section, with a title, an arrow and a nested item list. At
     * most one section is expanded at a time, tracked by mExpandedPosition.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

        private ArrayList<SectionDataModel> dataList;
        private Context mContext;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;

        }

        @Override
        public int getItemCount() {


            return (null != dataList ? dataList.size() : 0);

        }

        /**
         * Position of the expanded section, or -1 when every section is collapsed.
         * previousExpandedPosition keeps the last expanded row seen during binding, so a tap can
         * redraw it collapsed.
         */
        int mExpandedPosition = -1;
        int previousExpandedPosition = -1;

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cutomopationitem, viewGroup, false);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final RecyclerViewDataAdapter.ItemRowHolder itemRowHolder, final int i) {

            final String sectionName = dataList.get(i).getHeaderTitle();

            ArrayList singleSectionItems = dataList.get(i).getAllItemsInSection();

            itemRowHolder.itemTitle.setText(sectionName);


            // A new inner adapter is made on every bind, but it wraps the same SingleItemModel
            // list, so quantities survive rebinding.
            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);

            // A one-column vertical grid for the section's items, the same as the outer list.
            itemRowHolder.recycler_view_list.setLayoutManager(new GridLayoutManager(mContext, 1, 1, false));
            itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);


            // With nested scrolling off and the layout frozen, the inner list does not scroll on
            // its own; the outer list does the scrolling.
            itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);

            itemRowHolder.recycler_view_list.setLayoutFrozen(true);

            // Worked case: with section 2 expanded, binding row 2 shows its items and the up arrow
            // and sets previousExpandedPosition to 2. Every other row hides its items and shows
            // the down arrow.
            final boolean isExpanded = i == mExpandedPosition;
            itemRowHolder.recycler_view_list.setVisibility(isExpanded ? View.VISIBLE:View.GONE);
            itemRowHolder.itemTitle.setActivated(isExpanded);
            itemRowHolder.imgexp.setImageDrawable(isExpanded ? getResources().getDrawable(R.drawable.arrow_white_up) : getResources().getDrawable(R.drawable.arrow_white_down));
            if (isExpanded)
                previousExpandedPosition = i;


            itemRowHolder.itemTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isExpanded was captured at bind time. Tapping the open section collapses
                    // everything, and tapping another opens it. For example, with 2 open, tapping
                    // 0 sets mExpandedPosition to 0; rebinding 2 then closes it and rebinding 0
                    // opens it.
                    mExpandedPosition = isExpanded ? -1 : i;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(i);

                    // The Handler is created on the UI thread during the tap, and the scroll to
                    // section i runs on that thread 200 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            my_recycler_view.scrollToPosition(i);
                        }
                    }, 200);

                }
            });
        }

        /**
         * Caches a section row's views: subcatname is the tappable title, imgexp the arrow and
         * recycler_view_list the nested items.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView itemTitle;

            protected RecyclerView recycler_view_list;
            ImageView imgexp;
            LinearLayout proddis;


            public ItemRowHolder(View view) {
                super(view);

                this.itemTitle = (TextView) view.findViewById(R.id.subcatname);
                this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
                imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
                proddis = (LinearLayout) itemView.findViewById(R.id.proddis);


            }

        }

    }

    /**
     * Inner list of one section's add-ons. Its checkbox, plus and minus handlers change qty and
     * prtotalprice on the SingleItemModel in place, and those are the values the activity's
     * buttons later read. It is static, so it gets its Context only from the constructor.
     */
    public static class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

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

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final SingleItemRowHolder holder, final int i) {
            final SingleItemModel singleItem = itemsList.get(i);
            holder.name.setText(singleItem.getPrname());
            // Shows Rs. followed by the raw price text and .00; for example, 250 shows Rs. 250.00.
            holder.provider.setText("Rs. " + singleItem.getPrprice() + ".00");
            // Disk caching is turned off for these images, so each one comes from Glide's memory
            // cache or is fetched again.
            Glide.with(mContext).load(singleItem.getPrimg()).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imag);
            // A positive qty ticks the box again on rebind; at qty 0 the total is reset to 0.
            if (Integer.parseInt(singleItem.getQty())>0){

                holder.ck.setChecked(true);
            }else {
                singleItem.setPrtotalprice("0");
            }
            holder.Quantity.setText(singleItem.getQty());
            holder.ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CheckBox cb = (CheckBox) v;
                    // Checking sets qty to 1 whatever it was before, and unchecking sets 0. The
                    // total is then recomputed as qty times price; for example, checking an item
                    // priced 250 gives 250.
                    if (cb.isChecked()) {

                        Log.e("Checked-[->", singleItem.getPrname());

                        holder.Quantity.setText("1");
                        singleItem.setQty("1");

                        Log.e("frice-[->", "frice-[->" + (Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));

                    } else {
                        Log.e("UnChecked-->", singleItem.getPrname());

                        singleItem.setQty("0");
                        holder.Quantity.setText("0");

                        Log.e("frice-[->", "frice-[->" + (Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                    }
                }
            });
            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the quantity shown on screen rather than the model, so view and model
                    // have to agree; every branch below writes both together.
                    int qty = Integer.parseInt(holder.Quantity.getText().toString());
                    qty = qty + 1;


                    // Caps quantity at 99: from 99 a tap computes 100 and nothing changes.
                    if (qty >= 100) {
                        Log.e("qty", "qty22222-->" + qty);
                    } else {
                        holder.Quantity.setText(String.valueOf(qty));
                        singleItem.setQty(String.valueOf(qty));
                        Log.e("qty", "qty22222-->" + qty);
                        // qty is at least 1 after the increment. This block ticks the box if
                        // needed and recomputes the total; for example, going from 2 to 3 at price
                        // 250 gives 750.
                        if (qty > 0) {
                            if (holder.ck.isChecked() == true) {

                            } else {


                                holder.ck.setChecked(true);
                                Log.e("Checked-[->", singleItem.getPrname());
                            }

                            Log.e("frice-[->", "frice-[->" + (Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        }
                    }
                }
            });
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int qty = Integer.parseInt(holder.Quantity.getText().toString());
                    qty = qty - 1;

                    Log.e("qty", "qty22222-->" + qty);
                    // Stepping down to 0 clears qty and the checkbox only if the box was checked.
                    // From 1 with the box checked, the result is qty 0 and total 0.
                    if (qty <= 0) {


                        if (holder.ck.isChecked() == true) {
                            holder.ck.setChecked(false);
                            Log.e("UnChecked-->", singleItem.getPrname());

                            holder.Quantity.setText("0");
                            singleItem.setQty("0");
                            Log.e("frice-[->", "frice-[->" + (Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));

                        }

                    } else {

                        // Above zero, the new quantity and total are written and the checkbox is
                        // left as it is; for example, going from 3 to 2 at price 250 gives 500.
                        holder.Quantity.setText(String.valueOf(qty));
                        singleItem.setQty(String.valueOf(qty));
                        Log.e("frice-[->", "frice-[->" + (Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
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
         * provider shows the price, Quantity the selected count, plus and minus are the step
         * controls and ck is the selection checkbox.
         */
        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            TextView name, provider, Quantity;
            CheckBox ck;

            ImageView imag;
            LinearLayout plus, minus;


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
                    public void onClick(View v) {

                    }
                });

            }

        }

    }
}
