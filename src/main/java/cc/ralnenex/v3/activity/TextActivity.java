/*
 * Activity that only displays the team-creation layout.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.os.Bundle;

import cc.ralnenex.mobile.R;

public class TextActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_teamcreate);
    }
  
   
}
