/*
 * Records install-referrer data with Flurry when the broadcast arrives. onReceive runs two Flurry
 * sessions one after the other on the receiver's context. The first sends the referrer extra, raw
 * and then URL-decoded, as single-parameter events. The second sends an "Installed" event, then
 * splits the decoded referrer into key/value pairs through getQueryMap and sends that map as one
 * event. Each session's referrer handling has its own catch, so a missing extra or bad encoding is
 * only logged and the session still ends.
 */
package com.SL.Caesarscipher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MarketInstallReceiver extends BroadcastReceiver {    
	
	@Override
	public void onReceive(Context con, Intent intent) {
		//Flurry	
		FlurryAgent.onStartSession(con, con.getString(R.string.Flurry_Key).toString());
		Log.i(con.getString(R.string.app_name).toString(), "F. startSession!");
		try {
			// A missing referrer extra makes toString throw here; the catch below only logs it, so
			// neither decoded event is sent.
			String referrerone = intent.getStringExtra("referrer").toString();
			myflurry("InstallReferrer - raw", referrerone);
			String referrer = URLDecoder.decode(referrerone, "UTF-8").toLowerCase().toString();
			myflurry("InstallReferrer - decoded raw", referrer);
			Log.i(con.getString(R.string.app_name).toString(), "Flurry send Referrer solely");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(con.getString(R.string.app_name).toString(), "Exception getting referrer! (1)");
		}
		//Flurry
		FlurryAgent.onEndSession(con);
		Log.i(con.getString(R.string.app_name).toString(), "F. endSession!");

    	// "Installed" is sent before the referrer is read, so that event goes out even when the
    	// extra is missing or fails to parse.
    	FlurryAgent.setContinueSessionMillis(2000000);
		FlurryAgent.onStartSession(con, con.getString(R.string.Flurry_Key).toString());
		FlurryAgent.onEvent("Installed");
		Log.i(con.getString(R.string.app_name).toString(), "F. startSession!");
		try {
			String referrer = intent.getStringExtra("referrer").toString();		
			// Referrers of zero or one character are not parsed and produce no mapped event.
			if(referrer.length() > 1) {
				Log.i(con.getString(R.string.app_name).toString(), "Referrer 1 is: " + referrer);
				referrer = URLDecoder.decode(referrer, "UTF-8").toLowerCase().toString();
				Log.i(con.getString(R.string.app_name).toString(), "Referrer 2 is: " + referrer);
				Map<String, String> refmap = getQueryMap(referrer);
				if(refmap != null) {
					if(refmap.isEmpty()) {
						Log.i(con.getString(R.string.app_name).toString(), "Referrer map is empty!");
					} else {
						Set<String> keys = refmap.keySet();
						//Flurry
						FlurryAgent.onEvent("InstallReferrer - mapped",refmap);
						for (String key : keys) {
							Log.i(con.getString(R.string.app_name).toString(), "Referrer_" + key+ "_-_" + refmap.get(key).toString());
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(con.getString(R.string.app_name).toString(), "Exception getting referrer! (2)");
		}
		//Flurry
		FlurryAgent.onEndSession(con);
		Log.i(con.getString(R.string.app_name).toString(), "F. endSession!");
	}
	//Flurry
	public void myflurry(String judul, String isi) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(judul, isi);
		FlurryAgent.onEvent(judul, params);	      
	}	
	/**
	 * Splits on '&' and then '=', decoding and lowercasing each name and value again. Pairs
	 * without '=' are dropped, a repeated name keeps its last value, and for "a=b=c" only "b" is
	 * kept. Example: "utm_source=abc&x" gives {utm_source=abc}. A null query throws inside the
	 * try, so null is returned.
	 */
	public static Map<String, String> getQueryMap(String query) {
	    try {
	    	String[] params = query.split("&");
		    Map<String, String> map = null;
		    if (params.length > 0) {
		    	map = new HashMap<String, String>();
			}
		    for (String param : params) {
		        String[] namevalue = param.split("=");
		        if (namevalue.length >= 2) {
		        	map.put(URLDecoder.decode(namevalue[0], "UTF-8").toLowerCase().toString(),URLDecoder.decode(namevalue[1], "UTF-8").toLowerCase().toString());
		        }		        
		    }
		    return map;	    	
	    } catch (Exception e) {
			e.printStackTrace();
		}	    
	    return null;
	}
}
