/*
 * Builds the start screen and the side-drawer data from one header-menu request. onCreate wires
 * the views, the tile grid and the drawer's child clicks, then starts MenuData. MenuData's
 * background pass fills the tile list, the sub-category names per group and one flat id list; its
 * onPostExecute installs both adapters and hands the lists to MyDrawerData. onResume refreshes the
 * cart badge through cartitem when a connection exists. Header taps go through onClick, popup
 * entries through onMenuItemClick by title, and the pincode field through findGift, which queues a
 * request on the app's shared queue.
 */
package com.solrolix;

import Utility.WebAPI;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.SimpleAdapter;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.solrolix.customorder.CutomOrdermainpage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main screen. Shows the shop's categories as tiles (each opens its landing page), links to
 * the other start pages, the gift finder by pincode and the usual header; loads the side drawer's
 * category lists into MyDrawerData, which every other screen's drawer reads.
 */
public class Home extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Header and shortcut views; click() registers each one with this activity, and onClick tells
     * them apart by identity.
     */
    TextView home, search, cart, menu, home_cartitem, findgift, allcat, deals, custom, city, state, tocity;
    EditText zip;
    GridView catgrid;
    DrawerLayout mDrawerLayout;
    ExpandableListView expListView;
    /**
     * Created during field initialisation with this activity as context; the cart, popup-menu and
     * badge code all read GetStatus() == 1 as logged in.
     */
    UserDetails userDetails = new UserDetails(this);
    Jp jsonParser = new Jp();
    /**
     * Starts empty and is replaced in onPostExecute by the same list the grid adapter is built
     * from, so grid positions index it directly.
     */
    List<Map<String, String>> categories = new ArrayList<Map<String, String>>();

    /** Drawer groups, in the order of MyDrawerData's lists and of its flat id list. */
    static final String[] GROUPS = {"Fresh Flowers", "Cakes", "Combos", "Occasion", "Gift Items"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.Home_drawer_layout);
        expListView = (ExpandableListView) findViewById(R.id.Home_lvExp);
        catgrid = (GridView) findViewById(R.id.Home_catgrid);
        zip = (EditText) findViewById(R.id.Home_zip);
        home_cartitem = (TextView) findViewById(R.id.Home_cartitem);
        // Stays hidden until cartitem reports a count other than 0.
        home_cartitem.setVisibility(View.GONE);
        home = click(R.id.Home_home);
        search = click(R.id.Home_search);
        cart = click(R.id.Home_cart);
        menu = click(R.id.Home_menu);
        findgift = click(R.id.Home_findgift);
        allcat = click(R.id.Home_allcat);
        deals = click(R.id.Home_deals);
        custom = click(R.id.Home_custom);
        city = click(R.id.Home_city);
        state = click(R.id.Home_state);
        tocity = click(R.id.Home_tocity);

        catgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openCategory(categories.get(position));
            }
        });
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // passID is one flat list in group order: skip the children of the groups above.
                int pos = childPosition;
                // Example: if Fresh Flowers holds 3 children and Cakes 2, tapping the second Cakes
                // child gives pos = 1 + 3 = 4.
                for (int g = 0; g < groupPosition; g++) {
                    pos += parent.getExpandableListAdapter().getChildrenCount(g);
                }
                Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                // pos indexes the id list held by MyDrawerData. It lines up only while the
                // drawer's groups and children are built from the same names that filled
                // MenuData's passId.
                i.putExtra("mid", new MyDrawerData().getgid().get(pos));
                // Index 4 is Gift Items in GROUPS, the only group sent with gift set to y.
                i.putExtra("gift", groupPosition == 4 ? "y" : "n");
                startActivity(i);
                mDrawerLayout.closeDrawer(expListView);
                return true;
            }
        });
        // Neither the grid nor the drawer has an adapter until this task finishes, so neither
        // reacts to item taps before then.
        new MenuData().execute();
    }

    /**
     * Finds a header view, makes this activity its click listener and returns it for the identity
     * checks in onClick.
     */
    private TextView click(int id) {
        TextView v = (TextView) findViewById(id);
        v.setOnClickListener(this);
        return v;
    }

    /** The named categories have their own landing pages; the others open as MainMegaMenu opens them. */
    void openCategory(Map<String, String> cat) {
        Intent i;
        // catName picks a fixed landing page for five names; Occasion has no case here and falls
        // through to the catType rules below.
        switch (cat.get("catName")) {
            case "Fresh Flowers":
                i = new Intent(this, Freshflowerscatmianpage.class);
                break;
            case "Cakes":
                i = new Intent(this, Cakecatmainapge.class);
                break;
            case "Chocolates":
                i = new Intent(this, Chocolatescatmianpage.class);
                break;
            case "Combos":
                i = new Intent(this, Combosecatmianpage.class);
                break;
            case "Gift Items":
                i = new Intent(this, GiftItmsNew.class);
                break;
            default:
                // catType 1 opens Valentinesubcat with the id as mid, 2 opens AllDifDaymianpage
                // without an id, and any other value opens Megasubmenu with the id as GETID.
                if (cat.get("catType").equalsIgnoreCase("1")) {
                    i = new Intent(this, Valentinesubcat.class);
                    i.putExtra("mid", cat.get("category_id"));
                } else if (cat.get("catType").equalsIgnoreCase("2")) {
                    i = new Intent(this, AllDifDaymianpage.class);
                } else {
                    i = new Intent(this, Megasubmenu.class);
                    i.putExtra("GETID", cat.get("category_id"));
                }
        }
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        // The home button toggles the drawer instead of opening a screen.
        if (v == home) {
            if (mDrawerLayout.isDrawerOpen(expListView)) {
                mDrawerLayout.closeDrawer(expListView);
            } else {
                mDrawerLayout.openDrawer(expListView);
            }
        } else if (v == search) {
            startActivity(new Intent(getApplicationContext(), Search.class));
        } else if (v == cart) {
            // Logged-out users are sent to login instead of the cart.
            if (userDetails.GetStatus() == 1) {
                startActivity(new Intent(getApplicationContext(), Cart.class));
            } else {
                startActivity(new Intent(getApplicationContext(), Login_page.class));
            }
        } else if (v == menu) {
            PopupMenu popupMenu = new PopupMenu(this, menu);
            // The menu resource is chosen on each tap, so logging in or out changes the entries
            // the next time the menu opens.
            popupMenu.getMenuInflater().inflate(userDetails.GetStatus() == 1 ? R.menu.popup2 : R.menu.popup, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
        } else if (v == findgift) {
            findGift();
        } else if (v == allcat) {
            startActivity(new Intent(this, MainMegaMenu.class));
        } else if (v == deals) {
            startActivity(new Intent(this, Delsoftheday.class));
        } else if (v == custom) {
            startActivity(new Intent(this, CutomOrdermainpage.class));
        } else if (v == city) {
            startActivity(new Intent(this, ShopByCity.class));
        } else if (v == state) {
            startActivity(new Intent(this, Newcity.class));
        } else if (v == tocity) {
            startActivity(new Intent(this, ShopToCity.class));
        }
    }

    /** Titles of R.menu.popup2 (logged in) and R.menu.popup (logged out), dispatched by title as elsewhere. */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent i = null;
        // A title matching no case leaves i null; nothing is started, but the click is still
        // reported as handled.
        switch ((String) item.getTitle()) {
            case "Login / Sign Up":
                i = new Intent(getApplicationContext(), Login_page.class);
                break;
            case "My Account":
                i = new Intent(getApplicationContext(), MyAccount.class);
                break;
            case "Customized Order":
                i = new Intent(getApplicationContext(), MenuPage.class);
                // Customized Order and Payment Options take their paths from string resources on
                // Baseurlnew, while Disclaimer and FAQ use fixed paths on BaseUrl; all four open
                // the generic MenuPage.
                i.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                break;
            case "Corporate Gifts":
                i = new Intent(getApplicationContext(), Corporatepage.class);
                break;
            case "Payment Options":
                i = new Intent(getApplicationContext(), MenuPage.class);
                i.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                break;
            case "Disclaimer":
                i = new Intent(getApplicationContext(), MenuPage.class);
                i.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                break;
            case "FAQ":
                i = new Intent(getApplicationContext(), MenuPage.class);
                i.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                break;
            case "Contact Us":
                i = new Intent(getApplicationContext(), ContactUs.class);
                break;
            case "About Us":
                i = new Intent(getApplicationContext(), aboutus.class);
                break;
            case "Policies":
                i = new Intent(getApplicationContext(), PoliciesPage.class);
                break;
            case "Extra Delivery Charge":
                i = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                break;
            case "Track Order":
                i = new Intent(getApplicationContext(), TrackOrder.class);
                break;
            case "Invite Friends":
                // The share text carries this app's store link, built from its package name, and
                // is offered through a chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SolroLix app yet ? I think you'd like it.");
                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                i = Intent.createChooser(share, "Share link!");
                break;
            case "Logout":
                // Logout removes the stored user row and clears the logged-in flag before
                // returning to the splash screen.
                db db = new db(this);
                db.open();
                db.deleteUser();
                db.close();
                userDetails.SetStatus(0);
                i = new Intent(getApplicationContext(), SplashScreen.class);
                break;
        }
        if (i != null) {
            startActivity(i);
        }
        return true;
    }

    /** FindGift shows the city of a pincode and searches in it: look the pincode up as FindGift does. */
    void findGift() {
        // The pincode is sent exactly as typed, and the server decides whether it is known; final
        // lets the listener put it in the extras.
        final String pin = zip.getText().toString();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, WebAPI.BaseUrl + "newgiftfilterzipcode.php?zipcode=" + pin, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only the first DATA entry is read. On success FindGift receives the
                            // city id, a label such as Pune, Maharashtra, India, and the pincode;
                            // otherwise the server's msg is shown.
                            JSONObject obj = response.getJSONArray("DATA").getJSONObject(0);
                            if (obj.getString("result").equalsIgnoreCase("success")) {
                                Intent i = new Intent(Home.this, FindGift.class);
                                i.putExtra("CityId", obj.getString("cityid"));
                                i.putExtra("Cityname", obj.getString("city") + ", " + obj.getString("state") + ", India");
                                i.putExtra("Pincode", pin);
                                startActivity(i);
                            } else {
                                Toast.makeText(Home.this, obj.getString("msg"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // Missing keys or a DATA value that is not an array end here with only
                            // a stack trace, and the user sees nothing.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network and HTTP errors are dropped without any message.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request runs on the application's shared queue; Volley delivers onResponse on the
        // main thread, so starting an activity there is allowed.
        MyApplication.mRequestQue.add(request);
    }

    @Override
    protected void onResume() {
        // Runs on each return to this screen, so the badge reflects cart changes made elsewhere;
        // when offline, the dialog is shown and the badge keeps its last state.
        ConnectionDetector connectionDetector = new ConnectionDetector(this);
        if (connectionDetector.isConnectingToInternet()) {
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(this, "No Internet Connection", "You don't have internet connection.", false);
        }
        super.onResume();
    }

    /**
     * Loads the top categories (the tiles); each carries its sub-categories in "item", which give
     * the drawer group of the same name its children and ids.
     */
    public class MenuData extends AsyncTask<Void, Void, Void> {
        /**
         * Filled only in doInBackground and read only in onPostExecute, which AsyncTask runs after
         * it.
         */
        List<Map<String, String>> cats = new ArrayList<Map<String, String>>();
        /**
         * names holds one list per GROUPS entry; passId holds all their ids in one flat list, in
         * group order.
         */
        List<List<String>> names = new ArrayList<List<String>>();
        List<String> passId = new ArrayList<String>();

        @Override
        protected Void doInBackground(Void... params) {
            // An empty list is made per group first, so onPostExecute's names.get(0) to get(4)
            // succeed even when the request or the parse fails.
            for (String group : GROUPS) {
                names.add(new ArrayList<String>());
            }
            try {
                // The result of the first entry decides for the whole answer; if it is not
                // success, all lists stay empty.
                JSONArray data = jsonParser.JsonGet(WebAPI.Baseurlnew + "product/getnewheadermenu").getJSONArray("DATA");
                if (data.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    // Every entry becomes a tile, including ones that match no drawer group.
                    for (int i = 0; i < data.length(); i++) {
                        Map<String, String> cat = new HashMap<String, String>();
                        cat.put("catName", data.getJSONObject(i).getString("catName"));
                        cat.put("category_id", data.getJSONObject(i).getString("category_id"));
                        cat.put("catType", data.getJSONObject(i).getString("catType"));
                        cats.add(cat);
                    }
                    // Groups form the outer loop, so passId receives every Fresh Flowers id before
                    // any Cakes id, whatever order the categories arrive in; if the answer lists
                    // Cakes first, the Fresh Flowers ids still come first.
                    for (int g = 0; g < GROUPS.length; g++) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONArray items = data.getJSONObject(i).getJSONArray("item");
                            // Only the category named exactly like the group counts, and only if
                            // its first item reports success; an empty item array throws here and
                            // ends the parse with the lists filled so far.
                            if (!data.getJSONObject(i).getString("catName").equals(GROUPS[g])
                                    || !items.getJSONObject(0).getString("result").equalsIgnoreCase("success")) continue;
                            for (int k = 0; k < items.length(); k++) {
                                // Name and id are added together, which keeps names.get(g) and
                                // passId in step entry by entry.
                                names.get(g).add(items.getJSONObject(k).getString("subcategory_name"));
                                passId.add(items.getJSONObject(k).getString("subcategory_id"));
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Whatever was added before the exception is kept and shown.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Assigned on the main thread together with the adapter, so grid clicks index the list
            // that is on screen.
            categories = cats;
            catgrid.setAdapter(new SimpleAdapter(Home.this, cats, R.layout.home_cat_item,
                    new String[]{"catName"}, new int[]{R.id.homecattext}));
            // Hands the five name lists and the flat ids to MyDrawerData for the other screens'
            // drawers; the last two lists are passed empty.
            new MyDrawerData(names.get(0), names.get(1), names.get(2), names.get(3), names.get(4), passId,
                    new ArrayList<String>(), new ArrayList<String>());
            List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
            List<List<Map<String, String>>> children = new ArrayList<List<Map<String, String>>>();
            // Each group row and child row is a one-entry map under name, the key both adapters
            // bind to their text views.
            for (int g = 0; g < GROUPS.length; g++) {
                groups.add(Collections.singletonMap("name", GROUPS[g]));
                List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
                for (String name : names.get(g)) {
                    rows.add(Collections.singletonMap("name", name));
                }
                children.add(rows);
            }
            expListView.setAdapter(new SimpleExpandableListAdapter(Home.this,
                    groups, R.layout.list_group, new String[]{"name"}, new int[]{R.id.lblListHeader},
                    children, R.layout.list_item, new String[]{"name"}, new int[]{R.id.lblListItem}));
        }
    }

    /** C6: the cart badge shows the number of cart lines of a logged-in customer. */
    public class cartitem extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // Stays 0 for a logged-out user or when the answer is not success, which keeps the
            // badge hidden.
            String CartItmNo = "0";
            if (userDetails.GetStatus() == 1) {
                // The user's id is appended to the cart path taken from string resources.
                JSONObject json = jsonParser.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray jsonArray = json.getJSONArray("DATA");
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        // The badge shows the number of DATA entries, so three entries give 3.
                        CartItmNo = String.valueOf(jsonArray.length());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String result) {
            // A count of 0 hides the badge rather than showing zero.
            if (result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }
}
