/*
 * Fetches optional teddy products from the server and fills this fragment's grid with them. It
 * follows the same flow as the sweets fragment: onCreateView stores the grid and triggers
 * OptionalProducts. That method chooses a teddy endpoint from the "optproid" preference and queues
 * a Volley GET whose listener parses the DATA array. The listener fills an OpcationalPro list and
 * a parallel list of string maps, then sets an Optproduct.OptionalProductListAdapter on the grid.
 * gridnew is written before the request and read in the callback, so the view must be inflated
 * first.
 */
package com.solrolix.fargmetn;

import Utility.WebAPI;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.solrolix.Jp;
import com.solrolix.OpcationalPro;
import com.solrolix.Optproduct;
import com.solrolix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Teddy extends Fragment {
    GridView gridnew;
    /**
     * A new list is created on every OptionalProducts call. The listener appends one entry per
     * product and passes this list to the adapter.
     */
    List<OpcationalPro> TopsellingDataAdapterClassList1;
    /**
     * Mirrors the product list as maps with the keys name, price, pid, flag (the image URL) and
     * qty.
     */
    ArrayList<HashMap<String, String>> arraylist;
    Jp x = new Jp();

    String slelpro, CartCity, CartDate, CartTime, CartPrice, CartQun, CartPid,CartOption,CartOptionId,CartFlavoer,CartOptionalProduct,CartOptionalProductPrice;
    String CartUEmail, CartUid,CartErDate, CartEggorNot, url;
    /**
     * Holds "0" from construction, so each onCreateView call triggers a fresh load.
     */
    String t = "0";

    public Teddy() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_teddy, container, false);
        // Needed before the request, since the success listener attaches the adapter to this grid.
        gridnew = (GridView) v.findViewById(R.id.gridnew);
        if (t.equalsIgnoreCase("0")) {
            OptionalProducts();
        }

        return v;

    }

    public void OptionalProducts() {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.getCache().clear();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing preference yields "Not Available", which leads to the
        // getoptionalProductteddy.php endpoint.
        slelpro = sharedPreferences.getString("optproid", "Not Available");

        // Compared without case, so "VALENTINE" or "valentine" both choose
        // getoptionalProductteddy1.php.
        if (slelpro.equalsIgnoreCase("valentine")) {
            url = WebAPI.BaseUrl + "getoptionalProductteddy1.php";
        } else

        {
            url = WebAPI.BaseUrl + "getoptionalProductteddy.php";
        }
        TopsellingDataAdapterClassList1 = new ArrayList<>();
        arraylist = new ArrayList<HashMap<String, String>>();
        JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        JSONArray jArray;

                        try {
                            // The response must be an object with a DATA array. Otherwise a
                            // JSONException jumps to the catch and no adapter is set.
                            jArray = response.getJSONArray("DATA");

                            JSONObject jObject1 = jArray.getJSONObject(0);
                            // The status comes from element 0 only. With an empty DATA array this
                            // lookup throws, and the grid stays empty.
                            String success = jObject1.getString("result");

                            if (success.equalsIgnoreCase("success")) {
                                // Element 0 is included in the product loop. For example, a
                                // three-element DATA array yields three products, and each element
                                // needs product_id, product_name, image and price.
                                for (int i = 0; i < jArray.length(); i++) {
                                    HashMap<String, String> map;
                                    map = new HashMap<String, String>();

                                    OpcationalPro apo1 = new OpcationalPro();
                                    JSONObject jo_inside = jArray.getJSONObject(i);
                                    String pid = jo_inside.getString("product_id");
                                    String pname = jo_inside.getString("product_name");
                                    String image_url = jo_inside.getString("image");
                                    String price = jo_inside.getString("price");
                                    // Every product starts with a quantity of "0".
                                    String qty = "0";

                                    apo1.setPrid(pid);
                                    apo1.setPrname(pname);
                                    apo1.setPrimg(image_url);
                                    apo1.setPrprice(price);
                                    apo1.setQty(qty);
                                    TopsellingDataAdapterClassList1.add(apo1);

                                    map.put("name", pname);
                                    map.put("price", price);
                                    map.put("pid", pid);
                                    map.put("flag", image_url);
                                    map.put("qty", qty);
                                    arraylist.add(map);
                                }

                                // Reached only if every element parsed. A single missing key
                                // aborts the loop through the catch before this line.
                                Optproduct.OptionalProductListAdapter optionalProductListAdapter = new Optproduct.OptionalProductListAdapter(getActivity(), TopsellingDataAdapterClassList1);
                                gridnew.setAdapter(optionalProductListAdapter);
                            }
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
        // The request is added to this queue, which is created just before and starts processing
        // at once. Volley runs the callbacks on the main thread, which lets them modify the grid.
        requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsonObjectRequest1);
    }
}
