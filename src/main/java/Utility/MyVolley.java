/*
 * Gives the app one shared Volley request queue and turns Volley failures into text for the user.
 * getInstance builds the queue on its first call from MyApplication.getAppContext, so that context
 * must exist by then. showVolleyError reads the HTTP error body as UTF-8 JSON and toasts the
 * server's own message for 400, 401 and 500 responses. When there is no response at all, it calls
 * handleVolleyError instead.
 */
package Utility;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.solrolix.MyApplication;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyVolley 
{
    /**
     * Held statically, so every caller of getInstance shares the same queue.
     */
    private static MyVolley mInstance;
    private RequestQueue mRequestQueue;
   
    private MyVolley()
    {
        mRequestQueue = Volley.newRequestQueue( MyApplication.getAppContext());
    }

    public static MyVolley getInstance()
    {
        if (mInstance == null)
            mInstance = new MyVolley();
        return mInstance;
    }

    public RequestQueue getRequestQueue()
    {
        return mRequestQueue;
    }
    public static String handleVolleyError(VolleyError error)
	  {
	  	String error2=null;
	       // NoConnectionError is a subclass of NetworkError, so it is tested before the
	       // NetworkError branch to get the connection message instead.
	       if (error instanceof TimeoutError || error instanceof NoConnectionError) {
	           return error2="Bad network Connection";
	       } else if (error instanceof AuthFailureError) {
	           return error2="Failed to perform a request";
	       } else if (error instanceof ServerError) {
	           return error2="Server error";
	       } else if (error instanceof NetworkError) {
	           return error2="Network error while performing a request";
	       } else if (error instanceof ParseError) {
	           return error2="Server response could not be parsed";
	       }
	       // Any other VolleyError type, a plain VolleyError or a null argument ends here and
	       // yields null.
	       return error2;
	  }
	  public static void showVolleyError(VolleyError error, String class_name, Context context)
	  {
	    error.printStackTrace();
	       NetworkResponse networkResponse = error.networkResponse;
	    if (networkResponse != null) {
	    	 int serverCode = networkResponse.statusCode;
	    	 try {
		    	 String error2 = new String(networkResponse.data, "UTF-8");
		       Log.d(class_name, "simpleVolleyRequestError: "+error2);
		           
		         // Status codes other than 400, 401 and 500 are only logged and never shown to the
		         // user.
		         if (serverCode == 400 || serverCode == 401) {
		             JSONObject jsonObject = new JSONObject(error2);
		             // When a "return" key is present, the whole "errors" value is shown as a
		             // plain string.
		             if (jsonObject.has("return")) {
		                Toast.makeText(context,jsonObject.getString("errors"),Toast.LENGTH_SHORT).show();
		             }else if(jsonObject.has("errors_keys")) {
		            	 // "errors_keys" may be a single key or an array of keys into "errors"
		            	 if(jsonObject.get("errors_keys") instanceof JSONArray){
		            		 JSONArray jsonArray = jsonObject.getJSONArray("errors_keys");
			            		// Only the first key and its first message are used. For example,
			            		// {"errors_keys":["email"],"errors":{"email":["Invalid email"]}}
			            		// shows "Invalid email", and any further keys are dropped.
			            		String key1 = jsonArray.get(0).toString();
			            		JSONObject errorsObject=jsonObject.getJSONObject("errors");
				            		JSONArray errorsArray = errorsObject.getJSONArray(key1);
			          			Toast.makeText(context,errorsArray.get(0).toString(),Toast.LENGTH_SHORT).show();
		            	 }else{
		            		 String key = jsonObject.getString("errors_keys");
		            		 JSONObject errorsObject=jsonObject.getJSONObject("errors");
			            		 JSONArray errorsArray = errorsObject.getJSONArray(key);
		            		 Toast.makeText(context, errorsArray.get(0).toString(),Toast.LENGTH_SHORT).show();
		            	 }
		            }
		         }else if (serverCode == 500) {
		            JSONObject j = new JSONObject(error2);
		            if(j.has("message")){
		            	 Toast.makeText(context,""+j.optString("message"),Toast.LENGTH_SHORT).show();
		            }
		          } 
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
			}catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
			}
	    } else {
	    	handleVolleyError(error);
	    }
	    
	  }
}
