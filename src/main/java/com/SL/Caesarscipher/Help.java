/*
 * Activity that only shows the help layout; it keeps no state and handles no input of its own.
 */
package com.SL.Caesarscipher;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen; explains the main screen's ciphers, the custom rotation and the menu.
 */
public class Help extends Activity {
@Override
  public void onCreate(Bundle savedInstanceState) 

	    {
	        super.onCreate(savedInstanceState);
	 		setContentView(R.layout.help);
	    }

	}
