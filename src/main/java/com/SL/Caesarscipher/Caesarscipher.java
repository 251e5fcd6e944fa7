/*
 * Main cipher screen: whatever the user types into Text01 is run through the cipher chosen in
 * Spinner01, and the result is written into Text02. Positions 0 to 4 select ROT13, ROT5, both
 * combined, ROT47 or a custom Caesar shift. The listeners on the input, the spinner, the
 * encode/decode toggle and the custom-shift field's focus all call encode. encode reads the
 * spinner, shift field and toggle afresh each time, so the result follows the live UI state. The
 * input text is kept in SharedPreferences, written on pause and read in onCreate, and in the
 * instance-state bundle for recreation. The options menu swaps, clears or shares the result, or
 * opens the About and Help screens.
 */
package com.SL.Caesarscipher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;

public class Caesarscipher extends SLActivity {
	
	static final int DIALOG_RATE = 0;
	/**
	 * Private preferences file holding the input text under key ET1, plus the startcounter and
	 * handsetdata values.
	 */
	public static final String PREF_FILE_NAME = "HintdecoderPreferences";
	public static final int ENCODE = 0;
	public static final int DECODE = 1;
	
	
 	 //=======================================Menu ===========================================================
	 
	 private static final int MENU_SWITCH = 2;
 	 /**
 	  * These IDs, together with MENU_SWITCH, are the item IDs passed to menu.add in
 	  * onCreateOptionsMenu and matched in onOptionsItemSelected, so each must stay distinct.
 	  */
 	 private static final int MENU_CLEAR = 3;
 	 private static final int MENU_SEND = 4;
 	 private static final int MENU_ABOUT = 5;
 	 private static final int MENU_HELP = 6;
 	  //=======================================Menu ===========================================================
	
	public static final boolean SHOWTOASTLOGS  = false;
	
	
	/**
	 * Serves only as the fallback when the preferences file has no ET1 entry, so it appears as the
	 * input on the first run.
	 */
	private String DefaultText = "Enter your text here ...";
	
 @Override
 public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     
     setContentView(R.layout.main);


     
    StartAds_AdMob();
    Startcounter();
    
    // The listeners are registered before the saved text is loaded below. The later et1.setText
    // then fires the input's TextWatcher, so Text02 is filled with the encoded saved text straight
    // away.
    Textchangelistener();
    Resultchangelistener();
    CustomROTchangelistener();
    
    SpinnerListener();
    EnCodeDecodelistener();

    
 //========================For storing preferences ===================================================================
 	
 	EditText et1 = (EditText) findViewById(R.id.Text01);
 	
 	SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
 	
 	// Reads the text written by Preferences_schreiben during the last pause, or DefaultText when
 	// nothing was saved yet.
 	String savedInput = settings.getString("ET1",DefaultText);
 	
 	et1.setText(savedInput);
 	
 //========================For storing preferences ===================================================================
     
 }
 
//========================AndroidActivityLifecycle==============================================

@Override
public void onStart() {
    super.onStart();
}


@Override
public void onPause() {
			super.onPause();
			// onPause comes before the activity can be killed, so writing the preferences here
			// keeps the input for the next onCreate.
			Preferences_schreiben();
}



@Override
public void onDestroy() {
	super.onDestroy();
	mybetatoast("onDestroy");
}


@Override
public void onStop() {
	super.onStop();
	mybetatoast("onStop");
}

@Override
public void onResume() {
	
	senddevicedatatoflurry();
	
 super.onResume();


}

