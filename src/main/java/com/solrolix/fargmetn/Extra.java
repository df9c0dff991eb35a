/*
 * Fetches the optional "extra" products from the server and lists them in a grid. onCreateView
 * binds the GridView and then calls OptionalProducts. That method picks one of two endpoints from
 * a stored preference and sends a Volley GET. Its success listener turns every DATA entry into an
 * OpcationalPro with quantity "0", plus a parallel map of strings. It then sets an
 * Optproduct.OptionalProductListAdapter over the product list. Nothing is drawn until the
 * asynchronous reply has been parsed.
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

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.solrolix.OpcationalPro;
import com.solrolix.Optproduct;
import com.solrolix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Extra extends Fragment {

/**
 * Assigned in onCreateView before the request starts, since the response listener writes its
 * adapter.
 */
GridView gridnew;
    String url;
    String slelpro;
    /**
     * Recreated on each call, so a new request never mixes with rows from an earlier response.
     */
    List<OpcationalPro> TopsellingDataAdapterClassList1;
    /**
     * One map per product, with keys name, price, pid, flag (the image value) and qty, in the same
     * order as the product list.
     */
    ArrayList<HashMap<String, String>> arraylist;
    /**
     * Holds "0" and is never reassigned here, so each view creation triggers OptionalProducts.
     */
    String t="0";
    public Extra() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_extra, container, false);
        gridnew=(GridView) view.findViewById(R.id.gridnew);
        if(t.equalsIgnoreCase("0"))
        {
            OptionalProducts();
        }
        return view;
    }

    public void OptionalProducts()
    {

        // Clears Volley's stored responses before the GET is queued.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        Cache cache = queue.getCache();
        cache.clear();
        SharedPreferences mprefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing preference falls back to "Not Available" and takes the else branch. Only
        // "valentine", in any letter case, picks the valentine list ("1"), as in the other tabs.
        slelpro = mprefs.getString("optproid", "Not Available");
        if (slelpro.equalsIgnoreCase("valentine")){
            url=WebAPI.BaseUrl +"getoptionalProductExtra1.php";
        }else{
            url=WebAPI.BaseUrl +"getoptionalProductExtra.php";
        }

        TopsellingDataAdapterClassList1 = new ArrayList<>();
        arraylist = new ArrayList<HashMap<String, String>>();
        // The GET carries no body. Its callbacks arrive on the main thread after onCreateView has
        // already returned the view.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing DATA key raises JSONException, which the catch below
                            // prints, leaving the grid without an adapter.
                            JSONArray jsonArray=response.getJSONArray("DATA");

                            // Only the first entry is checked for result. An empty DATA array
                            // throws here, so nothing is listed.
                            JSONObject jsonObject1=jsonArray.getJSONObject(0);
                            if(jsonObject1.getString("result").equalsIgnoreCase("success")) {
                                // Index 0 is both the status entry and the first product, so it
                                // must carry all four product keys. For example, a reply with two
                                // entries yields two cells. A missing key in any entry throws and
                                // discards the whole list.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    HashMap<String, String> map = new HashMap<String, String>();


                                    final OpcationalPro TopsellingDataAdapterClass = new OpcationalPro();
                                    JSONObject json_data = jsonArray.getJSONObject(i);
                                    TopsellingDataAdapterClass.setPrid(json_data.getString("product_id"));
                                    TopsellingDataAdapterClass.setPrname(json_data.getString("product_name"));
                                    TopsellingDataAdapterClass.setPrimg(json_data.getString("image"));
                                    TopsellingDataAdapterClass.setPrprice(json_data.getString("price"));
                                    // Every product enters the grid with quantity "0".
                                    TopsellingDataAdapterClass.setQty("0");
                                    TopsellingDataAdapterClassList1.add(TopsellingDataAdapterClass);

                                    map.put("name", json_data.getString("product_name"));
                                    map.put("price", json_data.getString("price"));
                                    map.put("pid", json_data.getString("product_id"));
                                    map.put("flag", json_data.getString("image"));
                                    map.put("qty", "0");
                                    arraylist.add(map);

                                }
                                // Created only after every entry has parsed, so a failure partway
                                // never shows a partial list.
                                Optproduct.OptionalProductListAdapter OptionalProductListAdapter=new Optproduct.OptionalProductListAdapter(Extra.this.getActivity(),TopsellingDataAdapterClassList1);
                                gridnew.setAdapter(OptionalProductListAdapter);
                            }

                        } catch (JSONException e) {
                            // Parse errors are printed to the log only.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        cache.clear();
        // A new queue starts dispatching as soon as it is made, so add sends the request.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsonObjectRequest);

    }
    @Override
    public void onResume() {
        // Only delegates to the superclass.
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
