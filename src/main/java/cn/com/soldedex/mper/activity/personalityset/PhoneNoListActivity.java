/*
 * Opens the system contact picker on creation. When a contact comes back, it queries the picked
 * URI and, for each row, the phone entries whose CONTACT_ID matches that row's _ID. Any exception
 * during the lookup closes the activity.
 */
package cn.com.soldedex.mper.activity.personalityset;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

public class PhoneNoListActivity extends Activity {

    private String lastName = "";
    private String lastPhone = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // When the picker returns no data, this call throws and the catch finishes the
            // activity.
            Uri result = data.getData();
            Cursor cursor = getContentResolver().query(result, null, null,
                    null, null);
            while (cursor.moveToNext()) {
                contactId = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                Cursor cursorNum = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = "
                                + contactId,
                        null,
                        null);
                while (cursorNum.moveToNext()) {
                }
            }

        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Holds the _ID of the last row read from the picked contact.
     */
    private String contactId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(Uri.parse("content://com.android.contacts/contacts"));
        // Request code 1 is passed, and the result handler reads only the returned data.
        startActivityForResult(intent, 1);

    }

}
