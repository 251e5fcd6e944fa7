/*
 * Checks what the main screen inherits from SLActivity: the rate prompt, the ad banner, analytics
 * sessions, and the typed-preference, intent-check and donate helpers. The rate prompt is driven
 * by a start counter kept in the app-named preferences file. A start is simulated by writing the
 * counter before building the activity, which reads it on create. Dialogs, toasts and started
 * activities are read from Robolectric shadows. A store is faked by registering resolve info with
 * the shadow package manager.
 */
package com.SL.Caesarscipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SLActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private SharedPreferences appPreferences() {
		// The file the activity uses, named by the app_name string, opened with mode 0
		// (MODE_PRIVATE).
		return app.getSharedPreferences(app.getString(R.string.app_name), 0);
	}

	private static void click(AlertDialog prompt, int button) {
		prompt.getButton(button).performClick();
		// Button handlers may post work, so the looper is idled before the test looks at the
		// results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the main screen as start number {@code counter}; returns the rate prompt or null. */
	private AlertDialog startAt(int counter) {
		// commit() writes synchronously, so the counter is in place before the activity reads it.
		appPreferences().edit().putInt("startcounter", counter).commit();
		// Without the reset, a dialog from an earlier start would still be the latest one and
		// would hide a start that shows no prompt.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(Caesarscipher.class).setup();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private List<String> flurryLog() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
			messages.add(item.msg);
		return messages;
	}

	private void addActivityFor(Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		// The package and name values are not checked; the shadow package manager returns this
		// entry whenever the intent is queried.
		info.activityInfo.packageName = "com.android.vending";
		info.activityInfo.name = "Store";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	@Test
	public void ratePromptComesOnItsStartsOnlyAndOtherStartsCount() {
		// On prompt starts the counter is left unchanged, because the button pressed decides the
		// next value.
		for (int counter : new int[] {8, 16, 32, 48, 35, 315}) {
			assertNotNull("start " + counter, startAt(counter));
			assertEquals(counter, appPreferences().getInt("startcounter", 0));
		}
		// Every other start only adds one to the counter.
		for (int counter : new int[] {1, 7, 9, 64, 70 * 5, 333}) {
			assertNull("start " + counter, startAt(counter));
			assertEquals(counter + 1, appPreferences().getInt("startcounter", 0));
		}
	}

	@Test
	public void rateLaterAdvancesTheCounter() {
		AlertDialog prompt = startAt(16);
		// The prompt cannot be dismissed with Back, so one of its buttons has to be pressed.
		assertFalse(shadowOf(prompt).isCancelable());
		click(prompt, DialogInterface.BUTTON_POSITIVE);
		assertEquals(17, appPreferences().getInt("startcounter", 0));
	}

	@Test
	public void rateYesOpensTheMarketWhenOneResolves() {
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.SL.Caesarscipher"));
		addActivityFor(market);
		// The negative button rates: it sets the counter to 333, a start the second loop above
		// shows gets no prompt, and opens the store's details page.
		click(startAt(8), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(333, appPreferences().getInt("startcounter", 0));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(market.getData(), started.getData());
		assertEquals("Thank you for rating five stars ***** and commenting positive!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateYesWithoutMarketShowsTheFourToasts() {
		click(startAt(8), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(333, appPreferences().getInt("startcounter", 0));
		// With no store resolving, nothing is started, and four toasts are shown in a row, ending
		// with "THANK YOU!".
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("THANK YOU!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adBannerShowsOnceTheAdHasLoaded() {
		// Only create() is run: the banner is added on create, and its visibility depends only on
		// the load callback.
		Caesarscipher activity = Robolectric.buildActivity(Caesarscipher.class).create().get();
		LinearLayout box = (LinearLayout) activity.findViewById(R.id.LLAdmob);
		assertTrue(box.getChildAt(0) instanceof AdView);
		assertEquals(View.GONE, box.getVisibility());
		// Runs the ad view's posted onAdLoaded; the activity's listener then shows the box and
		// logs the event.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, box.getVisibility());
		assertTrue(flurryLog().contains("Event: onAdLoaded"));
	}

	@Test
	public void analyticsSessionsAndHandsetDataOnce() {
		String key = app.getString(R.string.Flurry_Key);
		ActivityController<Caesarscipher> controller = Robolectric.buildActivity(Caesarscipher.class).setup();
		// The activity is paused twice and resumed once, so sessions end and start again. The log
		// must still close with a session end, and the handset data event must appear only once.
		controller.pause().resume().pause().stop();
		List<String> log = flurryLog();
		assertTrue(log.contains("Session start: " + key + " (continues within 180000 ms)"));
		assertEquals("Session end: " + key, log.get(log.size() - 1));
		assertEquals(1, MarketInstallReceiverTest.count(log, "Event: Handsetdata {"));
		assertEquals(2, appPreferences().getInt("handsetdata", 0));
	}

	@Test
	public void baseHelpersKeepTypedPreferencesAndOpenPages() {
		SLActivity activity = Robolectric.buildActivity(SLActivity.class).setup().get();
		// Each type goes through its own setter overload and comes back through the getter whose
		// default has the same type.
		activity.set_Preference("int", 7);
		activity.set_Preference("long", 8L);
		activity.set_Preference("string", "nine");
		activity.set_Preference("boolean", true);
		activity.set_Preference("float", 1.5f);
		assertEquals(Integer.valueOf(7), activity.get_Preference("int", 0));
		assertEquals(Long.valueOf(8L), activity.get_Preference("long", 0L));
		assertEquals("nine", activity.get_Preference("string", ""));
		assertTrue(activity.get_Preference("boolean", false));
		assertEquals(Float.valueOf(1.5f), activity.get_Preference("float", 0f));

		// isIntentAvailable asks the package manager for activities that handle the action, so it
		// is false until one is registered.
		assertFalse(activity.isIntentAvailable(activity, "com.SL.Caesarscipher.NONE"));
		addActivityFor(new Intent("com.SL.Caesarscipher.NONE"));
		assertTrue(activity.isIntentAvailable(activity, "com.SL.Caesarscipher.NONE"));

		// Callable directly, with the same result as About's donate button: a PayPal page and a
		// thank-you toast.
		activity.Donate();
		Intent donate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, donate.getAction());
		assertTrue(donate.getDataString().startsWith("https://www.paypal.com/"));
		assertEquals("Thank you for donating!", ShadowToast.getTextOfLatestToast());
	}
}