@Override
public void onRestart() {
    super.onRestart();
}

	
//========================SaveInstanceState==============================================

 @Override
 public void onSaveInstanceState(Bundle savedInstanceState) {
     // Save UI state changes to the savedInstanceState.
     // This bundle will be passed to onCreate if the process is
     // killed and restarted.
	 EditText et1 = (EditText) findViewById(R.id.Text01);

         if (et1 != null)
         {
		   // Uses the same key ET1 as the preferences; onRestoreInstanceState reads it back from
		   // the bundle.
		   savedInstanceState.putString("ET1", et1.getText().toString());
		   mybetatoast("Saved InstanceState: "+et1.getText().toString());
         }
         
	 // In the bundle handsetdata goes under the key handsetdatatoflurry, not the handsetdata key
	 // used in preferences, and onRestoreInstanceState reads it from there.
	 savedInstanceState.putInt("handsetdatatoflurry", handsetdata);         
 		// The preferences are written here too, so the input is persisted whenever the state
 		// bundle is saved, not only on pause.
 		Preferences_schreiben();
 		
         super.onSaveInstanceState(savedInstanceState);
 }
 
 /**
  * Writes the current input text, plus the startcounter and handsetdata fields that this class
  * does not declare, into the preferences file. The text is written only if Text01 exists.
  */
 private void Preferences_schreiben()
 {
 	EditText et1 = (EditText) findViewById(R.id.Text01);
 //========================For storing preferences ===================================================================
 	
 	SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
	SharedPreferences.Editor editor = settings.edit();


     if (et1 != null )
     {
     	editor.putString("ET1", et1.getText().toString());
		editor.commit();
     	  mybetatoast("Put Pref.: "+et1.getText().toString());
     }
     
 editor.putInt("startcounter",startcounter);
 editor.putInt("handsetdata",handsetdata);

 // Commit the edits!
 editor.commit();

 //========================For storing preferences ===================================================================
 }

/**
 * Runs after onStart. Setting the input text here fires its TextWatcher, so Text02 is re-encoded
 * from the restored text with the current spinner choice.
 */
