// Stand-in for onegravity ContactPicker's ContactPictureType (not served here): the badge shape (this picker shows none).
package com.onegravity.contactpicker.picture;

public enum ContactPictureType {
    ROUND
}
