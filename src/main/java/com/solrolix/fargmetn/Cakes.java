/*
 * Shows a grid fragment and, when its view is created, starts a background task that downloads a
 * JSON document and turns it into product entries. The task works in two passes. First it reads
 * the "DATA" array to collect a list of section keys. Then it reads the top-level array named by
 * each key and builds one Optgetrt per element into arraylist1. A non-cancelable progress dialog
 * is shown before the download and dismissed when the task ends.
 */
package com.solrolix.fargmetn;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.solrolix.Jp;
import com.solrolix.Optgetrt;
import com.solrolix.OptionalProductListAdapter1;
import com.solrolix.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cakes extends Fragment {


    private static int save = -1;
    GridView gridnew;
    int current;
    String id, CartPrice, CartUid, CartQun, CartCity, CartDate, CartTime, CartPid, CartFlavoer, CartEggorNot, CartUEmail, CartErDate, CartOption, CartOptionId, CartOptionalProduct, CartOptionalProductPrice;
    ArrayList<ArrayList<String>> mList = new ArrayList<ArrayList<String>>();
    ArrayList<String> MainList;
    Jp x = new Jp();
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
    ArrayList<Optgetrt> arraylist1;

    boolean flag = false;
    OptionalProductListAdapter1 adapter;

    public Cakes() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_cakes, container, false);
        gridnew = (GridView) rootView.findViewById(R.id.gridnew);
        // Recreated on each view creation, so entries from an earlier view do not carry over; the
        // task appends to it from its background thread.
        arraylist1 = new ArrayList<Optgetrt>();

        new OptionalProducts().execute();
        return rootView;

    }

    private class OptionalProducts extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        // Declare Progress Dialog
        ProgressDialog mProgressDialog = new ProgressDialog(getActivity());


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MainList = new ArrayList<String>();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            JSONObject json1 = x.JsonGet("http://www.json-generator.com/api/json/get/bUjeKwpLvS?indent=2");

            try {
                JSONArray jsonArray = json1.getJSONArray("DATA");

                for (int ii = 0; ii < jsonArray.length(); ii++) {
                    JSONObject list = jsonArray.getJSONObject(ii);

                    String data = list.getString("key");

                    MainList.add(data);
                    // One placeholder list is added per key. The second loop runs over mList's
                    // size and reads each key from MainList by the same index.
                    mList.add(new ArrayList<String>());
                }

                for (int i = 0; i < mList.size(); i++) {
                    // Each key from the first pass names another array in the same top-level
                    // object; e.g. a key "cakes" reads json1's "cakes" array.
                    JSONArray newjsonarray = json1.getJSONArray(MainList.get(i));
                    for (int ii = 0; ii < newjsonarray.length(); ii++) {

                        JSONObject n1 = newjsonarray.getJSONObject(ii);

                        arraylist1.add(new Optgetrt(n1.getString("price"),
                                n1.getString("product_id"), n1.getString("product_name"),n1.getString("image")));
                    }

                }



            } catch (JSONException e) {
                // A missing field or array ends parsing at that point, and entries already added
                // to arraylist1 stay.
                Log.e("Error", e.getMessage());
            }




            return arraylist;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> result) {


            mProgressDialog.dismiss();
        }
    }

}
