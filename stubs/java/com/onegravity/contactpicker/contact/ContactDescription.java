// Stand-in for onegravity ContactPicker's ContactDescription (not served here): which detail a row shows under the name.
package com.onegravity.contactpicker.contact;

public enum ContactDescription {
    ADDRESS
}
