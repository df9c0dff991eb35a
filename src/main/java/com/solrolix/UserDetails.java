/*
 * Wraps a single SharedPreferences file named by MY_PREFS_NAME. Each setter opens it, writes one
 * key and commits synchronously; each getter reads its key fresh. Because nothing is cached in
 * fields, instances built with any context in the app see the same values. Login state is the int
 * "Sts", which defaults to 0, and the string fields default to null until set.
 */
package com.solrolix;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class UserDetails {

	static int status;
	static String uid;
	static String MailID;

	// Flag for first launch of app
	private static final String NEW_IS_FIRST_TIME_LAUNCH = "NewIsFirstTimeLaunch";

	/**
	 * A separate preference name from the one the getters and setters use.
	 */
	private static final String PREF_NAME = "FlowersCakesonlinenew";

	Context contxt;
	/**
	 * The file name shared by every getter and setter, so all instances read and write the same
	 * stored user.
	 */
	String MY_PREFS_NAME="MY_PREFS_NAME";
	/**
	 * 0 equals Context.MODE_PRIVATE, so the preference file is accessible only to this app.
	 */
	int PRIVATE_MODE = 0;


	public UserDetails(Context con) {
		this.contxt = con;
	}

	/**
	 * commit blocks until the write is persisted. Callers in this document store 1 for logged in
	 * and 0 for logged out.
	 */
	public void SetStatus(int i) {

		Log.e("SetStatus", "-->>" + i);
		SharedPreferences shd = contxt.getSharedPreferences(MY_PREFS_NAME, PRIVATE_MODE);
		SharedPreferences.Editor sdedit = shd.edit();
		sdedit.putInt("Sts", i);
		sdedit.commit();

	}

	public int GetStatus(){

		SharedPreferences pref = contxt.getSharedPreferences(MY_PREFS_NAME, PRIVATE_MODE);
		// Defaults to 0, so a fresh install, or one whose data has been cleared, reads as logged
		// out.
		int Sts = pref.getInt("Sts", 0);
		return Sts;

	}

	public void setid(String id) {

		SharedPreferences shd = contxt.getSharedPreferences(MY_PREFS_NAME, PRIVATE_MODE);
		SharedPreferences.Editor sdedit = shd.edit();
		sdedit.putString("id", id);
		sdedit.commit();

	}

	public String getid(){

		SharedPreferences pref = contxt.getSharedPreferences(MY_PREFS_NAME, PRIVATE_MODE);
		// Null when no id was ever stored; TrackOrder appends this value to the cart URL.
		String value = pref.getString("id", null);
		return value;
	}

	public void setMailId(String mailid) {

		SharedPreferences shd = contxt.getSharedPreferences(MY_PREFS_NAME, PRIVATE_MODE);
		SharedPreferences.Editor sdedit = shd.edit();
		sdedit.putString("mailId", mailid);
		sdedit.commit();

	}

	public String getMailId(){

		SharedPreferences pref = contxt.getSharedPreferences(MY_PREFS_NAME, PRIVATE_MODE);
		String value = pref.getString("mailId", null);
		return value;
	}

	public void setPhoneno(String phoneno) {

		SharedPreferences shd = contxt.getSharedPreferences(MY_PREFS_NAME, PRIVATE_MODE);
		SharedPreferences.Editor sdedit = shd.edit();
		sdedit.putString("Phoneno", phoneno);
		sdedit.commit();

	}

	public String getPhoneno(){

		SharedPreferences pref = contxt.getSharedPreferences(MY_PREFS_NAME, PRIVATE_MODE);
		String value = pref.getString("Phoneno", null);
		return value;
	}

	public void setFname(String fname) {

		SharedPreferences shd = contxt.getSharedPreferences(MY_PREFS_NAME, PRIVATE_MODE);
		SharedPreferences.Editor sdedit = shd.edit();
		sdedit.putString("fname", fname);
		sdedit.commit();

	}

	public String getFname(){

		SharedPreferences pref = contxt.getSharedPreferences(MY_PREFS_NAME, PRIVATE_MODE);
		String value = pref.getString("fname", null);
		return value;
	}

	public void setLname(String lname) {

		SharedPreferences shd = contxt.getSharedPreferences(MY_PREFS_NAME, PRIVATE_MODE);
		SharedPreferences.Editor sdedit = shd.edit();
		sdedit.putString("lname", lname);
		sdedit.commit();

	}

	public String getLname(){

		SharedPreferences pref = contxt.getSharedPreferences(MY_PREFS_NAME, PRIVATE_MODE);
		String value = pref.getString("lname", null);
		return value;
	}

}
