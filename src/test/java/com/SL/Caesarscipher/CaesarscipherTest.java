/*
 * Checks the main screen end to end under Robolectric. Each test launches the activity through the
 * manifest's launcher intent, drives the spinner, text fields, toggle and options menu, and reads
 * back what Text02 shows. Encoding is live, so setting Text01 or changing the cipher is enough to
 * change Text02; no button is pressed. Menu items are clicked by id, and the activities they start
 * are taken from the shadow's started-activity queue. About and Help are then built from those
 * very intents. The last tests cover saved state, preferences and the word-value helpers, which
 * are called directly.
 */
package com.SL.Caesarscipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaesarscipherTest {
	// Menu ids of Caesarscipher.onCreateOptionsMenu
	private static final int MENU_SWITCH = 2, MENU_CLEAR = 3, MENU_SEND = 4, MENU_ABOUT = 5, MENU_HELP = 6;

	/**
	 * Kept so a test can recreate or tear down the activity; after recreate() the activity field
	 * must be read from it again.
	 */
	private ActivityController<Caesarscipher> controller;
	private Caesarscipher activity;

	private void start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher is not Caesarscipher, since every test here
		// assumes the main screen.
		assertEquals(Caesarscipher.class.getName(), launch.getComponent().getClassName());
		// setup() runs create, start, post-create and resume and makes the window visible, so the
		// first encode has already run when a test begins.
		controller = Robolectric.buildActivity(Caesarscipher.class, launch).setup();
		activity = controller.get();
	}

	private EditText field(int id) {
		return (EditText) activity.findViewById(id);
	}

	/** Picks a cipher in the spinner, types the input, and returns what Text02 shows. */
	private String encodeOnScreen(int position, String input) {
		((Spinner) activity.findViewById(R.id.Spinner01)).setSelection(position);
		// Android delivers the spinner's selection callback through the main looper, so idling
		// here switches the cipher before the text is typed.
		shadowOf(Looper.getMainLooper()).idle();
		field(R.id.Text01).setText(input);
		// Read right after typing, with no idle: the text change alone is expected to update the
		// output.
		return field(R.id.Text02).getText().toString();
	}

	@Test
	public void mainScreenOpensWithDefaultTextAndItsRot13() {
		start();
		Spinner spinner = (Spinner) activity.findViewById(R.id.Spinner01);
		// Five ciphers, with ROT13 first and preselected, and the default input already shown
		// ROT13-encoded.
		assertEquals(5, spinner.getCount());
		assertEquals("ROT13", spinner.getSelectedItem());
		assertEquals("Enter your text here ...", field(R.id.Text01).getText().toString());
		assertEquals("Ragre lbhe grkg urer ...", field(R.id.Text02).getText().toString());
		// The rotation field and the encode/decode toggle belong to the custom cipher at position
		// 4 only.
		assertEquals(View.GONE, field(R.id.customrotation).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ToggleButton01).getVisibility());
	}

	@Test
	public void rot13EncodesLettersLiveAndKeepsDigits() {
		start();
		assertEquals("Uryyb 5", encodeOnScreen(0, "Hello 5"));
	}

	@Test
	public void rot5RotatesDigitsOnly() {
		start();
		// Each digit moves five places mod 10: 2→7, 0→5, 6→1. Letters stay as they are.
		assertEquals("7571 ab", encodeOnScreen(1, "2026 ab"));
	}

	@Test
	public void rot13PlusRot5RotatesLettersAndDigits() {
		start();
		assertEquals("Uv 97", encodeOnScreen(2, "Hi 42"));
	}

	@Test
	public void rot47RotatesPrintableAsciiAndKeepsSpaces() {
		start();
		// ROT47 maps codes 33–126 onto themselves. 'H' 72+47=119 'w'; 'e' 101+47=148, minus 94 =
		// 54 '6'; '!' 33+47=80 'P'. The space (32) is outside the range and stays.
		assertEquals("w6==@ P", encodeOnScreen(3, "Hello !"));
	}

	@Test
	public void customRotationFoldsDecodesAndFillsAnEmptyField() {
		start();
		EditText rotation = field(R.id.customrotation);
		// Set before the cipher is chosen. 30 folds mod 26 to 4 and is written back, so 'Z'+4
		// wraps to 'D' and 'u'+4 gives 'y'.
		rotation.setText("30");
		assertEquals("Dyz 1", encodeOnScreen(4, "Zuv 1"));
		assertEquals("4", rotation.getText().toString());
		assertEquals(View.VISIBLE, rotation.getVisibility());
		ToggleButton toggle = (ToggleButton) activity.findViewById(R.id.ToggleButton01);
		assertEquals(View.VISIBLE, toggle.getVisibility());

		// Decoding uses the same shift: 'Z'−4 = 'V', 'u'−4 = 'q'.
		toggle.performClick();
		assertEquals("Vqr 1", field(R.id.Text02).getText().toString());

		// Leaving an emptied field puts 0 in it and re-encodes: shift 0 decodes to the input.
		assertTrue(rotation.requestFocus());
		rotation.setText("");
		assertTrue(field(R.id.Text01).requestFocus());
		assertEquals("0", rotation.getText().toString());
		assertEquals("Zuv 1", field(R.id.Text02).getText().toString());

		// Choosing another cipher hides the custom controls again.
		encodeOnScreen(0, "x");
		assertEquals(View.GONE, rotation.getVisibility());
	}

	@Test
	public void menuSwitchFeedsTheOutputBackIn() {
		start();
		field(R.id.Text01).setText("Hello");
		// Switch moves Text02 into Text01. ROT13 of that output gives the original back in Text02.
		shadowOf(activity).clickMenuItem(MENU_SWITCH);
		assertEquals("Uryyb", field(R.id.Text01).getText().toString());
		assertEquals("Hello", field(R.id.Text02).getText().toString());
	}

	@Test
	public void menuClearEmptiesBothFields() {
		start();
		// Clear starts from the default text, so both fields being empty shows that it empties the
		// output as well as the input.
		shadowOf(activity).clickMenuItem(MENU_CLEAR);
		assertEquals("", field(R.id.Text01).getText().toString());
		assertEquals("", field(R.id.Text02).getText().toString());
	}

	@Test
	public void menuSendSharesTheEncodedText() {
		start();
		field(R.id.Text01).setText("Hello");
		shadowOf(activity).clickMenuItem(MENU_SEND);
		// Send starts a chooser that wraps the share intent, and that intent carries Text02's
		// encoded text, not the typed input.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Encoded Mail", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Uryyb", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutButtonsOpenMarketAndPayPalThenClose() {
		start();
		shadowOf(activity).clickMenuItem(MENU_ABOUT);
		Intent aboutIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(About.class.getName(), aboutIntent.getComponent().getClassName());

		// Built from the intent Caesarscipher started, so the test covers exactly what About
		// receives.
		About about = Robolectric.buildActivity(About.class, aboutIntent).setup().get();
		about.findViewById(R.id.ButtonMarket).performClick();
		Intent market = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pname:com.SL.Caesarscipher", market.getDataString());
		assertEquals("Thank you for rating five stars ***** and commenting positive!", ShadowToast.getTextOfLatestToast());
		assertTrue(about.isFinishing());

		about = Robolectric.buildActivity(About.class, aboutIntent).setup().get();
		about.findViewById(R.id.ButtonDonate).performClick();
		Intent donate = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, donate.getAction());
		assertTrue(donate.getDataString().startsWith("https://www.paypal.com/"));
		assertEquals("Thank you for donating!", ShadowToast.getTextOfLatestToast());
		assertTrue(about.isFinishing());

		// No app for the store link: the market button neither crashes nor thanks.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		about = Robolectric.buildActivity(About.class, aboutIntent).setup().get();
		about.findViewById(R.id.ButtonMarket).performClick();
		assertEquals("There seems to be no Android-Market on your device.", ShadowToast.getTextOfLatestToast());
		assertTrue(about.isFinishing());
	}

	@Test
	public void menuHelpOpensTheHelpScreen() {
		start();
		shadowOf(activity).clickMenuItem(MENU_HELP);
		Intent helpIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Help.class.getName(), helpIntent.getComponent().getClassName());
		Help help = Robolectric.buildActivity(Help.class, helpIntent).setup().get();
		String text = ((TextView) help.findViewById(R.id.HelpText)).getText().toString();
		assertEquals(help.getString(R.string.help_text), text);
		assertTrue(text.contains("ROT47"));
	}

	@Test
	public void inputIsKeptOnRecreateAndOnTheNextStart() {
		start();
		field(R.id.Text01).setText("Hello");
		// recreate() hands saved instance state to the new activity, which restores Text01 and
		// encodes it again into Text02.
		controller.recreate();
		activity = controller.get();
		assertEquals("Hello", field(R.id.Text01).getText().toString());
		assertEquals("Uryyb", field(R.id.Text02).getText().toString());

		// Leaving with Back saves no instance state; the pause still writes the input.
		field(R.id.Text01).setText("Bye");
		controller.pause().stop().destroy();
		// Destroying without recreate() gives this start no bundle, so "Bye" can only come from
		// the preferences file read on create.
		start();
		assertEquals("Bye", field(R.id.Text01).getText().toString());
		assertEquals("Bye", activity.getSharedPreferences(Caesarscipher.PREF_FILE_NAME, 0).getString("ET1", null));
	}

	@Test
	public void wordValuesSumPerWordAndInTotal() {
		start();
		// a=1, b=2 gives 3; c=3, d=4 gives 7; the sum line follows the words.
		assertEquals("ab (3) cd (7)\n(Sum = 10)", activity.encode_A1("ab cd"));
		// Only the space right after a bracket is dropped.
		assertEquals("ab (3)  cd (7)\n(Sum = 10)", activity.encode_A1("ab  cd"));
		assertEquals("Az (27)\n(Sum = 27)", activity.encode_A26("Az"));
		// 'A' 65 + 'b' 98 = 163. The comma after the word follows its bracket, and the digit word
		// gets no value.
		assertEquals("Ab (163) , 1\n(Sum = 163)", activity.encode_ASCII("Ab, 1"));
		// Words without letters get no bracket, and when nothing is counted no sum line is added.
		assertEquals("1 2", activity.encode_A1("1 2"));
		// On a phone keypad H and i are both on 4, so "Hi" becomes "44", which sums to 8; the "1"
		// is left as it is.
		assertEquals("44 1\n(Sum = 8)", activity.encode_Vanity("Hi 1"));
		// 1+9+9+9 = 28, then 2+8 = 10, then 1+0 = 1: digits are summed again until one digit is
		// left. "x" has no digits and gets no bracket.
		assertEquals("1999 (28/10/1) x", activity.encode_Crossfoot("1999 x"));
		assertEquals("00 x12 (3) ", activity.encode_Crossfoot("00 x12"));
	}
}
