/*
 * Shows a grid of optional cake products that Volley fetches when the fragment's view is created.
 * The stored preference "optproid" picks one of two PHP endpoints under WebAPI.BaseUrl. The
 * reply's "DATA" array becomes OpcationalPro objects, which feed an
 * Optproduct.OptionalProductListAdapter set on the grid, and also parallel string maps in
 * arraylist. Parsing and adapter setup run in the Volley response callback on the main thread.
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

public class Cakes1 extends Fragment {
    GridView gridnew;
    List<OpcationalPro> TopsellingDataAdapterClassList1;
    Jp x = new Jp();
    ArrayList<HashMap<String, String>> arraylist;
    String slelpro;
    String url, CartPrice, CartUid, CartQun, CartCity, CartDate, CartTime, CartPid, CartFlavoer, CartEggorNot, CartUEmail, CartErDate, CartOption, CartOptionId, CartOptionalProduct, CartOptionalProductPrice;
    /**
     * Starts as "0", the value that lets onCreateView start the fetch.
     */
    String t="0";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cakes1, container, false);
        gridnew = (GridView) rootView.findViewById(R.id.gridnew);
        if(t.equalsIgnoreCase("0"))
        {
            OptionalProducts();
        }



        return rootView;
    }

    public void OptionalProducts() {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.getCache().clear();

        SharedPreferences sharedPrefs_manager = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing preference yields "Not Available", which falls through to the default
        // endpoint; only "valentine", in any letter case, picks the other one.
        slelpro = sharedPrefs_manager.getString("optproid", "Not Available"); // "Not Available" is default value
        if (slelpro.equalsIgnoreCase("valentine")) {

            url = WebAPI.BaseUrl + "getoptionalProductcake1.php";
        } else {
            url = WebAPI.BaseUrl + "getoptionalProductcake.php";

        }
        TopsellingDataAdapterClassList1 = new ArrayList<OpcationalPro>();

        arraylist = new ArrayList<HashMap<String, String>>();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {


                // Parsing json object response
                try {

                    JSONArray feedArray;
                    feedArray = response.getJSONArray("DATA");
                    // The first element carries the status flag. The list is built only when its
                    // "result" is "success" (in any case); otherwise the grid is left unchanged.
                    JSONObject feedObj = feedArray.getJSONObject(0);

                    String result = feedObj.getString("result");
                    if (result.equalsIgnoreCase("success")) {

                        // The loop starts at index 0, so the first element is also read as a
                        // product and must hold every product field. A missing field throws
                        // JSONException, and the adapter is then not set.
                        for (int i = 0; i < feedArray.length(); i++) {
                            OpcationalPro fluarobjct = new OpcationalPro();
                            HashMap<String, String> map = new HashMap<String, String>();
                            feedObj = feedArray.getJSONObject(i);


                            fluarobjct.setPrid(feedObj.getString("product_id"));
                            fluarobjct.setPrname(feedObj.getString("product_name"));
                            fluarobjct.setPrimg(feedObj.getString("image"));
                            fluarobjct.setPrprice(feedObj.getString("price"));
                            fluarobjct.setQty("0");

                            TopsellingDataAdapterClassList1.add(fluarobjct);
                            map.put("name", feedObj.getString("product_name"));
                            map.put("price", feedObj.getString("price"));
                            map.put("pid", feedObj.getString("product_id"));
                            // The map stores the image value under the key "flag".
                            map.put("flag", feedObj.getString("image"));
                            map.put("qty", "0");
                            arraylist.add(map);
                        }

                        // A new adapter is created on every successful response and replaces any
                        // earlier one on the grid.
                        Optproduct.OptionalProductListAdapter adapter = new Optproduct.OptionalProductListAdapter(getActivity(), TopsellingDataAdapterClassList1);
                        gridnew.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            // Network and HTTP errors are ignored here, so the grid stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Adding request to request queue
        requestQueue.getCache().clear();
        // The request goes onto this second, newly created queue; the cache clears above act only
        // on the first queue.
        RequestQueue requestQueue1 = Volley.newRequestQueue(getActivity());
        requestQueue1.add(jsonObjReq);


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
