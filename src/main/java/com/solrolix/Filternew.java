/*
 * Shows filter groups for the host activity's subcategory in a left list and a checkbox list in a
 * right list, then sends the ticked values to SubCat_Products as one encoded string. onCreateView
 * checks connectivity, starts CallApi and wires the buttons and the left list. CallApi reads
 * filtercategory.php into MainList, mList and SendData with matching indexes, binds the left list,
 * puts the adapter held in field ad on the right list, and simulates a click on group 0 after 500
 * ms. Myadapter here works over MyItem objects, keeps each item's checked flag on the item, and
 * mirrors each tick into checkBoxState, mFilterList and SendData at index current.
 */
package com.solrolix;

import Utility.WebAPI;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Filternew extends Fragment{
	
	
	/**
	 * Group names in server order; index i also selects mList and SendData entries.
	 */
	ArrayList<String> MainList;
	ArrayList<ArrayList<String>> mList=new ArrayList<ArrayList<String>>();
	/**
	 * Ticked value strings across all groups, filled from each MyItem's toString.
	 */
	ArrayList<String> mFilterList=new ArrayList<String>();
	Jp x=new Jp();
	ListView mlistview,mlistview2;
	Myadapter ad;
	String id;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	/**
	 * Static, so the last highlighted left-list row is shared by all instances and survives
	 * recreation; -1 means none.
	 */
	private static int save=-1;
	boolean flag=false;
	ArrayList<ArrayList<String>> SendData=new ArrayList<ArrayList<String>>();
	/**
	 * Group index that checkbox changes write into SendData; set by the left-list click.
	 */
	int current;
	boolean[] checkBoxState;
	@SuppressWarnings("deprecation")
public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){ 
	final View view=inflater.inflate(R.layout.filter_fragment_layout, container,false);
	 mlistview=(ListView)view.findViewById(R.id.list);
	 mlistview2=(ListView)view.findViewById(R.id.list2);
	 Button b1=(Button)view.findViewById(R.id.clr);
	 Button b2=(Button)view.findViewById(R.id.aply);
	 // permitAll lets network calls on the main thread run without the StrictMode exception.
	 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	 StrictMode.setThreadPolicy(policy);
	 cd = new ConnectionDetector(getActivity());
     isInternetPresent = cd.isConnectingToInternet();
     if (isInternetPresent){
	      // id must be read before CallApi runs, because doInBackground builds the URL from it.
	      id=((SubCat_Products)getActivity()).getSubCatId();
	      new CallApi().execute();  			 
		 }else{
			  cd.showAlertDialog(getActivity(), "No Internet Connection","You don't have internet connection.", false);
			 ((SubCat_Products)getActivity()).onBackPressed();
		}
     
     // Clear only navigates back; no filter string is sent.
     b1.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			((SubCat_Products)getActivity()).onBackPressed();
		
		}
	});
     b2.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Builds ":Group:v1,v2," for each group; Color with Red and Blue plus Size with none
			// gives ":Color:Red,Blue,:Size:".
			String s="";
			// The loop follows SendData's size, which matches MainList because CallApi appends to
			// both together.
			for(int i=0;i<SendData.size();i++)
			{
				s=s+":"+MainList.get(i)+":";
				for(int j=0;j<SendData.get(i).size();j++)
				{
					s=s+SendData.get(i).get(j)+",";
				}
				
			}
			((SubCat_Products)getActivity()).CallFilter(s);
			((SubCat_Products)getActivity()).onBackPressed();
		
		}
	});
     
     // Unlike a per-group rebuild, the click puts the same ad instance back on the right list and
     // only changes current.
     mlistview.setOnItemClickListener(new OnItemClickListener() {
 		public void onItemClick(AdapterView<?> myAdapter, View myView,
 				int myItemInt, long mylng) {
 			current=myItemInt;
 			mlistview2.setAdapter(ad);
 			if(!flag)
 			{
 				// Runs the highlight for every row and then for the clicked one; with 3 rows and
 				// row 0 clicked, the loop ends with row 2 white, and the last call whitens row 0
 				// and greys row 2.
 				for(int i=0;i<mlistview.getAdapter().getCount();i++)
 					onListItemClick(mlistview, myView, i,mylng);
 				onListItemClick(mlistview, myView, myItemInt,mylng);
 			}
 			else
 			onListItemClick(mlistview, myView, myItemInt,mylng);
 			
 		}
 	});     
	return view;
}

