package app.welralor.interfaces;

/**
 * Generic callback. master names the calling module and value carries its result as text.
 */
public interface CallBackAdapter {

    /**
     * Interface method used to call back any activity methods..
     *
     * @param master It is the name of the calling module.
     * @param value  It is the name of the value that is get through calling module.
     */
    void onMethodCallback(String master, String value);
}
