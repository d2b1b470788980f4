/*
 * Toggles the advanced-mode flag, stored as the "advanced" string in the shared "pref" file, which
 * MainActivity reads to decide whether to skip its range check. onCreate reads the flag once and
 * wires the toggle button: "on" leads to disabling, and any other value leads to the warning
 * dialog. Each exit from this screen starts MainActivity again, because MainActivity finished
 * itself when it opened Options.
 */
package com.callenex.dpichanger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Options extends Activity {
	
	Button setting;
	String advanced;
	String saveValue;
	SharedPreferences prefs;
	
	boolean mAdvanced;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);             
		setContentView(R.layout.option);
		
		setting = (Button)findViewById(R.id.toggle);
		
		prefs = getSharedPreferences("pref", MODE_PRIVATE);
		// An unset key reads as empty and matches neither label branch, so textView1 keeps its
		// layout text while the button still offers enabling.
		advanced = prefs.getString("advanced", "");
		
		if(advanced.equals("on"))
			((TextView) findViewById(R.id.textView1)).setText(getString(R.string.enable));
		
		else if (advanced.equals("off"))
			((TextView) findViewById(R.id.textView1)).setText(getString(R.string.disable));
		
		if (advanced.equals("on")) {
		setting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// If saving throws, the button label is replaced by a fixed error text and the
				// screen stays open.
				try {
				savePreferencesDisable();
				} catch (Exception e) {
					setting.setText("Ошибка!");
				}
			}
		});
		}
		
		else if (advanced.equals("off")) {
			setting.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
					savePreferencesEnable();
					} catch (Exception e) {
						setting.setText("Ошибка!");
					}
				}
			});
			}
		
		else {
			setting.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
					savePreferencesEnable();
					} catch (Exception e) {
						setting.setText("Ошибка!");
					}
				}
			});
		}
		}
	
	
	/**
	 * Only the positive button writes "on". Both buttons restart MainActivity and finish, and the
	 * flag is committed before MainActivity's onCreate reads it. Cancelling the dialog with back
	 * leaves this screen open and unchanged.
	 */
	private void savePreferencesEnable() {
		new AlertDialog.Builder(Options.this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("Внимание!")
		.setMessage(getString(R.string.advancedwarn))
		.setPositiveButton(getString(R.string.enablebutton),
		    new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		        	SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		    		SharedPreferences.Editor editor = pref.edit();
		    		editor.putString("advanced", "on");
		    		editor.commit();
		    		
		    		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		            startActivity(intent);
		            finish();
		        
		        }
		    }
		)
		.setNegativeButton(getString(R.string.staydisable), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();	
	        }
	    }).show();
		
		
	}
	

	
	/**
	 * Disabling needs no confirmation; "off" is committed synchronously before MainActivity
	 * restarts.
	 */
	private void savePreferencesDisable() {
		SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("advanced", "off");
		editor.commit();
		
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
		
}
	
	/**
	 * super finishes this activity, and MainActivity is then started because it finished when it
	 * opened Options.
	 */
	@Override  
    public void onBackPressed() {  
        super.onBackPressed();
    	Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    
    }  
}
