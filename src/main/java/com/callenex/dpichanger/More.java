/*
 * Offers fixed-density shortcuts. Each of the four buttons hands a preset value to Helper under
 * ro.sf.lcd_density, shows the R.string.a toast, and passes a command that clears the Play Store
 * data directory and then "reboot" to Helper.instantExec. The extra button uses 320, button2 uses
 * 240, and button3 and button4 both use 160.
 */
package com.callenex.dpichanger;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class More extends Activity {

	EditText value;
	/**
	 * Keeps the activity reference so the anonymous listeners can pass it to Toast and Helper.
	 */
	Context context = this;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);

        Button extra = (Button) findViewById(R.id.extra);
        Button button2 = (Button) findViewById(R.id.button2);
        Button button3 = (Button) findViewById(R.id.button3);
        Button button4 = (Button) findViewById(R.id.button4);
        
        extra.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	        	Helper.storeBuildProperty(context, "ro.sf.lcd_density", "320");
				Toast.makeText(context, getString(R.string.a), Toast.LENGTH_SHORT).show();
				// Passed before "reboot", so the clearing command is handed over first.
				Helper.instantExec(context, "rm -rf /data/data/com.android.vending/*");	
				Helper.instantExec(context, "reboot");
				
			}
        
        });
        button2.setOnClickListener(new View.OnClickListener() {
        
	        @Override
			public void onClick(View v) {
	        	// Here the toast comes before the property is stored, unlike in the other three
	        	// buttons.
	        	Toast.makeText(context, getString(R.string.a), Toast.LENGTH_SHORT).show();
	        	Helper.storeBuildProperty(context, "ro.sf.lcd_density", "240");
	            Helper.instantExec(context, "rm -rf /data/data/com.android.vending/*");
	            Helper.instantExec(context, "reboot");
		    }
	        
        });	
        
        button3.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
				Helper.storeBuildProperty(context, "ro.sf.lcd_density", "160");
				Toast.makeText(context, getString(R.string.a), Toast.LENGTH_SHORT).show();
				Helper.instantExec(context, "rm -rf /data/data/com.android.vending/*");	
				Helper.instantExec(context, "reboot");	
			}
		});
        
        button4.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
				// Same value and the same steps as button3.
				Helper.storeBuildProperty(context, "ro.sf.lcd_density", "160");
				Toast.makeText(context, getString(R.string.a), Toast.LENGTH_SHORT).show();
				Helper.instantExec(context, "rm -rf /data/data/com.android.vending/*");	
				Helper.instantExec(context, "reboot");	
			}
		});
}}
