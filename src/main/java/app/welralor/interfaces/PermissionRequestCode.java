package app.welralor.interfaces;

/**
 * Codes passed with permission requests and matched again in the result callback. Each value must
 * be unique, and all fit in the 16 bits Android allows for request codes.
 */
public class PermissionRequestCode {

    public static final int CALL_PHONE = 201;
    public static final int READ_CALL_LOG = 202;
    public static final int READ_CONTACTS = 203;
    public static final int READ_SMS = 204;
    public static final int RECORD_AUDIO = 205;
    /**
     * 206 is unused.
     */
    public static final int ACCESS_COARSE_LOCATION = 208;
    public static final int ACCESS_FINE_LOCATION = 209;
    public static final int CALL_LOG_AND_SMS_AND_EXTERNAL_STORAGE = 210;
    /**
     * This permission constant is used for reading multiple contacts as well as phone number of that contact
     */
    public static final int READ_MULTIPLE_CONTACTS = 211;
    public static final int SEND_SMS = 212;
    public static final int READ_PHONE_STATE = 213;
    public static final int CAMERA = 214;
    /**
     * Listed out of numeric order, so check for clashes by value when adding a code.
     */
    public static final int WRITE_EXTERNAL_STORAGE = 207;
    public static final int CAMERA_WRITE_EXTERNAL_STORAGE = 215;
}
