/*
 * Holds user-facing text for permission outcomes, as a denied and a granted string for each of ten
 * permission kinds: location, storage, contacts, calling, call log, SMS log, sending SMS, audio
 * recording, phone state and camera.
 */
package app.melvavan.effezzientordermodulelibrary.interfaces;

/**
 * The fields are public static but not final, so any code can reassign a message at runtime and
 * every later reader sees the new text. They are also not compile-time constants, so readers fetch
 * the current value instead of a copy fixed at compile time.
 */
public class SnackbarMessages {

    public static String LOCATION_ACCESS_DENIED = "You Deny For GPS Permission, So You Can't Use Location data.";
    public static String LOCATION_ACCESS_GRANTED = "Permission Granted, Now you can access Location data.";
    public static String STORAGE_ACCESS_DENIED = "You Deny For Local Storage Permission, So You Can't Use Device Storage, Some Feature May Not Work.";
    public static String STORAGE_ACCESS_GRANTED = "Permission Granted, Now you can use Device Storage.";
    public static String CONTACTS_ACCESS_DENIED = "You Deny For Contact Permission,So You Can't Use This Feature.";
    public static String CONTACTS_ACCESS_GRANTED = "Permission Granted, Now you can access Contacts.";
    public static String CALL_PHONE_DENIED = "You Deny For Calling Permission, So You Will Not Able To Call From App.";
    public static String CALL_PHONE_GRANTED = "Permission Granted For Calling.";
    public static String CALL_LOG_DENIED = "You Deny For Call Log Permission, So You Can't Use Call History Feature.";
    public static String CALL_LOG_GRANTED = "Permission Granted, Now you can access Call History.";
    public static String SMS_LOG_DENIED = "You Deny For SMS Log Permission, So You Can't Use SMS History Feature.";
    public static String SMS_LOG_GRANTED = "Permission Granted, Now you can access SMS History.";
    /**
     * The send-SMS texts speak of the Meeting Feature, not of SMS in general, so editing them
     * changes how that feature's permission is explained.
     */
    public static String SEND_SMS_DENIED = "You Deny For Send SMS Permission, So You Can't Use Meeting Feature.";
    public static String SEND_SMS_GRANTED = "Permission Granted, Now you can use Meeting Feature.";
    public static String RECORD_AUDIO_DENIED = "You Deny For Record Audio Permission, So You Can't Record & Save Task by Speaking.";
    public static String RECORD_AUDIO_GRANTED = "Permission Granted, Now you can Record & Save Task by Speaking.";
    /**
     * The denied text for phone state names no permission, and its granted partner is a bare
     * Permission Granted.
     */
    public static String READ_PHONE_STATE_DENIED = "You Will Not Able To Receive Notifications And Some Other Features May Not Work.";
    public static String READ_PHONE_STATE_GRANTED = "Permission Granted.";
    public static String CAMERA_DENIED = "You Deny For Camera Permission,So You Will Not Able To Use Camera.";
    public static String CAMERA_GRANTED = "Permission Granted For Camera.";
}
