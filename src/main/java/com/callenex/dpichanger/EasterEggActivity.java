/*
 * Shows the easter layout and closes itself three seconds later, unless it was paused first:
 * onCreate schedules a delayed message, and the handler checks the flag that onPause sets before
 * calling finish.
 */
package com.callenex.dpichanger;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class EasterEggActivity extends Activity {
	
	boolean paused = false;
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(!paused)
				finish();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easter);
		handler.sendEmptyMessageDelayed(0, 3000);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		paused = true;

	}
	
}