/**
 * Whitens the row at position, greys the previously saved row and stores position; getChildAt
 * treats position as a child-view index.
 */
private void onListItemClick(ListView l,
		View v, final int position, long id) {
	l.getChildAt(position).setBackgroundColor(Color.WHITE);
	if (save != -1 && save != position) {
		l.getChildAt(save).setBackgroundColor(Color.LTGRAY);
	}
	save = position;

}
/**
 * Right-list adapter over MyItem objects, each carrying a title and a checked flag that survive
 * rebinding.
 */
public class Myadapter extends BaseAdapter{
    ArrayList<MyItem> s_Main = new ArrayList<MyItem>();
    Context context;
    public Myadapter(ArrayList<MyItem> s_Main,Context context){
        this.s_Main = s_Main;
        this.context = context;
        // Resets the fragment-wide checkBoxState to this list's size.
        checkBoxState=new boolean[s_Main.size()];
    }
   
    public long getItemId(int position) {
        return s_Main.get(position).hashCode();
    }
    public String getItem(int position) {
    	// Labels and selections use MyItem's toString, while the row text uses getTitle.
    	return s_Main.get(position).toString();
    }
    public int getCount() {
        return s_Main.size();
    }
    public void onItemSelected(int position) {
       
    }
    @SuppressWarnings("null")
	public View getView(final int position, View convertView, ViewGroup parent) {
    	 // The cast requires the constructor to receive an Activity as its Context.
    	 LayoutInflater mInflater=((Activity) context).getLayoutInflater();
    	 ViewHolder viewHolder = null;


    	            // A new holder and a new row are built on every call; convertView is
    	            // overwritten, not reused.
    	            viewHolder = new ViewHolder();
    	            convertView = mInflater.inflate(R.layout.filter_listitem, null);
    	            viewHolder.nametext = (TextView) convertView.findViewById(R.id.FilterText);
    	            viewHolder.tick = (CheckBox) convertView.findViewById(R.id.FilterCheck);

    	            // The listener is attached before setChecked at the end of getView, so
    	            // restoring a checked item also runs this callback.
    	            viewHolder.tick.setOnCheckedChangeListener(new OnCheckedChangeListener() {

    	                @Override
    	                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	                    // Unboxing the tag needs setTag to have run first; the value equals
    	                    // the captured position because the tag is set from it.
    	                    int getPosition = (Integer) buttonView.getTag();
    	                    // Here we get the position that we have set for the checkbox using setTag.
    	                    s_Main.get(getPosition).setChecked(buttonView.isChecked()); // Set the value of checkbox to maintain its state.
    	                    // Checked adds the item's string to mFilterList and to SendData for
    	                    // group current, guarded by the contains test; unchecked runs the
    	                    // matching removals.
    	                    if(isChecked){
    	            			checkBoxState[position] = true;
    	            			 Log.i("Checked", s_Main.get(position).toString());
    	            			if(!mFilterList.contains(s_Main.get(position)))
    	            				{
    	            				mFilterList.add(s_Main.get(position).toString());
    	            			SendData.get(current).add(s_Main.get(position).toString());
    	            				}
    	            		}
    	            		else{
    	            			checkBoxState[position] = false;
    	            			Log.i("UnChecked", s_Main.get(position).toString());
    	            			if(mFilterList.contains(s_Main.get(position)))
    	            				{
    	            				mFilterList.remove(s_Main.get(position));
    	            			SendData.get(current).remove(s_Main.get(position));
    	            				}
    	            		}
    	                    
    	                }
    	            });

