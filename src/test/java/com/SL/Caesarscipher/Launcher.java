/*
 * Runs the app from the command line. main hands its arguments to the single test through a system
 * property, and JUnitCore runs that test under Robolectric. main then exits with 0 only if the
 * test passed, printing each failure's stack trace first.
 */
package com.SL.Caesarscipher;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric is the Android host that creates the manifest's launcher activity, types
 * the command line's text into Text01 when there is one, and prints what the screen shows.
 * mvn -q test-compile exec:java [-Dexec.args="text"]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	public static void main(String[] args) {
		// JUnit creates the test object itself, so the joined arguments reach start() through this
		// property. With no arguments the property is the empty string.
		System.setProperty("launcher.input", String.join(" ", args));
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		// Robolectric's threads keep the JVM alive otherwise.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The activity class is taken from the manifest's launcher intent rather than named here,
		// so the run follows whichever activity the manifest marks as launcher.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		String input = System.getProperty("launcher.input", "");
		// With no text the screen keeps its default input, so the printout shows the opening
		// state, already encoded.
		if (!input.isEmpty())
			((TextView) activity.findViewById(R.id.Text01)).setText(input);
		System.out.println("Spinner01: " + ((Spinner) activity.findViewById(R.id.Spinner01)).getSelectedItem());
		System.out.println("Text01: " + ((TextView) activity.findViewById(R.id.Text01)).getText());
		System.out.println("Text02: " + ((TextView) activity.findViewById(R.id.Text02)).getText());
	}
}
