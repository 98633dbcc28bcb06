package app.welralor.pushtotalk;

/**
 * What a RecordView reports about one press of its RecordButton.
 */
public interface OnRecordListener {

    /**
     * The button was pressed: recording should start.
     */
    void onStart();

    /**
     * The press was slid away to cancel: the recording should be dropped.
     */
    void onCancel();

    /**
     * The button was released after at least a second.
     *
     * @param recordTime how long it was held, in milliseconds
     */
    void onFinish(long recordTime);

    /**
     * The button was released within a second: too short to keep.
     */
    void onLessThanSecond();
}