    	        convertView.setTag(viewHolder);
    	        // This tag must be set before setChecked below, or the listener's getTag returns
    	        // null and the Integer unboxing throws.
    	        viewHolder.tick.setTag(position); // This line is important.

    	        viewHolder.nametext.setText("" + s_Main.get(position).getTitle());
    	        // Restores the tick from MyItem; a true value changes the new, unchecked box and
    	        // so fires onCheckedChanged.
    	        viewHolder.tick.setChecked(s_Main.get(position).isChecked());

    	        return convertView;
    	        
    	    }
	
    
    /**
     * Holds the row's label and checkbox, stored on the row with setTag.
     */
    public class ViewHolder {
        public TextView nametext;
        public CheckBox tick;
    }
}
public class CallApi extends AsyncTask<Void, Void, Void>{

	
	
	ProgressDialog mProgressDialog;
	
	public CallApi(){
		 // The dialog is built from getActivity when CallApi is constructed, so the fragment must
		 // be attached then.
		 mProgressDialog = new ProgressDialog(getActivity());		
				} 
	@Override
	protected void onPreExecute() {
		MainList=new ArrayList<String>();
		
        // Set progressdialog message
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // Show progressdialog            
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		
		// Same response shape as filtercategorynew.php: a "DATA" array of {"key": group} objects
		// plus one top-level array of {"key": value} objects per group name.
		JSONObject obj=x.JsonGet(WebAPI.BaseUrl+"filtercategory.php?subcategory_id="+URLEncoder.encode(id));
	  	 try {
	  		JSONArray main=obj.getJSONArray("DATA");
	  	  	  	
	  	  	  	for(int i=0;i<main.length();i++)
	  	  	  	{
	  	  	  		JSONObject e=main.getJSONObject(i);
		  	  	  	String val=e.getString("key");
		  	  	  	MainList.add(val);
		  	  	  mList.add(new ArrayList<String>());
		  	  	SendData.add(new ArrayList<String>());
		  	  	}
	  	  	// Value arrays are read only after all group names are known, so mList index j matches
	  	  	// the group name at MainList index j.
	  	  	for(int j=0;j<mList.size();j++)
		  	{
	  		 JSONArray main2=obj.getJSONArray(MainList.get(j));
		  	  	for(int i=0;i<main2.length();i++)
		  	  	{
		  	  		JSONObject e=main2.getJSONObject(i);
		  	  		String val=e.getString("key");
		  	  	Log.i("val", val);
		  	  		mList.get(j).add(val);
		  	  	}
		  	}
	  	 }catch (JSONException e) {
			e.printStackTrace();
		}
	  	 	   
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		// The left list shows group names with the checkbox hidden and a white background, which
		// the highlight code later switches to grey.
		mlistview.setAdapter(new BaseAdapter() {
			TextView text;
			
			
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				LayoutInflater mInflater=(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v1=mInflater.inflate(R.layout.filter_listitem, null);
				v1.setBackgroundColor(Color.WHITE);
				CheckBox cb=(CheckBox)v1.findViewById(R.id.FilterCheck);
				text=(TextView)v1.findViewById(R.id.FilterText);
				text.setText(MainList.get(position));
				cb.setVisibility(View.GONE);
				return v1;
			}
			
			
			@Override
			public long getItemId(int position) {
				return MainList.get(position).hashCode();
			}
			
			@Override
			public String getItem(int arg0) {
				return MainList.get(arg0);
			}
			
			@Override
			public int getCount() {
				return MainList.size();
			}
		});
		// The right list gets whatever adapter the ad field holds; values parsed into mList are
		// not used here.
		mlistview2.setAdapter(ad);
		Handler handle=new Handler();
		
		// The delayed click on row 0 runs the item listener, which highlights with getChildAt and
		// sets current to 0; the dialog closes afterwards.
		handle.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mlistview.performItemClick(mlistview.getAdapter().getView(0, null, null), 0, mlistview.getAdapter().getItemId(0));
				mProgressDialog.dismiss();
			}
		}, 500);
		
   	}
}
}