@Override
public void onRestoreInstanceState(Bundle savedInstanceState) {
    // Restore UI state from the savedInstanceState.
    // This bundle has also been passed to onCreate.
	
	EditText et1 = (EditText) findViewById(R.id.Text01);

	if ((et1 !=null) & (savedInstanceState != null))
	{
	  et1.setText(savedInstanceState.getString("ET1"));
	}
	mybetatoast("Restored InstanceState: "+savedInstanceState.getString("ET1"));

	// Bundle.getInt yields 0 when the key is missing.
	handsetdata = savedInstanceState.getInt("handsetdatatoflurry");
	super.onRestoreInstanceState(savedInstanceState);
}



 //=======================================================================================================================
 
 public void SpinnerListener()
	{
		Spinner spinner = (Spinner) findViewById(R.id.Spinner01);
		
		// A change of cipher re-encodes the current input, so the result matches the new
		// selection. Android also reports the first selection once the spinner is laid out, which
		// fills the result at start.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
	     {
	         @Override
	         public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
	         {
	             
	            	 EditText et1 = (EditText) findViewById(R.id.Text01);
	                 
	                 EditText et2 = (EditText) findViewById(R.id.Text02);
	            	 
            	 et2.setText(encode(et1.getText().toString()));
	         }

	         @Override
	         public void onNothingSelected(AdapterView<?> arg0)
	         {
	            
	         }
	     });
	
	
		
	}
	
	/**
	 * The watcher re-encodes the whole input into Text02 after every change, including
	 * programmatic setText calls such as those in onCreate, onRestoreInstanceState, tauschen and
	 * leeren.
	 */
	public void Textchangelistener()
    {

        // check if component is not null
	 
        EditText et1 = (EditText) findViewById(R.id.Text01);
        if (et1 != null) {

            et1.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start,
                        int before, int count) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {
                }

                public void afterTextChanged(Editable s) {

                    // The views are looked up inside the callback instead of being captured, so
                    // each change reads the current Text01 and Text02.
                    EditText et1 = (EditText) findViewById(R.id.Text01);
                    
    	    		 EditText et2 = (EditText) findViewById(R.id.Text02);
                    
                    if ((et2 != null) & (et1 != null))
                    {

                        et2.setText(encode(et1.getText().toString()));
                            
                    }
                    

                }

            });

        }
  
        if (et1 != null)
        {
            et1.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View arg0, boolean arg1)
            {
            }

        });
        }

    }	
	
	public void Resultchangelistener()
	{
		
	}
	
	public void EnCodeDecodelistener()
	{
        // Re-encode whenever the encode/decode toggle changes its text

        ToggleButton EnDeCode = (ToggleButton) findViewById(R.id.ToggleButton01);
        if (EnDeCode != null) {

        	// A ToggleButton switches its label between its on and off texts when toggled, so this
        	// watcher fires on each direction change; encode then reads isChecked. If both texts
        	// were equal, no change would fire.
        	EnDeCode.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start,
                        int before, int count) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {
                }

                public void afterTextChanged(Editable s) {

                    EditText et1 = (EditText) findViewById(R.id.Text01);
                    
                    EditText et2 = (EditText) findViewById(R.id.Text02);
                    
                    if ((et2 != null) & (et1 != null))
                    {

                    	 et2.setText(encode(et1.getText().toString()));
                            
                    }
                    

                }

            });

        }
        
	}
	
	/**
	 * Typing a shift does not re-encode by itself; the focus listener does it when focus leaves
	 * the field, and the TextWatcher changes nothing.
	 */
	public void CustomROTchangelistener()
    {


        EditText et = (EditText) findViewById(R.id.customrotation);
        if (et != null)
        {
        	et.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                public void onFocusChange(View arg0, boolean arg1)
                {
                	
                    EditText customet = (EditText)findViewById(R.id.customrotation);
                    EditText et1 = (EditText) findViewById(R.id.Text01);
                	EditText et2 = (EditText) findViewById(R.id.Text02);
                	
                	 // arg1 is the new focus state, so only the losing-focus case acts.
                	 if (!arg1)
                     {
                     // on leaving the field, an empty rotation value becomes 0
                                          	if (customet.getText().toString().length() < 1)
                                            {
                                          		customet.setText("0");
                                            }
                                          	
                                            if (customet.getText().toString().length()>0)
                                            {
                                            
                                            	if ((et2 != null) & (et1 != null))
                                            	{
                                            		
                                            		// encode parses the field again, reduces it modulo
                                            		// 26 and writes it back, so leaving the field
                                            		// holding 29 shows 3.
                                            		et2.setText(encode(et1.getText().toString()));
                                            	}
                                            }
                                            
                                       
                     }

                }

            });
        	
        	et.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start,
                        int before, int count) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                	
                    EditText customet = (EditText)findViewById(R.id.customrotation);
                	if (customet.getText().toString().length()>0)
                	{
                	}
                	
                    
                }

            });
        }

    }
	
	
	
