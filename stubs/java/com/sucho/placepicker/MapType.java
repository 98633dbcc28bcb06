// Stand-in for sucho PlacePicker's MapType (not served here): the map style asked for.
package com.sucho.placepicker;

public enum MapType {
    NORMAL
}
