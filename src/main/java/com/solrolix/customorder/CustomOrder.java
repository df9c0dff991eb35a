/*
 * Lists the signed-in customer's custom orders and hosts the shared header actions around that
 * list. onCreate wires the header icons and checks connectivity, then two background tasks run:
 * CartDATA fetches the orders, parses each into a FlowerstypeSubCatproCity row in the shared
 * FlowerstypeSubCatCityDataAdapterClassList and binds a RecyclerView adapter, while cartitem fills
 * the cart badge. Each order row can open the order detail screen or, when editable, the
 * edit-address screen, passing the order id as an Intent extra. The header menu differs by login
 * status, the call icon goes through the CALL_PHONE permission flow, and "Loving Us?" chains
 * dialogs from rating() to either a store prompt or a feedback form that feedbackclass submits.
 */
package com.solrolix.customorder;

import Utility.WebAPI;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.solrolix.Cart;
import com.solrolix.ConnectionDetector;
import com.solrolix.ContactUs;
import com.solrolix.Corporatepage;
import com.solrolix.Editorderaddress;
import com.solrolix.ExtraDeliveryCharges;
import com.solrolix.Jp;
import com.solrolix.Login_page;
import com.solrolix.MenuPage;
import com.solrolix.MyDrawerData;
import com.solrolix.PoliciesPage;
import com.solrolix.R;
import com.solrolix.Search;
import com.solrolix.SingleOrder;
import com.solrolix.SplashScreen;
import com.solrolix.TrackOrder;
import com.solrolix.TrackUserData;
import com.solrolix.UserDetails;
import com.solrolix.aboutus;
import com.solrolix.adapters.RecyclerViewDataAdapter;
import com.solrolix.db;
import com.solrolix.models.SectionDataModel;
import com.solrolix.models.SingleItemModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own header icons, and onClick matches the clicked view by
 * identity against the ImageView fields. Those fields must therefore be assigned in InitViews
 * before any listener can fire.
 */