//=======================================================================================================================
// =========================================================================================================================

	public void test()
	{
		
	}
	
	/**
	 * Moves the result into the input and encodes it again. With ROT13, input abc and result nop
	 * become input nop and result abc, since ROT13 is its own inverse.
	 */
	public void tauschen()
	{
		 EditText et1 = (EditText) findViewById(R.id.Text01);
	       EditText et2 = (EditText) findViewById(R.id.Text02);

	       if (et1 != null)
	       {
	    	   // Copying et2 into et1 comes first because the next line overwrites et2.
	    	   et1.setText(et2.getText());
	    	   et2.setText(encode(et1.getText().toString()));
	    	   
	       }
	}
	
	/**
	 * Clearing et1 fires its watcher, which writes encode of the empty string, itself empty, into
	 * et2 before et2 is cleared explicitly.
	 */
	public void leeren()
	{
		 EditText et1 = (EditText) findViewById(R.id.Text01);
	       EditText et2 = (EditText) findViewById(R.id.Text02);

	       if (et1 != null)
	       {
	    	   et1.setText("");
	    	   et2.setText("");
	    	   
	       }
	}
	
	/**
	 * Maps the spinner position to a cipher: 0 ROT13, 1 ROT5, 2 ROT5 then ROT13 so digits and
	 * letters both rotate, 3 ROT47, 4 custom shift. Any other position returns the input
	 * unchanged. The shift field and toggle are hidden on every call and shown again only for
	 * position 4, so their visibility follows the cipher.
	 */
	public String encode(String code)
	{
		String output = code;
		Spinner spinner = (Spinner) findViewById(R.id.Spinner01);
		
		 EditText customet = (EditText) findViewById(R.id.customrotation);
		 customet. setVisibility(View.GONE);
		 
		 ToggleButton EnDeCode = (ToggleButton) findViewById(R.id.ToggleButton01);
		 EnDeCode.setVisibility(View.GONE);
		 
		 int selectionint = spinner.getSelectedItemPosition();
		 
		 switch (selectionint)
    	    {
    	        case 0:
    	        	
    	        	output = encode_ROT13(code);
    	            break;
    	        case 1:
    	        	
    	        	output = encode_ROT5(code);
    	            break;
    	        case 2:
    	            
    	        	output = encode_ROT13(encode_ROT5(code));
    	            
    	            break;
    	        case 3:
    	        	output = encode_ROT47(code);
 	        	
    	        	break;    
    	        case 4:
    	        	
    	        	customet. setVisibility(View.VISIBLE);
    	       		EnDeCode.setVisibility(View.VISIBLE);
    	       		
    	       		if (customet.getText().toString().length() < 1) //set 0 if empty error
                    {  
                        customet.setText("0");
                    }     
    	        	
    		       		int verschiebzahl = Integer.parseInt(customet.getText().toString());

    		       		// The modulo keeps the shift within one alphabet, so encode_customROT
    		       		// needs at most one wrap; 29 becomes 3.
    		       		verschiebzahl = verschiebzahl %26;
    		       		
    		       		// Writing the reduced value back shows the user the shift that is actually
    		       		// applied.
    		       		customet.setText(verschiebzahl+"");	       		
    		    		
	     	if (EnDeCode.isChecked())
	       	{
	       		// Decoding by n is encoding by 26 minus n. With n = 3, 'd' is shifted by 23 to
	       		// code 123, past 'z', and wraps to 'a'. With n = 0 the shift is 26, which returns
	       		// every letter to itself.
	       		verschiebzahl = 26 - verschiebzahl;
	       		output = encode_customROT(code,verschiebzahl);
	       	}
	       	else
	       	{
	       		output = encode_customROT(code,verschiebzahl);
	       	}
    	        	break;
    	        default:
    	        	break;
    	    } 
		 
		return output;
	}	
	
	

	private void sendEmail(String subject, String msg)
	{
		Intent sendItt = new Intent(Intent.ACTION_SEND);
		sendItt.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendItt.putExtra(Intent.EXTRA_TEXT, msg);
		sendItt.setType("text/plain");
		// ACTION_SEND with type text/plain offers the subject and body to any app that accepts
		// shared plain text; the chooser lets the user pick one.
		startActivity(Intent.createChooser(sendItt,"MySendMail"));

	}
	
	 //=======================================Encode ===========================================================
	
	 public String encode_ROT13(String code)
	 {
		 String encoded = "";
		 String code1 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		 String code2 = "nopqrstuvwxyzabcdefghijklmNOPQRSTUVWXYZABCDEFGHIJKLM";

		 
		 //Test, ob Zeichen im String
		 for (int i =0;i<code.length();i++)
	    	{
	    		char temp = code.charAt(i);
	      		
	      		// Appending the character itself makes indexOf always find it. Letters map to the
	      		// same index in code2, rotated by 13, while any other character lands on the
	      		// appended copy at index 52 and stays the same. For example 'b' at index 1 becomes
	      		// 'o', and '5' stays '5'.
	      		String code1temp = code1 + temp;
	      		String code2temp = code2 + temp;
	    			
	    			//Welches ist der Index?
    				int index = code1temp.indexOf(temp);

    				String temp2 =  ""+ code2temp.charAt(index); 
    				
    				
    				encoded = encoded + temp2;
    				
	    		
	    		}
		 
		 return encoded;
	 }
	 
	 /**
	  * Shifts ASCII letters within their own case and leaves all other characters as they are. One
	  * subtraction of 26 covers any shift up to 26: 'x' shifted by 3 reaches '{', past 'z', and
	  * wraps to 'a'.
	  */
	 public String encode_customROT(String code, int verschiebzahl)
	 {
		 	String encoded = "";
		 

		 //ROT Crypter via ASCII-Value of char
			 
		 //Test, ob Zeichen im String
		 for (int i =0;i<code.length();i++)
	    	{
	    		char temp = code.charAt(i);
	    		
	    		if (temp <= 'Z' & temp >= 'A')
	    		{
	    			
	    			
	    			temp = (char) (temp + verschiebzahl);
	    			if (temp > 'Z')
	    			{
	    				temp = (char)(temp - 26);
	    			}
	    			
	    			
	    		}
	    		else
	    		{
	    		if (temp <= 'z' & temp >= 'a')
	    			{
	    			
	    				temp = (char)(temp + verschiebzahl);
	    				if (temp > 'z')
		    			{
	    				temp = (char)(temp - 26);
		    			}
	      			}
	    		}
	    		encoded = encoded + temp;
	    		
	    	}
		 
		 return encoded;
	 }
	 
	 public String encode_ROT47(String code)
	 {
		 String encoded = "";
		 // code1 lists the 94 printable ASCII characters from '!' to '~' in order, and code2 is
		 // the same list rotated by 47, so '!' at index 0 maps to 'P'. Space and any other
		 // character land on the appended copy at index 94 and are kept.
		 String code1 = "!\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~";
		 String code2 = "PQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~!\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNO";
		 
		 //Test, ob Zeichen im String
		 for (int i =0;i<code.length();i++)
	    	{
	    		char temp = code.charAt(i);
	      		
	      		String code1temp = code1 + temp;
	      		String code2temp = code2 + temp;	                		
	    			
	    			//Welches ist der Index?
    				int index = code1temp.indexOf(temp);
    				
    					String temp2 =  ""+ code2temp.charAt(index); 
    				
    				encoded = encoded + temp2;
    				
	    		}
		 
		 return encoded;
	 }
	 
