/*
 * Runs shell commands for the app. It uses getprop to read a property, and su -c for root-only
 * changes such as remounting /system writable and rewriting build.prop. storeBuildProperty is
 * built from two instantExec calls, so each of its steps can report a failure with its own noroot
 * toast.
 */
package com.callenex.dpichanger;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import android.content.Context;
import android.widget.Toast;

/**
 * Reads system properties and changes the phone through root (su) commands.
 */
public class Helper {

	/**
	 * The property's value as getprop prints it, or "" where there is none.
	 */
	public static String getSystemProp(String key) {
		try {
			Process process = Runtime.getRuntime().exec(new String[] {"getprop", key});
			// Only the first line of output is used, trimmed.
			String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
			process.waitFor();
			return line == null ? "" : line.trim();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Runs the command as root and waits for it. Where su can't be run or refuses, shows noroot.
	 */
	public static void instantExec(Context context, String command) {
		try {
			// A non-zero exit, such as su refusing, falls through to the toast just as an
			// exception from starting su does.
			if (Runtime.getRuntime().exec(new String[] {"su", "-c", command}).waitFor() == 0)
				return;
		} catch (Exception e) {
		}
		Toast.makeText(context, R.string.noroot, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Replaces the key's line in /system/build.prop with key=value, or adds it where there is none.
	 */
	public static void storeBuildProperty(Context context, String key, String value) {
		String line = key + "=" + value;
		// The remount must run before the edit, or the sed or echo has no writable build.prop.
		instantExec(context, "mount -o remount,rw /system");
		instantExec(context, "if grep -q '^" + key + "=' /system/build.prop; then sed -i 's/^" + key + "=.*/" + line
				+ "/' /system/build.prop; else echo '" + line + "' >> /system/build.prop; fi");
	}
}
