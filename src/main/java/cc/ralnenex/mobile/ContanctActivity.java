package cc.ralnenex.mobile;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts, to find friends among them. Nothing is shown without the contacts
 * permission.
 */
public class ContanctActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> names = new ArrayList<String>();
		try {
			Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
					new String[] { ContactsContract.Contacts.DISPLAY_NAME }, null, null,
					ContactsContract.Contacts.DISPLAY_NAME);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					names.add(cursor.getString(0));
				}
				cursor.close();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		setContentView(listView);
	}
}
