/*
 * Base activity that subclasses extend for shared app plumbing. Each onStart/onStop pair opens and
 * closes a Flurry session. Once StartAds_AdMob has created the banner AdView, it follows the
 * pause, resume and destroy callbacks. All persisted state goes through the get_/set_Preference
 * overloads, which share one preferences file; Startcounter and senddevicedatatoflurry use it to
 * count launches and to send handset data once. Startcounter decides when the rating dialog
 * appears, and the dialog's buttons either move the counter on or park it at 333, where no later
 * count triggers it again.
 */
package com.SL.Caesarscipher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SLActivity extends Activity {
	// Mein Uber-Activity - Startcounter, Flurry, Prefs, Toasts, Rate, Donate, Ads
	
	private static final boolean SHOWMYBETATOAST = false;
	/**
	 * Stays null until StartAds_AdMob runs, which is why each lifecycle method checks it before
	 * forwarding.
	 */
	private AdView ad;
	/**
	 * In-memory copy of the stored launch count; Startcounter loads it and the rating dialog's
	 * buttons write it back.
	 */
	public int startcounter = 0;
	public int 	handsetdata = 0;	
	private final Handler refreshHandler		= new Handler();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	// Uber-Methods
	@Override
	public void onStart() {
		//Flurry Start
		FlurryAgent.setContinueSessionMillis(180000);
		// The session is opened on every start and closed in onStop, with a continue-session
		// window of 180000 ms (three minutes).
		FlurryAgent.onStartSession(SLActivity.this, getString(R.string.Flurry_Key));
        super.onStart();
	}
	
	@Override
	public void onStop() {
		FlurryAgent.onEndSession(SLActivity.this);
		super.onStop();
	}
	@Override
	public void onDestroy() {
		if (ad != null)
			ad.destroy();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		if (ad != null)
			ad.pause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		if (ad != null)
			ad.resume();
		super.onResume();
	}
	// Flurry Events	
	public void myflurry(String judul) {
		FlurryAgent.onEvent(judul);	      
	}
	/**
	 * Sends an event named judul carrying one parameter whose key is also judul.
	 */
	public void myflurry(String judul, String isi) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(judul, isi);
		FlurryAgent.onEvent(judul, params);
	}
	// SharedPreferences
	public void set_Preference(String name, Integer myinteger) {
		// All preferences share one file named after the app_name string, opened with MODE_PRIVATE.
		// Renaming that string starts an empty file, which resets the start counter and
		// the handset flag. Each write commits synchronously.
		SharedPreferences settings = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		if (editor != null) {
			editor.putInt(name, myinteger);
			editor.commit();
		}
	}public void set_Preference(String name, Long mylong) {
		SharedPreferences settings2 = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		SharedPreferences.Editor editor2 = settings2.edit();
		if (editor2 != null) {
			editor2.putLong(name, mylong);
			editor2.commit();
		}
	}
	/**
	 * Reads from the same file the setters write. The boxed preset is unboxed for getInt, so a
	 * null preset throws instead of being returned.
	 */
	public Integer get_Preference(String name, Integer presetinteger) {
		SharedPreferences settings3 = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		if (settings3 != null)
			return settings3.getInt(name, presetinteger);
		return presetinteger;
	}
	public Long get_Preference(String name, Long presetlong) {
		SharedPreferences settings3 = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		if (settings3 != null)
			return settings3.getLong(name, presetlong);
		return presetlong;
	}
	public void set_Preference(String name, String myvar) {
		SharedPreferences settings2 = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		SharedPreferences.Editor editor2 = settings2.edit();
		if (editor2 != null) {
			editor2.putString(name, myvar);
			editor2.commit();
		}
	}
	public String get_Preference(String name, String preset) {
		SharedPreferences settings3 = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		if (settings3 != null)
			return settings3.getString(name, preset);
		return preset;
	}
	public void set_Preference(String name, boolean myvar) {
		SharedPreferences settings2 = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		SharedPreferences.Editor editor2 = settings2.edit();
		if (editor2 != null) {
			editor2.putBoolean(name, myvar);
			editor2.commit();
		}
	}	
	public boolean get_Preference(String name, boolean preset) {
		SharedPreferences settings3 = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		if (settings3 != null)
			return settings3.getBoolean(name, preset);
		return preset;
	}	
	public void set_Preference(String name, Float myvar) {
		SharedPreferences settings2 = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		SharedPreferences.Editor editor2 = settings2.edit();
		if (editor2 != null) {
			editor2.putFloat(name, myvar);
			editor2.commit();
		}
	}	
	public Float get_Preference(String name, Float preset) {
		SharedPreferences settings3 = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		if (settings3 != null)
			return settings3.getFloat(name, preset);
		return preset;
	}		
	public void senddevicedatatoflurry() {
		// Handygeräte Daten an Flurry senden
		if (get_Preference("handsetdata", 1) != 2) {	
			// Stays as this text if the field lookup or read fails.
			String manufacturer = "not supported (Android 1.5)";
			try {
				// MANUFACTURER is looked up by reflection since older releases lack it
				Field f = Build.class.getField("MANUFACTURER");
				try {
					manufacturer = (String) f.get(null);
				} catch (IllegalArgumentException e2) {
					e2.printStackTrace();
				} catch (IllegalAccessException e2) {
					e2.printStackTrace();
				}
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			
			Map<String, String> handsetvar = new HashMap<String, String>();
			handsetvar.put("Board", Build.BOARD );
			handsetvar.put("Model", Build.MODEL);
			handsetvar.put("Model (Release)", Build.MODEL + " (" + Build.VERSION.RELEASE + ")");
			handsetvar.put("Release", Build.VERSION.RELEASE);
			handsetvar.put("Brand", Build.BRAND);
			handsetvar.put("Manufacturer", manufacturer );
			WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display d = w.getDefaultDisplay();
			int displaywidth = d.getWidth();
			int displayheight = d.getHeight();
			// Width and height are ordered smaller first, so a 1920 x 1080 landscape display and
			// its portrait form both report "1080 x 1920".
			if(displaywidth < displayheight)
				handsetvar.put("Screen",String.valueOf(displaywidth) + " x " + String.valueOf(displayheight));
			else
				handsetvar.put("Screen",String.valueOf(displayheight) + " x " + String.valueOf(displaywidth));
			FlurryAgent.onEvent("Handsetdata", handsetvar);
			// Nur für Bugs bei BETA
			mybetatoast("z_Board: " + Build.BOARD);
			mybetatoast("z_Model: " + Build.MODEL+ " (" + Build.VERSION.RELEASE + ")");
			mybetatoast("z_Release: " + Build.VERSION.RELEASE);
			mybetatoast("z_Brand: " + Build.BRAND );
			mybetatoast("z_Brand: " + manufacturer );
			// Written only after the event is sent, so a crash before this point sends the data
			// again on the next call.
			set_Preference("handsetdata", 2);			
		}		
	}	
	// Google AdMob
	public void StartAds_AdMob() {
		// The AdView is stored before the layout lookup, so lifecycle forwarding applies even when
		// no LLAdmob layout exists and no ad is loaded.
		ad = new AdView(this);
		ad.setAdUnitId(getString(R.string.AdMob_Key));
		ad.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout) findViewById(R.id.LLAdmob);
		if (layout != null) {
			layout.addView(ad);
			// ACHTUNG 4 Testing: enable Test-Ads!
			// Create an ad request. Add your test device.
			// To get test ads on the emulator use EMULATOR
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			// To get test ads on Telefon add your test device.
			.addTestDevice("3F4391AFCE27FB79")
			.build();
			// Start loading the ad in the background.
			ad.loadAd(adRequest);

			// Initially hide the content view.
			layout.setVisibility(View.GONE);

			// The container stays GONE until onAdLoaded shows it, so a failed load leaves no empty
			// space and only records a Flurry event.
			ad.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() { }

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Codes outside the four handled by getErrorReason give an empty reason, so
					// the event is named just "onAdFailedToLoad: ".
					String message = "onAdFailedToLoad: " + getErrorReason(errorCode);
					myflurry(message);		
				}
				@Override
				public void onAdLeftApplication() { }
				@Override
				public void onAdOpened() { }
				@Override
				public void onAdLoaded() {
					///Flurry
					myflurry("onAdLoaded");
					LinearLayout layout = (LinearLayout) findViewById(R.id.LLAdmob);
					// Show the ad.
					layout.setVisibility(View.VISIBLE);
				}
			});
		}
	}
	public void StartAds_Mediation() {
		StartAds_AdMob();
	}	
	// Startcounter
	public void Startcounter() {
		// Starte einen Zähler um evtl. Werbeeinblendungen bzw. Appausstiege (to Share, Rating)
		// beliebig zu setzen ...	
		startcounter = get_Preference("startcounter", 1);
		myflurry("Startcounter", "" + startcounter);

		// The dialog fires at count 8, at 16, 32 and 48, and at each multiple of 35 up to 315.
		// When it fires, the counter is not advanced here; the chosen button advances it or sets
		// it to 333, which is above every trigger. Example: a stored 15 becomes 16, the next start
		// shows the dialog, and "Perhaps later" stores 17.
		if(startcounter == 8||(startcounter % 16 == 0  && startcounter < 50)||(startcounter % 35 == 0  && startcounter < 333)) {
			//rate
			ShowRateAlert();
		}
		else {
			startcounter++;
			set_Preference("startcounter", startcounter);	
		}
	}
	// Rate
	public void ShowRateAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled with Back. If the activity goes away without a button
		// press, the counter keeps the trigger value and the dialog returns on the next start.
		builder.setMessage("This program is FREEware. " +
				"The developer don't get anything for his work. " +
				"BUT you can make the developer very very proud, " +
				"simply by giving a five star rating and a positive " +
				"comment about this app on the Android market.\n\n" +
				"Do you want to rate/comment now?")
				.setCancelable(false)
				.setPositiveButton("Perhaps \nlater ...", new DialogInterface.OnClickListener() {
					// The positive button is the decline choice; it advances the counter by one,
					// so the prompt waits for the next trigger value.
					public void onClick(DialogInterface dialog, int id) {
						myflurry("Rated", "NO");
						myflurry("Rated NO", "" + startcounter);
						startcounter++;
						set_Preference("startcounter", startcounter);	
						dialog.cancel();
					}
				})
				.setNegativeButton("Yes, let's\ndo it now ...", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						myflurry("Rated", "YES");
						myflurry("Rated YES", "" + startcounter);
						// The count from before parking at 333 is kept so the Flurry event in Rate
						// reports when the user agreed.
						int tempcounter = startcounter;
						startcounter = 333;
						set_Preference("startcounter", startcounter);	
						Rate(tempcounter);
					}
				});
		AlertDialog alert = builder.create();
		alert.show();  	
		Log.d(getString(R.string.app_name), "Shown rate alert ...");
	}   
	public void Rate(int tempcounter) {
		// Öffne die Seite auf dem Android-Markt um
		// das Programm zu bewerten.
		//// Versuche Android-Market
		PackageManager manager = getPackageManager();
		String packagename = getPackageName();
		mybetatoast(packagename);
		String adress = "market://details?id=" + packagename;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(adress));
		// Checks that some installed activity handles the market URI before starting it, since
		// startActivity with no handler throws.
		List<ResolveInfo> list = manager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		//// Bewerteten über installierten Market
		if (list.size() > 0) {
			mytoast_long("Thank you for rating five stars ***** and commenting positive!");
			myflurry("Rate - Send to market",  "" + tempcounter);
			startActivity(intent);
		}
		// Info wenn kein Market vorhanden
		else {
			// Each long toast queues behind the previous one, so the four messages show in turn.
			mytoast_long("There seems to be no Android-Market on your device.");
			mytoast_long("Please go to your Third-Party-Marketapp ...");
			mytoast_long("and rate five stars ***** and comment positive.");
			mytoast_long("THANK YOU!");
			myflurry("Rate - No market on device", "" + tempcounter);
		}
	}
	// Donate
	public void Donate() {
		// Öffnet die Seite um mittels Click on a button eine freiwillige
		// within PayPal Spende zu geben ...
		String adress= "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_HOSTED_BUTTON_ID";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(adress));
		startActivity(intent);
		mytoast_long("Thank you for donating!");
	}   		
	// Tools
	public void mytoast_short(String mytoast) {
		Context context = getApplicationContext();
		CharSequence text = "" + mytoast;
		int duration = Toast.LENGTH_SHORT;
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
	}
	public void mytoast_long(String mytoast) {
		Context context = getApplicationContext();
		CharSequence text = "" + mytoast;
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
	}
	public void mytoast(String mytoast) {
		mytoast_short(mytoast);
	}
	public void mybetatoast(String mytoast) {
		// SHOWMYBETATOAST is a compile-time false, so with the constant as set these messages are
		// never shown.
		if(SHOWMYBETATOAST)
			mytoast_long(mytoast);
	}	
	/**
	 * Only the bare action is matched with the default-match flag, so the result says whether any
	 * activity handles that action without data.
	 */
	public boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}
	/**
	 * Maps the four AdMob request error codes to text; any other code returns an empty string.
	 */
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		switch(errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}	
}