public class CustomOrder extends AppCompatActivity implements View.OnClickListener {
    ImageView menu, cart, Pro_Des_Back, callUs, search, home, MyOrder_logo;
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    Button send_cancle, send_apply;
    /**
     * A single fetcher is shared by CartDATA, GetInfo and cartitem, each of which calls JsonGet
     * from its doInBackground and reads the returned JSONObject.
     */
    Jp jsonFetcher = new Jp();
    ArrayList<SectionDataModel> allSampleData;
    ArrayList<SingleItemModel> singleItem;
    RecyclerViewDataAdapter adapter1;
    /**
     * Request code handed to requestPermissions in checkcall and matched again in
     * onRequestPermissionsResult, so both places must use this same constant.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * Created during field initialisation with the activity itself, before onCreate runs; getid
     * and GetStatus are read later both on the main thread and inside background tasks.
     */
    UserDetails userDetails = new UserDetails(this);
    ListView list_order;
    String fontPath = "fonts/Shadow Boxing.ttf", cid;
    TextView cancle, apply, home_cartitem, cancle1, apply1, feedbacktext, emailtext, cancleaws, applyaws;
    MyDrawerData DATA = new MyDrawerData();
    RatingBar ratingBar;
    /**
     * srtingno holds the last rating as String.valueOf(float), so four stars become "4.0"; it
     * stays null until the rating bar first changes, and the apply handler compares against these
     * exact strings.
     */
    String srtingno, catgroyname, first_name;
    CheckBox problem, improvement;
    ListViewAdapter adapter;
    ArrayList<HashMap<String, String>> arraylist;
    String pid, emial;
    String img;
    ConnectionDetector connectionDetector;
    /**
     * Set only once, in onCreate; nothing refreshes it later, so a connection regained afterwards
     * does not trigger the loads.
     */
    Boolean isInternetPresent = false;
    /**
     * Dialogs are inflated and built against the activity rather than the application context, so
     * they take the activity's theme and window.
     */
    final Context activityContext = this;
    /**
     * Both flags are sent as the literal query values "yes" or "no". They go back to "no" only
     * when the form is cancelled or a submission answers "success", so otherwise they carry over
     * to the next feedback form.
     */
    String problemFlag = "no";
    String improvementFlag = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before InitViews, because findViewById only finds views in the
        // inflated layout, and InitViews must come before the listeners below, which are set on
        // the fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_order);
        InitViews();
        Pro_Des_Back.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);
        connectionDetector = new ConnectionDetector(this);
        // Connectivity is sampled once here, and neither branch retries later.
        isInternetPresent = connectionDetector.isConnectingToInternet();

        if (isInternetPresent) {
            // The two tasks run independently and may finish in either order; CartDATA fills the
            // order list while cartitem only updates the badge, so neither depends on the other.
            new CartDATA().execute();
            new cartitem().execute();
            // Only reached when online, so offline visits never reach TrackUserData with the "My
            // Orders" label.
            new TrackUserData(this).trackUser("My Orders");
        } else {

            // Offline, nothing is loaded and the list stays empty; the dialog is the only
            // feedback.
            connectionDetector.showAlertDialog(this, "No Internet Connection", "You don't have internet connection.", false);

        }
    }

    private void InitViews() {
        callUs = (ImageView) findViewById(R.id.order_CallUs);

        home_cartitem =findViewById(R.id.MyOrder_cartitem);
        // The badge stays hidden until cartitem reports a nonzero count.
        home_cartitem.setVisibility(View.GONE);

        // permitAll switches off every StrictMode thread check for the main thread, so disk or
        // network work done there is neither reported nor blocked by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        home = (ImageView)findViewById(R.id.MyOrder_home);
        menu = (ImageView) findViewById(R.id.MyOrder_menu);
        cart = (ImageView) findViewById(R.id.MyOrder_cart);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        search = (ImageView) findViewById(R.id.MyOrder_search);
        list_order = (ListView) findViewById(R.id.AllOrderList);
        allSampleData = new ArrayList<SectionDataModel>();
        // The list is created once here. Every row added by CartDATA or Orderdata goes into this
        // same instance, and the adapters keep a reference to it, so it must exist before either
        // load completes.
        FlowerstypeSubCatCityDataAdapterClassList = new ArrayList<FlowerstypeSubCatproCity>();

        my_recycler_view =  findViewById(R.id.my_recycler_view);
        my_recycler_view.setHasFixedSize(true);
        // A grid with a span count of 1 and vertical orientation lays the orders out as a
        // single-column list.
        GridLayoutManager Manager = new GridLayoutManager(CustomOrder.this, 1, GridLayoutManager.VERTICAL, false);

        // With spanCount 1, spacing 15 and includeEdge true, every row has column 0, so left is 15
        // - 0 = 15, right is 1*15/1 = 15, bottom is 15 and only position 0 gets a top of 15.
        // Consecutive rows are therefore separated by 15 pixels.
        my_recycler_view.addItemDecoration(new GridSpacingItemDecoration(1, 15, true));
        my_recycler_view.setLayoutManager(Manager);
    }

    /**
     * Splits a fixed pixel spacing among the columns of a grid so that every column keeps the same
     * width, optionally adding spacing on the outer edges as well.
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
            // Java's % keeps the sign of the left operand, so an adapter position of -1 gives
            // column 0 only when spanCount is 1.
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                // The left inset shrinks and the right inset grows across the columns, so each
                // column receives the same total. With spanCount 3 and spacing 15, the insets are
                // left 15 and right 5 for column 0, 10 and 10 for column 1, and 5 and 15 for
                // column 2, which makes 20 in every column.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top spacing; the rows below are separated by the bottom
                // inset of the row above.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, the outer sides get 0. With spanCount 3 and spacing 15, the
                // insets are left 0 and right 10 for column 0, 5 and 5 for column 1, and 10 and 0
                // for column 2, which makes 10 in every column.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row except the first gets a top gap, and there is no bottom inset in this
                // mode.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * Fetches the customer's custom orders on a background thread, then parses them into list rows
     * and binds the RecyclerView on the main thread in onPostExecute.
     */
    public class CartDATA extends AsyncTask<Void, Void, String> {
        /**
         * The dialog is created when the task is constructed, which happens in onCreate on the
         * main thread, and is shown in onPreExecute.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(CustomOrder.this);
        String resp;
        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Being non-cancelable, the dialog cannot be dismissed by the user while loading;
            // onPostExecute closes it on both the success path and the failure path.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            // This local resp holds the request URL and shadows the field of the same name. The
            // single-argument URLEncoder.encode encodes the customer id using the platform default
            // charset.
            String resp= WebAPI.Baseurlnew+"customorder/getOrdersByCustomerId?customerId="+URLEncoder.encode(userDetails.getid());
            JSONObject jobjreceive = jsonFetcher.JsonGet(resp);
            // The response object is turned back into a String, which is stored in the field and
            // handed to onPostExecute, where it is parsed again.
            return this.resp = jobjreceive.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Any exception, such as a missing "DATA" array or a missing key in one order,
                // jumps to the empty catch. Rows added before the failure stay in the shared list,
                // but no adapter is set on that run.
                JSONObject root = new JSONObject(result);
                JSONArray jsonArray = root.getJSONArray("DATA");
                for(int i =0 ; i<jsonArray.length();i++)
                {
                    FlowerstypeSubCatproCity proSearchmodel = new FlowerstypeSubCatproCity();
                    JSONObject JO = jsonArray.getJSONObject(i);
                    // order_id is stored as the header title, and the click handlers later pass
                    // that value as the order-id extra.
                    proSearchmodel.setHeaderTitle(JO.getString("order_id"));
                    proSearchmodel.setEdtstatus(JO.getString("edtstatus"));
                    proSearchmodel.setStatus(JO.getString("status"));

                    proSearchmodel.setOrderdate(JO.getString("date"));


                    // The shared list is never cleared here, so each run appends its rows after
                    // any that are already present.
                    FlowerstypeSubCatCityDataAdapterClassList.add(proSearchmodel);
                }
                // A fresh adapter wraps the same shared list each time, and setting it makes the
                // RecyclerView rebind every row.
                FlowerstypeSubCatCityrecyclerViewadapter = new FlowerstypeSubCatCityListAdapter(CustomOrder.this, FlowerstypeSubCatCityDataAdapterClassList);
                my_recycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);
            } catch (Exception e){

            }
                // Placed after the try/catch, so the dialog closes whether parsing succeeded or
                // failed.
                mProgressDialog.dismiss();
        }
    }
    /**
     * Caches the view lookups from list_item_order_item once per holder, so binding does not
     * repeat findViewById.
     */
    public class FlowerstypeSubCatCityViewHolder extends RecyclerView.ViewHolder {
        protected TextView itemTitle;
        protected TextView OrderDate,OrderStatus,vieworder;
        protected RecyclerView recycler_view_list;
        protected LinearLayout edtorder;
        public FlowerstypeSubCatCityViewHolder(View itemView) {
            super(itemView);

            this.itemTitle = (TextView) itemView.findViewById(R.id.itemTitle);
            this.OrderDate = (TextView) itemView.findViewById(R.id.OrderDate);
            this.OrderStatus = (TextView) itemView.findViewById(R.id.OrderStatus);
            this.recycler_view_list = (RecyclerView) itemView.findViewById(R.id.recycler_view_list);
            this.vieworder = (TextView) itemView.findViewById(R.id.vieworder);
            this.edtorder = (LinearLayout)itemView.findViewById(R.id.edtorder);
        }
    }

    /**
     * Shared row store: created in InitViews, appended to by CartDATA and Orderdata, and read by
     * the adapter by reference.
     */
    List<FlowerstypeSubCatproCity> FlowerstypeSubCatCityDataAdapterClassList;

    FlowerstypeSubCatCityListAdapter FlowerstypeSubCatCityrecyclerViewadapter;

    RecyclerView my_recycler_view;

    /**
     * Binds FlowerstypeSubCatproCity rows to list_item_order_item views. Because it keeps the list
     * by reference, rows appended later appear only after a new adapter is set or the adapter is
     * notified.
     */
    public class FlowerstypeSubCatCityListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatCityViewHolder> {
        private List<FlowerstypeSubCatproCity> FlowerstypeSubCatpros;
        private Context context;

        public FlowerstypeSubCatCityListAdapter(Context context, List<FlowerstypeSubCatproCity> FlowerstypeSubCatlist) {
            this.context = context;
            this.FlowerstypeSubCatpros = FlowerstypeSubCatlist;
        }

        @Override
        public FlowerstypeSubCatCityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving it to the RecyclerView to attach.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_order_item, viewGroup, false);
            return new FlowerstypeSubCatCityViewHolder(v);
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatCityViewHolder holder, final int i) {
            final FlowerstypeSubCatproCity flcat = FlowerstypeSubCatpros.get(i);
            String headTitle = FlowerstypeSubCatpros.get(i).getHeaderTitle();
            String status = FlowerstypeSubCatpros.get(i).getStatus();
            String edtstatus = FlowerstypeSubCatpros.get(i).getEdtstatus();
            holder.itemTitle.setText("Order No: "+headTitle);
            // A status of "Pending", in any case, is shown as "Status: Payment Failed"; every
            // other status is shown as received, so "Delivered" becomes "Status: Delivered".
            if (status.equalsIgnoreCase("Pending")){

                holder.OrderStatus.setText("Status: Payment Failed");
            }else {
                holder.OrderStatus.setText("Status: "+status);
            }

            holder.OrderDate.setText("Order Date: "+FlowerstypeSubCatpros.get(i).getOrderdate());
            // The listener captures the bound index i and reads the row from the list at the
            // moment of the click.
            holder.vieworder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), CustomSingleOrderDemo.class);
                    // The detail screen receives the order id under the key "OrderID", while the
                    // edit screen below uses "OrdeID"; each receiver must read its own exact key.
                    intent.putExtra("OrderID", FlowerstypeSubCatpros.get(i).getHeaderTitle());
                    view.getContext().startActivity(intent);
                }
            });
            // The edit block is shown only when the status is "Processing" and edtstatus is "0";
            // for any other status its visibility stays as the layout sets it. Because
            // getItemViewType returns the position, each row has its own view type, so a holder is
            // rebound only at its own position and a visibility set here does not carry over to
            // another row.
            if (FlowerstypeSubCatpros.get(i).getStatus().equalsIgnoreCase("Processing")){
                if (FlowerstypeSubCatpros.get(i).getEdtstatus().equalsIgnoreCase("0")){
                    holder.edtorder.setVisibility(View.VISIBLE);
                }else {
                    holder.edtorder.setVisibility(View.GONE);
                }
            }

            holder.edtorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the edit screen for this row with its order id under "OrdeID"; the
                    // listener is attached whether or not the block is currently visible.
                    Intent intent = new Intent(view.getContext(), CostomEditorderaddress.class);
                    intent.putExtra("OrdeID", FlowerstypeSubCatpros.get(i).getHeaderTitle());

                    view.getContext().startActivity(intent);
                }
            });
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        /**
         * Looks up a resource id by name, type and package. getIdentifier returns 0 when nothing
         * matches, so only other failures are rethrown as a RuntimeException.
         */
        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }
    }

    /**
     * Plain holder for one order row, keeping order id, status, date and edtstatus as the strings
     * received from the server.
     */
    public class FlowerstypeSubCatproCity {
        private String HeaderTitle;
        private String Status,Orderdate, edtstatus;

        public String getHeaderTitle() {
            return HeaderTitle;
        }

        public void setHeaderTitle(String headerTitle) {
            HeaderTitle = headerTitle;
        }

        public String getEdtstatus() {
            return edtstatus;
        }

        public void setEdtstatus(String edtorderid) {
            edtstatus = edtorderid;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }


        public String getOrderdate() {
            return Orderdate;
        }

        public void setOrderdate(String orderdate) {
            Orderdate = orderdate;
        }
    }
    /**
     * Loads orders through Volley from the login endpoint and appends them to the same shared list
     * as CartDATA. Volley delivers onResponse on the main thread, so the list and the RecyclerView
     * are only touched from that thread.
     */
    public void Orderdata() {
       // This dialog is dismissed only in onResponse, so when Volley reports an error the empty
       // error listener leaves it showing.
       final ProgressDialog progress = new ProgressDialog(this);
       progress.setMessage("Loading..");
       progress.show();
        // This first queue only has its cache cleared; the request itself is added to the second
        // queue created below.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        String url=WebAPI.Baseurlnew+"login/getOrdersByCustomerId?customerId="+ URLEncoder.encode(userDetails.getid());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progress.dismiss();
                try {
                    // Each order is parsed with the same keys as in CartDATA. A JSONException
                    // prints its stack trace and skips setting the adapter, while the rows added
                    // before it stay in the list.
                    JSONArray jsonArray = response.getJSONArray("DATA");
                        for(int i =0 ; i<jsonArray.length();i++)
                        {
                            FlowerstypeSubCatproCity proSearchmodel = new FlowerstypeSubCatproCity();
                            JSONObject JO = jsonArray.getJSONObject(i);
                            proSearchmodel.setHeaderTitle(JO.getString("order_id"));
                            proSearchmodel.setEdtstatus(JO.getString("edtstatus"));
                            proSearchmodel.setStatus(JO.getString("status"));

                            proSearchmodel.setOrderdate(JO.getString("date"));


                            FlowerstypeSubCatCityDataAdapterClassList.add(proSearchmodel);
                        }
                        FlowerstypeSubCatCityrecyclerViewadapter = new FlowerstypeSubCatCityListAdapter(CustomOrder.this, FlowerstypeSubCatCityDataAdapterClassList);
                        my_recycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        requestQueue.getCache().clear();
        // Volley.newRequestQueue starts its dispatchers immediately, so adding the request
        // schedules the GET right away and returns without waiting for it.
        RequestQueue requestQueue1  = Volley.newRequestQueue(this);
        requestQueue1.add(jsonObjectRequest);
       return;


    }

    /**
     * Fetches all orders, including totals, item counts and images, into string maps on a
     * background thread, then binds them to the ListView or shows a toast when there are none.
     */
    private class GetInfo extends AsyncTask<Void, Void, Void> {

        ProgressDialog mProgressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(CustomOrder.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A new list replaces arraylist on each run, so the adapter built in onPostExecute
            // only sees this run's orders.
            arraylist = new ArrayList<HashMap<String, String>>();

            // This call uses BaseUrl rather than Baseurlnew, which the other order loads use.
            JSONObject jobjreceive = jsonFetcher.JsonGet(WebAPI.BaseUrl+"allOrder.php?userId="+ URLEncoder.encode(userDetails.getid()));
            try {

                JSONArray categorydatajsonarray = jobjreceive.getJSONArray("DATA");

                for(int cat=0;cat<categorydatajsonarray.length();cat++)
                {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject orderdata = categorydatajsonarray.getJSONObject(cat);

                    // The map keys "id", "date", "status", "edtstatus", "ordertotal", "itme" and
                    // "image" are the exact keys ListViewAdapter reads back.
                    map.put("id", orderdata.getString("order_id"));
                    map.put("date", orderdata.getString("date"));
                    map.put("status", orderdata.getString("status"));
                    map.put("edtstatus", orderdata.getString("edtstatus"));
                    map.put("ordertotal", orderdata.getString("order_total"));
                    map.put("itme", orderdata.getString("Qty"));
                    map.put("image", orderdata.getString("Image"));
                    arraylist.add(map);
                }
            }
            catch (JSONException e) {
                // A JSONException stops the loop, and the orders mapped before it are still shown
                // by onPostExecute.
                e.printStackTrace();

            }
            return null;

        }
        protected void onPostExecute(Void result) {
            // An empty result leaves the ListView without an adapter and only shows the toast.
            if(arraylist.size()>0) {
                adapter = new ListViewAdapter(CustomOrder.this, arraylist);
                // Binds the Adapter to the ListView
                list_order.setAdapter(adapter);

            }
            else {
                Toast.makeText(CustomOrder.this.getApplicationContext(), "No records to display", Toast.LENGTH_LONG).show();
            }

            mProgressDialog.dismiss();
        }

    }

    /**
     * Renders each order map as a my_orders_listitem row. getView inflates a new row on every call
     * and does not reuse convertView.
     */
    public class ListViewAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;
        ArrayList<HashMap<String, String>> data;
        /**
         * resultp is overwritten by each getView call and each click; the click handlers read
         * data.get(position) directly, so they do not rely on its current value.
         */
        HashMap<String, String> resultp = new HashMap<String, String>();

        public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
            this.context = context;
            data = arraylist;

        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // The ListView gets no backing object for any row, and every row reports id 0.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Declare Variables
            TextView orderiod, orderdate, status, total, item;
            ImageView imgproduct;


            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.my_orders_listitem, parent, false);
            // Get the position
            resultp = data.get(position);

            // String.valueOf turns a missing "itme" value into the text "null", which then shows
            // as "null Items".
            String qty=String.valueOf(resultp.get("itme"));

            orderiod = (TextView) itemView.findViewById(R.id.MyOrderID);
            orderdate = (TextView) itemView.findViewById(R.id.MyOrderDate);
            status = (TextView) itemView.findViewById(R.id.Statusnew);
            total = (TextView) itemView.findViewById(R.id.prc);
            item = (TextView) itemView.findViewById(R.id.item);
            imgproduct = (ImageView)itemView.findViewById(R.id.imgproduct);
            TextView view = (TextView) itemView.findViewById(R.id.vieworder);

            final LinearLayout edit = (LinearLayout)itemView.findViewById(R.id.editlayoder);
            orderiod.setText("Order No: "+resultp.get("id"));
            orderdate.setText("Order Date: "+resultp.get("date"));
            status.setText("Status: "+resultp.get("status"));
            total.setText(resultp.get("ordertotal"));
            item.setText(qty+" Items");
            // The same rule as the RecyclerView rows: the edit layout is shown only when the
            // status is "Processing" and edtstatus is "0", and otherwise its visibility is left as
            // inflated.
            if (resultp.get("status").equalsIgnoreCase("Processing")){
                if (data.get(position).get("edtstatus").equalsIgnoreCase("0")){
                    edit.setVisibility(View.VISIBLE);
                }else {
                    edit.setVisibility(View.GONE);
                }
            }
            edit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    resultp = data.get(position);

                    // Opens Editorderaddress with the row's order id under the key "OrdeID".
                    Intent intent = new Intent(CustomOrder.this, Editorderaddress.class);
                    intent.putExtra("OrdeID", data.get(position).get("id"));

                    startActivity(intent);
                }
            });
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    resultp = data.get(position);




                    // Opens SingleOrder with the order id under the key "id"; the Intent is built
                    // from the application context but started from the activity.
                    Intent intent = new Intent(getApplicationContext(), SingleOrder.class);
                    intent.putExtra("id", data.get(position).get("id"));
                    startActivity(intent);


                }
            });

            // Glide.with on the activity ties the image load to the activity's lifecycle.
            Glide.with(CustomOrder.this)
                    .load(resultp.get("image"))
                    .into(imgproduct);


            return itemView;
        }
    }


    @Override
    public void onClick(View v)
    {

        // Clicks are dispatched by comparing the view reference with each header field in turn; a
        // click on home matches the first branch and does nothing.
        if (v == home)
        {
            // the home button has no action on this screen
        }
        else if (v == callUs) {
            // Below API 23 the CALL_PHONE permission is granted at install time, so the call
            // intent is started directly; on newer versions checkcall handles the runtime
            // permission first.
            if (Build.VERSION.SDK_INT < 23) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL places the call to the fixed support number straight away, without a
                // dialer confirmation step.
                callIntent.setData(Uri.parse("tel:+15550100123"));
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);
            } else {
                checkcall();
            }
        }
        else if (v == menu)
        {
            // A status of 1 is treated as signed in and shows the popup2 menu; any other value
            // shows the guest popup menu.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(CustomOrder.this, menu);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.popup2, popup.getMenu());
                //registering popup with OnMenuItemClickListener

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // The switch compares the item title as a String, so each case must match
                        // the menu resource title exactly, including case. A title with no case
                        // does nothing but is still reported as handled by returning true.
                        switch ((String) item.getTitle()) {

                            case "My Account":
                                // "My Account" just finishes this screen and returns to the
                                // previous one in the back stack.
                                finish();
                                break;
                            case "Contact Us":
                                Intent intent4 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(intent4);
                                break;
                            case "Disclaimer":
                                Intent intent5 = new Intent(getApplicationContext(), MenuPage.class);
                                // Static pages open in MenuPage, which receives the page address
                                // under the "url" extra.
                                intent5.putExtra("url", WebAPI.BaseUrl+"getDisclaimer.php");

                                startActivity(intent5);
                                break;
                            case "Corporate Gifts":
                                Intent intentf = new Intent(getApplicationContext(), Corporatepage.class);

                                startActivity(intentf);
                                break;
                            case "Policies":
                                Intent intent3 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(intent3);
                                break;
                            case "FAQ":
                                Intent intent1 = new Intent(getApplicationContext(), MenuPage.class);
                                intent1.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=51");

                                startActivity(intent1);
                                break;

                            case "About Us":
                                Intent intent = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(intent);
                                break;

                            case "Track Order":
                                Intent intent6 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(intent6);
                                break;
                            case "Payment Options":
                                Intent intent7 = new Intent(getApplicationContext(), MenuPage.class);
                                intent7.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));

                                startActivity(intent7);
                                break;
                            case "Extra Delivery Charge":
                                Intent intent2 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(intent2);
                                break;
                            case "Invite Friends":
                                Intent intent8 = new Intent(Intent.ACTION_SEND);
                                intent8.setType("text/plain");
                                // FLAG_ACTIVITY_NEW_DOCUMENT opens the share flow in its own
                                // recents entry, and createChooser makes the app picker appear
                                // every time.
                                intent8.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                intent8.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried BloomBake app yet ? I think you'd like it.");
                                // The shared store link is built from this app's own package name.
                                intent8.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(intent8, "Share link!"));

                                break;
                            case "Logout":

                                // Logout deletes the stored user through db, sets the login status
                                // to 0 and then starts SplashScreen; this activity itself is not
                                // finished.
                                Intent intent11 = new Intent(getApplicationContext(), SplashScreen.class);
                                db user = new db(CustomOrder.this);
                                user.open();
                                user.deleteUser();

                                user.close();

                                userDetails.SetStatus(0);

                                startActivity(intent11);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Customized Order":
                                Intent intent10 = new Intent(getApplicationContext(), MenuPage.class);
                                intent10.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));

                                startActivity(intent10);
                                break;


                        }
                        return true;
                    }
                });
                popup.show();//showing popup menu
            }
            else {
                // The guest menu offers "Login / Sign Up" in place of "My Account" and has no
                // Logout entry.
                PopupMenu popup = new PopupMenu(CustomOrder.this, menu);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.popup, popup.getMenu());
                //registering popup with OnMenuItemClickListener

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        switch ((String) item.getTitle()) {


                            case "Login / Sign Up":
                                Intent intent = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(intent);
                                break;
                            case "Contact Us":
                                Intent intent4 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(intent4);
                                break;

                            case "Disclaimer":
                                Intent intent5 = new Intent(getApplicationContext(), MenuPage.class);
                                intent5.putExtra("url", WebAPI.BaseUrl+"getDisclaimer.php");

                                startActivity(intent5);
                                break;
                            case "Corporate Gifts":
                                Intent intentf = new Intent(getApplicationContext(), Corporatepage.class);

                                startActivity(intentf);
                                break;
                            case "Policies":
                                Intent intent3 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(intent3);
                                break;
                            case "FAQ":
                                Intent intent1 = new Intent(getApplicationContext(), MenuPage.class);
                                intent1.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=51");

                                startActivity(intent1);
                                break;

                            case "About Us":
                                Intent intent2 = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(intent2);
                                break;

                            case "Track Order":
                                Intent intent6 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(intent6);
                                break;
                            case "Payment Options":
                                Intent intent7 = new Intent(getApplicationContext(), MenuPage.class);
                                intent7.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));

                                startActivity(intent7);
                                break;
                            case "Extra Delivery Charge":
                                Intent intent8 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(intent8);
                                break;
                            case "Invite Friends":
                                Intent intent9 = new Intent(Intent.ACTION_SEND);
                                intent9.setType("text/plain");
                                intent9.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                intent9.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried BloomBake app yet ? I think you'd like it.");
                                intent9.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());

                                startActivity(Intent.createChooser(intent9, "Share link!"));

                                break;

                            case "Loving Us?":
                                rating();
                                break;
                            case "Customized Order":
                                Intent intent10 = new Intent(getApplicationContext(), MenuPage.class);
                                intent10.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));

                                startActivity(intent10);
                                break;


                        }
                        return true;
                    }
                });
                popup.show();//showing popup menu
            }
        }
        else if (v == cart)
        {

            // The cart is available only when signed in; any other status goes to the login page
            // instead.
            if (userDetails.GetStatus() == 1) {
                Intent intent = new Intent(getApplicationContext(), Cart.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), Login_page.class);
                startActivity(intent);
            }
        }
        else if(v==search)
        {
            Intent intent1 = new Intent(getApplicationContext(), Search.class);
            startActivity(intent1);
        }
        else if (v == Pro_Des_Back)
        {
            // Back simply finishes this activity.
            finish();
        }
    }

    /**
     * If CALL_PHONE has not been granted, this requests it and the call continues in
     * onRequestPermissionsResult; if it has, the call starts here.
     */
    public void checkcall()
    {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        }
        else {

            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+15550100123"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the call request code is handled, and any other code falls through without action.
        switch (requestCode) {


            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // After a grant, the same number is dialled that the direct path uses.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+15550100123"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);

                } else {
                    // On denial or cancellation the user only sees a toast and no call is placed.
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }

    }
    /**
     * Shows the star-rating dialog and branches on the chosen value: 1.0 to 3.0 leads to
     * feedback(), while 4.0 or 5.0 leads to aws(). Any other string, such as "4.5" if the bar
     * allows half steps, matches no branch, and the dialog stays open.
     */
    public void rating()
    {
        View promptView = LayoutInflater.from(activityContext).inflate(R.layout.ratingdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

        alertDialogBuilder.setView(promptView);

        alertDialogAndroid = alertDialogBuilder.create();

        // Making the window background transparent lets the shape drawn by the custom layout show
        // instead of the default dialog frame; this can only happen after create(), once the
        // window exists.
        alertDialogAndroid.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        alertDialogAndroid.show();
        cancle = (TextView) promptView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptView.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The rating is stored as text, for example 3 stars becomes "3.0", for the apply
                // handler to compare.
                srtingno = String.valueOf(v);

            }
        });
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.dismiss();
            }
        });
        apply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // With no rating chosen yet, apply only shows a toast and keeps the dialog open.
                if(srtingno==null)
                {
                    Toast.makeText(getApplicationContext(),"Please select rate",Toast.LENGTH_LONG).show();
                }
                else if (srtingno.equalsIgnoreCase("1.0")||srtingno.equalsIgnoreCase("2.0")||srtingno.equalsIgnoreCase("3.0"))
                {
                    feedback();
                    alertDialogAndroid.dismiss();
                }
                else if (srtingno.equalsIgnoreCase("4.0")||srtingno.equalsIgnoreCase("5.0"))
                {
                    aws();
                    alertDialogAndroid.dismiss();
                }
            }
        });
    }
    /**
     * Asks a satisfied user to rate the app in the store. Apply opens the store app's market URI
     * and falls back to the store web page when no activity can handle it.
     */
    public void aws()
    {
        View promptView = LayoutInflater.from(activityContext).inflate(R.layout.awesomediload, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

        alertDialogBuilder.setView(promptView);

        alertDialogAndroid3 = alertDialogBuilder.create();

        alertDialogAndroid3.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        alertDialogAndroid3.show();
        cancleaws = (TextView) promptView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {



                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }





                alertDialogAndroid3.dismiss();
            }
        });
    }
    /**
     * Intermediate dialog for low ratings; apply opens the full feedback form in senddata() and
     * closes this one.
     */
    public void feedback()
    {
        View promptView = LayoutInflater.from(activityContext).inflate(R.layout.feedbackdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

        alertDialogBuilder.setView(promptView);

        alertDialogAndroid1 = alertDialogBuilder.create();

        alertDialogAndroid1.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        alertDialogAndroid1.show();
        cancle1 = (TextView) promptView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptView.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid1.dismiss();
            }
        });
        apply1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {
                senddata();
                alertDialogAndroid1.dismiss();

            }
        });
    }
    /**
     * Feedback form with problem and improvement checkboxes, a feedback text and an email. The
     * send button is enabled only while the feedback text is non-empty, and the email is checked
     * only when send is pressed.
     */
    public void senddata()
    {
        View promptView = LayoutInflater.from(activityContext).inflate(R.layout.senddatadislog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

        alertDialogBuilder.setView(promptView);

        alertDialogAndroid2 = alertDialogBuilder.create();

        alertDialogAndroid2.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        alertDialogAndroid2.show();
        send_cancle = (Button) promptView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptView.findViewById(R.id.pro);
        improvement = (CheckBox) promptView.findViewById(R.id.imp);
        feedbacktext = (TextView)promptView.findViewById(R.id.feedbacktext);
        emailtext = (TextView)promptView.findViewById(R.id.emailtext);
        // checkValidation reads send_apply and feedbacktext, so it must run after both are
        // assigned; running it now starts the button disabled while the feedback field is empty.
        checkValidation();
        // Each text change re-runs checkValidation. Attaching the watcher to the email field as
        // well only re-checks the feedback text.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        // The checkbox states are copied into activity fields, because feedbackclass reads them
        // later when it builds the request.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    problemFlag="yes";
                }
                else {
                    problemFlag="no";
                }

            }
        });
        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    improvementFlag="yes";
                }
                else {
                    improvementFlag="no";
                }

            }
        });

        send_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // Cancel resets both flags, so the next submission starts from "no" unless its
                // boxes are ticked again.
                problemFlag="no";
                improvementFlag="no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("proorimpo","proorimpo"+improvementFlag+","+problemFlag);
                // An empty email is rejected first, then the pattern check runs; only a valid
                // email starts the submission and closes the form.
                if (emailtext.getText().toString().length()<1){
                    emailtext.setError("This field cannot be empty");
                }
                else if (!isValidEmail(emailtext.getText().toString())){
                    emailtext.setError("Invalid Email Id");
                }else {
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });
    }

    /**
     * Returns false for null and otherwise requires the whole value to match
     * Patterns.EMAIL_ADDRESS. The empty string fails, and so does a value with no dot-separated
     * part after the @.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /**
     * Sends the feedback as query parameters of a GET request. The reply's first DATA element
     * supplies "result", and only "success" resets the flags and thanks the user.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(CustomOrder.this);
        String Sts;
        Jp jsonFetcher = new Jp();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // Each value is URL-encoded, so spaces or '&' in the feedback text stay inside their
            // own parameter.
            String urlforapi = WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(problemFlag)
                    + "&Enhancements_Improvements=" + URLEncoder.encode(improvementFlag)
                    + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString())
                    + "&email=" + URLEncoder.encode(emailtext.getText().toString());
            JSONObject jobjsingle = jsonFetcher.JsonGet(urlforapi);
            try {
                JSONArray DATA = jobjsingle.getJSONArray("DATA");
                JSONObject deliverycast = DATA.getJSONObject(0);
                Sts = deliverycast.getString("result");

            } catch (JSONException e) {
                // On a JSONException Sts remains null, and onPostExecute then treats the
                // submission as not successful.
                Log.e("Error", e.getMessage());

            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
           // Putting the constant first makes a null result simply not match, since
           // equalsIgnoreCase(null) returns false.
           if ("success".equalsIgnoreCase(result)){
               problemFlag="no";
               improvementFlag="no";
               Toast.makeText(getApplicationContext(),"Thank you for your feedback.",Toast.LENGTH_LONG).show();
           }
        }

    }

    /**
     * Computes the cart badge count off the main thread and shows or hides the badge on the main
     * thread.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        String CartItmNo;

        @Override
        protected String doInBackground(Void... params) {
            if (userDetails.GetStatus() == 1) {
                JSONObject jobjreceive = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "cart?register_id=" + userDetails.getid());
                try {
                    JSONArray jsonArray = jobjreceive.getJSONArray("DATA");
                    // Success is judged from the first entry's result, but the count is the full
                    // DATA length, so a DATA array of three entries whose first says "success"
                    // gives "3".
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        CartItmNo = String.valueOf(jsonArray.length());
                    } else {
                        CartItmNo = "0";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A user who is not signed in always gets "0", which hides the badge.
                CartItmNo = "0";
            }
            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String result) {
            // no count is shown when the cart could not be read
            if (result == null || result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                // A nonzero count is shown as text on the badge and makes it visible.
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Built once when the activity is constructed and attached to both form fields in senddata;
     * only onTextChanged acts, re-running checkValidation.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void checkValidation() {
        // TextUtils.isEmpty only checks length, so feedback made of spaces alone still enables the
        // send button.
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }
}
