// Stand-in for onegravity ContactPicker's ContactPickerActivity (not served here): lists the phone's contacts to tick; Done returns them.
package com.onegravity.contactpicker.core;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.LongSparseArray;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.onegravity.contactpicker.contact.Contact;
import com.onegravity.contactpicker.group.Group;

import java.util.ArrayList;
import java.util.List;

public class ContactPickerActivity extends Activity {

    public static final String EXTRA_SHOW_CHECK_ALL = "EXTRA_SHOW_CHECK_ALL";
    public static final String RESULT_CONTACT_DATA = "RESULT_CONTACT_DATA";
    public static final String RESULT_GROUP_DATA = "RESULT_GROUP_DATA";

    private final List<Contact> contacts = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadContacts();

        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, contacts));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CHECK_ALL, false)) {
            Button checkAll = new Button(this);
            checkAll.setText("Check all");
            checkAll.setOnClickListener(v -> {
                boolean allChecked = listView.getCheckedItemCount() == contacts.size();
                for (int i = 0; i < contacts.size(); i++) {
                    listView.setItemChecked(i, !allChecked);
                }
            });
            buttons.addView(checkAll, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> finishWithSelection());
        buttons.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    private void finishWithSelection() {
        ArrayList<Contact> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < contacts.size(); i++) {
            if (checked != null && checked.get(i)) {
                picked.add(contacts.get(i));
            }
        }
        Intent result = new Intent();
        result.putExtra(RESULT_CONTACT_DATA, picked);
        result.putExtra(RESULT_GROUP_DATA, new ArrayList<Group>());
        setResult(RESULT_OK, result);
        finish();
    }

    /** Every contact with its phone numbers, sorted by display name. */
    private void loadContacts() {
        LongSparseArray<Contact> byId = new LongSparseArray<>();
        try (Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Contact contact = new Contact(cursor.getLong(0), cursor.getString(1));
                byId.put(contact.getId(), contact);
                contacts.add(contact);
            }
        }
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Contact contact = byId.get(cursor.getLong(0));
                if (contact != null) {
                    contact.addPhone(cursor.getInt(1), cursor.getString(2));
                }
            }
        }
        contacts.sort((a, b) -> a.getDisplayName().compareToIgnoreCase(b.getDisplayName()));
    }
}
