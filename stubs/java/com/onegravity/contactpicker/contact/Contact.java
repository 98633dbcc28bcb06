// Stand-in for onegravity ContactPicker's Contact (not served here): a picked contact with its phone numbers by type.
package com.onegravity.contactpicker.contact;

import com.onegravity.contactpicker.ContactElement;

import java.util.LinkedHashMap;
import java.util.Map;

public class Contact implements ContactElement {

    private static final long serialVersionUID = 1L;

    private final long id;
    private final String displayName;
    private final LinkedHashMap<Integer, String> phones = new LinkedHashMap<>();

    public Contact(long id, String displayName) {
        this.id = id;
        this.displayName = displayName == null ? "" : displayName;
    }

    public long getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    /** Keeps the first number of each type (ContactsContract Phone.TYPE_*). */
    public void addPhone(int type, String number) {
        if (number != null && !phones.containsKey(type)) {
            phones.put(type, number);
        }
    }

    /** The number of that type; without one, the contact's first number; without any, "". */
    public String getPhone(int type) {
        String number = phones.get(type);
        if (number != null) {
            return number;
        }
        for (Map.Entry<Integer, String> entry : phones.entrySet()) {
            return entry.getValue();
        }
        return "";
    }

    @Override
    public String toString() {
        return displayName;
    }
}
