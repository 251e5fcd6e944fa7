/*
 * Shows the about screen and wires its two buttons to outside apps. Each button sends an
 * ACTION_VIEW intent, one for the app's store search URI and one for a web donation page, shows a
 * toast and then finishes the activity.
 */
package com.SL.Caesarscipher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class About extends Activity {
@Override
  public void onCreate(Bundle savedInstanceState) 

	    {
	        super.onCreate(savedInstanceState);
	 		// The layout must be set before ButtonOnClicklistener runs, because its findViewById
	 		// lookups need the inflated views to find the buttons.
	 		setContentView(R.layout.about);
    
	        //About Button Listener
	        ButtonOnClicklistener();
	 
	    }

	 	@Override
	 	public void onResume() {

	 	 super.onResume();

	 	}


	 	//========================SaveInstanceState==============================================

	 	@Override
	 	public void onSaveInstanceState(Bundle savedInstanceState) {
	 	    // Save UI state changes to the savedInstanceState.
	 	    // This bundle will be passed to onCreate if the process is
	 	    // killed and restarted.
	 		super.onSaveInstanceState(savedInstanceState);
	 	}

	 	 
	 //===========================OnClickListener==============================================
	 public void ButtonOnClicklistener()
	 {
	 Button btnMarket = (Button) findViewById(R.id.ButtonMarket);

	 	btnMarket.setOnClickListener(new View.OnClickListener() {
	 	    @Override
	 	    public void onClick(View view) {
	 	      Rate();
	 	      // finish runs whether or not Rate found a store app, so pressing the button always
	 	      // closes this screen.
	 	      finish();
	 	    }
	 	});
	 	
	 	Button btnDonate = (Button) findViewById(R.id.ButtonDonate);
	 	
	 	btnDonate.setOnClickListener(new View.OnClickListener() {
	 	    @Override
	 	    public void onClick(View view) {

	 	    	Donate();
	 	    	finish();
	 	    }
	 	});

	 	 }

	 

	 public void Rate()
	 {
	 	  String url = "market://search?q=pname:com.SL.Caesarscipher";
	   
	   Intent i = new Intent(Intent.ACTION_VIEW);
	         i.setData(Uri.parse(url));
	         try {
	         // startActivity throws when no installed app handles the market scheme. The catch
	         // shows an explanation and returns early, which skips the thank-you toast.
	         startActivity(i);
	         } catch (ActivityNotFoundException e) {
	         	Toast.makeText(getApplicationContext(),"There seems to be no Android-Market on your device.", Toast.LENGTH_LONG).show();
	         	return;
	         }
	         Toast.makeText(getApplicationContext(),"Thank you for rating five stars ***** and commenting positive!", Toast.LENGTH_LONG).show();
	 }

	 public void Donate()
	 {
	 	  // The https URL is opened by whichever installed app handles web links.
	 	  String url = "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID";
	   
	   Intent i = new Intent(Intent.ACTION_VIEW);
	         i.setData(Uri.parse(url));
	         startActivity(i);
	         Toast.makeText(getApplicationContext(),"Thank you for donating!",Toast.LENGTH_LONG).show();
	 }

	}
