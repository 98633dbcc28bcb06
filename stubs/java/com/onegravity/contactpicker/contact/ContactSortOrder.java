// Stand-in for onegravity ContactPicker's ContactSortOrder (not served here): how the list is sorted (by display name).
package com.onegravity.contactpicker.contact;

public enum ContactSortOrder {
    AUTOMATIC
}
