/*
 * Main screen that reads the intro and advanced-mode preferences, shows the current
 * ro.sf.lcd_density value and takes a new density from the user. Apply checks the entry, with a
 * range check only when advanced mode is not "on". askRebootApply then asks whether to reboot now
 * and hands the value to Helper. The "pref" file is shared with Options, which writes the
 * "advanced" key. This screen reads that key only in onCreate, so a change there takes effect when
 * Options starts this activity again.
 */
package com.callenex.dpichanger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {
 
	SharedPreferences prefs;

	
	int intvalue;
	
	String mAdvanced;
	String mfirstLaunch;
	
	boolean paused = false;
	
    EditText value;
    
    boolean advancedmode = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        
        prefs = getSharedPreferences("pref", MODE_PRIVATE);
        // Both keys default to empty, so a fresh install counts as a first launch with advanced
        // mode off.
        mAdvanced = prefs.getString("advanced", "");
        mfirstLaunch = prefs.getString("first", "");
        
        // The intro dialog appears on every launch until its OK button stores "first" as "false";
        // cancelling it with back leaves it to appear again next time.
        if(!mfirstLaunch.equals("false")) {
	        new AlertDialog.Builder(MainActivity.this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(getString(R.string.hello))
			.setMessage(getString(R.string.nowyoucan))
			.setPositiveButton(getString(android.R.string.ok),
			    new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        	savePreferencesIntroSeen();
			        }
			    }
			).show();
        }

        if(mAdvanced.equals("on"))
        	((TextView) findViewById(R.id.admod_enable)).setText(R.string.enable);

        TextView title = (TextView) findViewById(R.id.appname);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/miso-regular.ttf");
        title.setTypeface(face);

        ((TextView) findViewById(R.id.current)).setText(getString(R.string.current) + " " + Helper.getSystemProp("ro.sf.lcd_density"));
        value = ((EditText)findViewById(R.id.dpi));
        
        // Empty input is rejected first. In advanced mode any non-empty text, even non-numeric,
        // goes straight to the confirm dialog with no range check.
        findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (value.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), R.string.novalue, Toast.LENGTH_SHORT).show();
				}
				
				else if(mAdvanced.equals("on"))
		        {
		        	askRebootApply(value.getText().toString());
		        }
		        else {
				try {
					intvalue = Integer.parseInt(value.getText().toString());
				} catch (NumberFormatException e) {
					// Text that is not a number, such as "abc", also lands here and so gets the
					// over-330 toast.
					intvalue = Integer.MAX_VALUE;
				}
				
					// Normal mode accepts 140 to 330 inclusive. For example, 320 is applied, while
					// 331 and 139 only show a toast, as does a number too large for an int.
					if (intvalue > 330)
						Toast.makeText(getApplicationContext(), R.string.more330, Toast.LENGTH_LONG).show();
						
					else if(intvalue < 140)
						Toast.makeText(getApplicationContext(), R.string.less140, Toast.LENGTH_LONG).show();
					else
						askRebootApply(value.getText().toString());
		        }
			}
		});
        
        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This screen finishes, and Options starts MainActivity again afterwards, which
				// re-reads the advanced preference.
				Intent intent = new Intent(getApplicationContext(), Options.class);
	            startActivity(intent);
	            finish();	
			}
		});
        
        findViewById(R.id.extra).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        Intent intent = new Intent(MainActivity.this, More.class);
		        startActivity(intent);
			}
		});
        
 
        

}
    
    
    /**
     * Both buttons pass the same density string to Helper under ro.sf.lcd_density and pass a
     * command that clears the Play Store data directory to Helper.instantExec. Only the negative
     * button also passes "reboot"; the positive one shows the R.string.a toast instead.
     */
    private void askRebootApply(final String density) {
		new AlertDialog.Builder(MainActivity.this)
		.setMessage(getString(R.string.selectreboot))
		.setPositiveButton(getString(R.string.staybutton),
		    new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		        	Helper.storeBuildProperty(getApplicationContext(), "ro.sf.lcd_density", density);
					Toast.makeText(getApplicationContext(),  getString(R.string.a), Toast.LENGTH_SHORT).show();
					Helper.instantExec(getApplicationContext(), "rm -rf /data/data/com.android.vending/*");
	
		        }
		    }
		)
		.setNegativeButton(getString(R.string.rebootbutton),
		new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	Helper.storeBuildProperty(getApplicationContext(), "ro.sf.lcd_density", density);
	            Helper.instantExec(getApplicationContext(), "rm -rf /data/data/com.android.vending/*");
	            Helper.instantExec(getApplicationContext(), "reboot");
		    }
		}).show();
	}
    
    
    /**
     * Writes through a fresh handle to the same "pref" file, so mfirstLaunch keeps its old value
     * until the next onCreate.
     */
    private void savePreferencesIntroSeen() {
		SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("first", "false");
		editor.commit();
	}
    
}