public String encode_ROT5(String code)
	 {
		 String encoded = "";
		 String code1 = "0123456789";
		 // Digits rotate by five, so '3' at index 3 maps to '8'. A non-digit lands on the appended
		 // copy at index 10 and is kept.
		 String code2 = "5678901234";

		 
		 //Test, ob Zeichen im String
		 for (int i =0;i<code.length();i++)
	    	{
	    		char temp = code.charAt(i);
	      		
	      		String code1temp = code1 + temp;
	      		String code2temp = code2 + temp;
	    			
	    			//Welches ist der Index?
    				int index = code1temp.indexOf(temp);
    				
    					String temp2 =  ""+ code2temp.charAt(index); 
    				
    				encoded = encoded + temp2;
    				
	    		}
		 
		 return encoded;
	 }
	 
	 /**
	  * Copies the text and, after each run of ASCII letters, appends the run's sum in reverse
	  * alphabet order, where a counts 26 and z counts 1. A grand total line comes last. For ab c
	  * it returns ab (51) c (24), then a newline and (Sum = 75).
	  */
	 public String encode_A26(String code)
	 {
		 String encoded = "";
	     int wordSum = 0;
	     int totalSum = 0;
	     boolean killdoppelteleerzeichen = false;
	    	
	    	for (int i =0;i<code.length();i++)
	    	{
	    		char temp = code.charAt(i);
	    		
	    		if (!((temp <= 'Z') & (temp >= 'A')) & !((temp <= 'z') & (temp >= 'a')))
				{				
					if(wordSum>0)
					{
						encoded = encoded + " ("+wordSum + ") ";
						totalSum = totalSum + wordSum;
						wordSum=0;					
						killdoppelteleerzeichen = true;
					}	 			
					
					// The appended annotation already ends in a space, so one space right after a
					// letter run is dropped to avoid doubling it. Any other separator is copied
					// and clears the flag.
					if (killdoppelteleerzeichen & temp==' ')
	    			{
	    				killdoppelteleerzeichen = false;	    				
	    			}
	    			else
	    			{
	    				encoded = encoded + temp ;
	    				killdoppelteleerzeichen = false;
	    			}	
				}
	    		else 
	    		{
	    			encoded = encoded + temp ;
	    			// Subtracting 32 upper-cases a lower-case letter and subtracting 64 turns A to
	    			// Z into 1 to 26. 27 minus that value reverses the order, so 'a' counts 26.
	    			if (temp >= 'a') temp = (char) (temp - 32);                        
                    temp = (char) (temp - 64);
	    			
                    wordSum = wordSum + 27 - temp; 	
	    		}	    		
	    	}
	    	
	    	// A letter run at the very end has no separator after it, so its sum is added here,
	    	// without a trailing space.
	    	if(wordSum>0)
	    	{
	    		encoded = encoded + " ("+wordSum +")";
	    		totalSum = totalSum + wordSum;
	    	}
	    	
	    	// Text with no letters gets no annotations or total and comes back unchanged.
	    	if (totalSum>0)
	    	{
	    		encoded = encoded + "\n" + "(Sum = "+ totalSum + ")";
	    	}
	    	
		 return encoded;
	 }
	 
	 
	 /**
	  * Same scan as encode_A26, but letters count in alphabet order, a or A as 1 up to 26. ab
	  * gives ab (3) with (Sum = 3) on the next line.
	  */
	 public String encode_A1(String code)
	 {
		 String encoded = "";
	     int wordSum = 0;
	     int totalSum = 0;
	     boolean killdoppelteleerzeichen = false;
	    	
	    	for (int i =0;i<code.length();i++)
	    	{
	    		char temp = code.charAt(i);
	    		
	    		if (!((temp <= 'Z') & (temp >= 'A')) & !((temp <= 'z') & (temp >= 'a')))
				{				
					if(wordSum>0)
					{
						encoded = encoded + " ("+wordSum + ") ";
						totalSum = totalSum + wordSum;
						wordSum=0;					
						killdoppelteleerzeichen = true;
					}	 			
					
					if (killdoppelteleerzeichen & temp==' ')
	    			{
	    				killdoppelteleerzeichen = false;	    				
	    			}
	    			else
	    			{
	    				encoded = encoded + temp ;
	    				killdoppelteleerzeichen = false;
	    			}	
				}
	    		else 
	    		{
	    			encoded = encoded + temp ;
	    			if (temp >= 'a') temp = (char) (temp - 32);                        
                    temp = (char) (temp - 64);
	    			
                    wordSum = wordSum + temp; 	
	    		}	    		
	    	}
	    	
	    	if(wordSum>0)
	    	{
	    		encoded = encoded + " ("+wordSum +")";
	    		totalSum = totalSum + wordSum;
	    	}
	    	
	    	if (totalSum>0)
	    	{
	    		encoded = encoded + "\n" + "(Sum = "+ totalSum + ")";
	    	}
	    	
		 return encoded;
	 }
	 
	 /**
	  * Same scan, but each letter adds its raw character code: ab gives ab (195), from 97 plus 98,
	  * and a total of 195.
	  */
	 public String encode_ASCII(String code)
	 {
		 String encoded = "";
	     int wordSum = 0;
	     int totalSum = 0;
	     boolean killdoppelteleerzeichen = false;
	    	
	    	for (int i =0;i<code.length();i++)
	    	{
	    		char temp = code.charAt(i);
	    		
	    		if (!((temp <= 'Z') & (temp >= 'A')) & !((temp <= 'z') & (temp >= 'a')))
				{				
					if(wordSum>0)
					{
						encoded = encoded + " ("+wordSum + ") ";
						totalSum = totalSum + wordSum;
						wordSum=0;					
						killdoppelteleerzeichen = true;
					}	 			
					
					if (killdoppelteleerzeichen & temp==' ')
	    			{
	    				killdoppelteleerzeichen = false;	    				
	    			}
	    			else
	    			{
	    				encoded = encoded + temp ;
	    				killdoppelteleerzeichen = false;
	    			}	
				}
	    		else 
	    		{
	    			encoded = encoded + temp ;
	    			
                    wordSum = wordSum + temp; 	
	    		}	    		
	    	}
	    	
	    	if(wordSum>0)
	    	{
	    		encoded = encoded + " ("+wordSum +")";
	    		totalSum = totalSum + wordSum;
	    	}
	    	
	    	if (totalSum>0)
	    	{
	    		encoded = encoded + "\n" + "(Sum = "+ totalSum + ")";
	    	}
	    	
		 return encoded;
	 }
	 
	 
	 /**
	  * Replaces each letter with the phone keypad digit whose group contains it, keeps every other
	  * character and ends with the sum of the digits produced. Hi! becomes 44! with (Sum = 8) on
	  * the next line.
	  */
	 public String encode_Vanity(String code)
	 {
		 String encoded = "";
		 String Tastenfeld[]= new String[11];
		 

		   /* Popular cell phone letters map to numbers
		           2 - ABC        (3)
		           3 - DEF        (3)
		           4 - GHI        (3)
		           5 - JKL        (3)
		           6 - MNO        (3)
		           7 - PQRS       (4)
		           8 - TUV        (3)
		           9 - WXYZ       (4)
		           0 - 0
		           1 - 1
		   */    
		 
		 Tastenfeld[0] = "";
		 Tastenfeld[1] = "";
		 Tastenfeld[2] = "abc";
		 Tastenfeld[3] = "def";
		 Tastenfeld[4] = "ghi";
		 Tastenfeld[5] = "jkl";
		 Tastenfeld[6] = "mno";
		 Tastenfeld[7] = "pqrs";
		 Tastenfeld[8] = "tuv";
		 Tastenfeld[9] = "wxyz";
		 Tastenfeld[10] = "";
		 
		//Test, ob Zeichen im String
		 int totalSum = 0;
		 
		 for (int i =0;i<code.length();i++)
	    	{
	    		char temp = code.charAt(i);
	    		
	    		boolean added = false;
	    		
	    		if (temp <= 'Z' & temp >= 'A')
	    		{
	    			// Adding 32 lowers an upper-case ASCII letter so that it matches the
	    			// lower-case groups.
	    			temp = (char) (temp + 32); 
	    		}
	    		

	    		// Only entries 2 to 9 hold letters, and the groups do not overlap, so at most one
	    		// digit is added per character.
	    		for (int j=2;j<10;j++)
		    	{
	    			String pickedString = Tastenfeld[j];
	     			int achtpos = pickedString.indexOf(temp);
	     			
	    			if (achtpos!=-1)
	    			{
	    				encoded = encoded + j;
	    				added = true;
	    				totalSum = totalSum + j;
	    			}
		    	}
	    		
	    		if (added == false )	
	    		{
	    			encoded = encoded + temp;
	    		}		    		
	    	}
		 
		 if (totalSum>0)
	    	{
	    		encoded = encoded + "\n" + "(Sum = "+ totalSum + ")";
	    	}
		 
		 return encoded;
	 }
	 
	 
	 /**
	  * For each run of digits, copies the digits and appends their digit sum, then repeated digit
	  * sums separated by slashes until one digit remains. Other characters end a run and are
	  * copied. 987 x becomes 987 (24/6) x.
	  */
	 public String encode_Crossfoot(String code)
	 {
		 String encoded = "";
		 
		 
		 //Test, ob Zeichen im String
		 int zaehler=0;
		 boolean killdoppelteleerzeichen = false;

    	 for (int i =0;i<code.length();i++)
{
	char temp = code.charAt(i);

if ((temp <= '9') & (temp >= '0'))
{
// Subtracting 48, the code of '0', turns the digit character into its value.
zaehler = zaehler + temp - 48;
encoded = encoded + temp;
}
else
{	
	// A run whose digits sum to 0, such as 00, gets no annotation.
	if(zaehler>0)
	{
		encoded = encoded + " ("+zaehler;
		int temp2 = 0;
		while (zaehler>9)
		{
		   temp2 = 0;
		   // The inner loop sums the decimal digits of zaehler, so 24 gives 4 plus 2, which is 6.
		   // The outer loop repeats while the sum still has two digits or more: 99 yields
		   // (99/18/9).
		   while (zaehler > 0)
		   {
		       temp2 = temp2 + (zaehler % 10);
		       zaehler = (zaehler - (zaehler % 10)) / 10;
		   }
		   encoded = encoded + "/" + temp2;
		   zaehler = temp2;
		}
		
		
		
		zaehler=0;
		killdoppelteleerzeichen = true;
		
		encoded = encoded + ") ";
	}	 			
	
	if (killdoppelteleerzeichen & temp==' ')
	{
		killdoppelteleerzeichen = false;	    				
	}
	else
	{
		encoded = encoded + temp ;
		killdoppelteleerzeichen = false;
	}	
}	
}
    	
    	// Adds the annotation for a digit run at the end of the text, which has no separator after
    	// it.
    	if(zaehler>0)
    	{
    		encoded = encoded + " ("+zaehler;
    		int temp2 = 0;
    		
    				
    		while (zaehler>9)
    		{
    		   temp2 = 0;
    		   while (zaehler > 0)
    		   {
    		       temp2 = temp2 + (zaehler % 10);
    		       zaehler = (zaehler - (zaehler % 10)) / 10;
    		   }
    		   encoded = encoded + "/" + temp2;
    		   zaehler = temp2;
    		}

    		encoded = encoded + ") ";
    	}	 			
    	
		 
		 return encoded;
	 }

	 
	 //=======================================Menu ===========================================================

	 public boolean onCreateOptionsMenu(Menu menu) {
		 
	     // All items share group 0 and order 0, so they appear in the order they are added.
	     menu.add(0, MENU_SWITCH, 0, "Switch").setIcon(R.drawable.ic_menu_refresh);
	     menu.add(0, MENU_CLEAR, 0, "Clear").setIcon(R.drawable.ic_menu_clear_playlist);
	     menu.add(0, MENU_SEND, 0, "Send encoded Text").setIcon(R.drawable.ic_menu_send);
	     
	     menu.add(0, MENU_ABOUT, 0, "About").setIcon(R.drawable.ic_menu_info_details);
	     menu.add(0, MENU_HELP, 0, "Help").setIcon(R.drawable.ic_menu_help);

	     return true;
	 }
	 
	 @Override
     public boolean onOptionsItemSelected(MenuItem item) {
		 boolean isMenuHandled = true;		 
		 
       
         switch (item.getItemId()) {
         case MENU_SWITCH:
        	 
        	 tauschen();
             isMenuHandled = true;
             break;         
         case MENU_SEND:
        	   
        	 EditText et2 = (EditText) findViewById(R.id.Text02);
         	// Shares the result field, not the input.
         	sendEmail("Encoded Mail", et2.getText().toString());
                break;
         case MENU_CLEAR:
        	 
        	 leeren();

              break;
         case MENU_ABOUT:
        	 
        	 	// About and Help start as separate activities, so this screen stays below them.
        	 	Intent myIntent0 = new Intent(this, About.class);
		        startActivity(myIntent0);
              break;
         case MENU_HELP:
        	 
        	 	Intent myIntent = new Intent(this, Help.class);
		        startActivity(myIntent);
              break;
         default:
        	 // Unknown IDs return false so that other handlers can process them.
        	 isMenuHandled = false;
              break;
        
         }

         return isMenuHandled;
     }

	
 
}
