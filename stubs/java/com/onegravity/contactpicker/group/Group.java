// Stand-in for onegravity ContactPicker's Group (not served here): a picked contact group and its members.
package com.onegravity.contactpicker.group;

import com.onegravity.contactpicker.ContactElement;
import com.onegravity.contactpicker.contact.Contact;

import java.util.ArrayList;
import java.util.List;

public class Group implements ContactElement {

    private static final long serialVersionUID = 1L;

    private final String displayName;
    private final ArrayList<Contact> contacts;

    public Group(String displayName, List<Contact> contacts) {
        this.displayName = displayName == null ? "" : displayName;
        this.contacts = new ArrayList<>(contacts);
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public List<Contact> getContacts() {
        return contacts;
    }
}
