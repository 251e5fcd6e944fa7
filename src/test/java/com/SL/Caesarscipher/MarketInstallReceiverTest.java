/*
 * Drives the install-referrer broadcast receiver through the application context and checks what
 * it logs. Each test sends one broadcast, then idles the main looper so the receiver runs. The log
 * is then filtered to the analytics stub's tag and the app's own tag. Robolectric clears the log
 * between tests, so every count covers a single broadcast.
 */
package com.SL.Caesarscipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarketInstallReceiverTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/** Sends the install broadcast and returns what was logged, analytics included. */
	private List<String> install(String referrer) {
		// The receiver is reached through the manifest's filter for this action. A null referrer
		// leaves the extra out entirely.
		Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
		if (referrer != null)
			intent.putExtra("referrer", referrer);
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.equals("FlurryAgent") || item.tag.equals(app.getString(R.string.app_name)))
				messages.add(item.msg);
		return messages;
	}

	/** How many log lines start with {@code message}. */
	static int count(List<String> log, String message) {
		int n = 0;
		for (String line : log)
			if (line.startsWith(message))
				n++;
		return n;
	}

	@Test
	public void referrerIsLoggedRawDecodedAndMapped() {
		List<String> log = install("utm_source%3DGoogle%26utm_medium%3Dcpc");
		// The raw value is logged still URL-encoded. In the decoded form %3D becomes '=' and %26
		// becomes '&', and the text is lower-cased, so "Google" becomes "google".
		assertTrue(log.contains("Event: InstallReferrer - raw {InstallReferrer - raw=utm_source%3DGoogle%26utm_medium%3Dcpc}"));
		assertTrue(log.contains("Event: InstallReferrer - decoded raw {InstallReferrer - decoded raw=utm_source=google&utm_medium=cpc}"));
		assertTrue(log.contains("Event: Installed"));
		// The mapped event is sent once, while each key=value pair gets its own line. One
		// broadcast is expected to end two sessions.
		assertEquals(1, count(log, "Event: InstallReferrer - mapped"));
		assertTrue(log.contains("Referrer_utm_source_-_google"));
		assertTrue(log.contains("Referrer_utm_medium_-_cpc"));
		assertEquals(2, count(log, "Session end: " + app.getString(R.string.Flurry_Key)));
	}

	@Test
	public void missingReferrerIsCaughtAndBothSessionsEnd() {
		List<String> log = install(null);
		// With no extra, both lookups throw. Each exception is caught and logged, and both
		// sessions still end.
		assertEquals(1, count(log, "Exception getting referrer! (1)"));
		assertEquals(1, count(log, "Exception getting referrer! (2)"));
		assertEquals(2, count(log, "Session end: "));
	}

	@Test
	public void referrerWithoutPairsGivesAnEmptyMap() {
		List<String> log = install("organic");
		// A referrer with no '=' gives no pairs, so the mapped event is skipped.
		assertEquals(1, count(log, "Referrer map is empty!"));
		assertEquals(0, count(log, "Event: InstallReferrer - mapped"));
		assertEquals(2, count(log, "Session end: "));
	}
}
