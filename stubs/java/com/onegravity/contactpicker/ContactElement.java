// Stand-in for onegravity ContactPicker's ContactElement (not served here): what contacts and groups share.
package com.onegravity.contactpicker;

import java.io.Serializable;

public interface ContactElement extends Serializable {
    String getDisplayName();
}
