package app.welralor.scheduler;

/**
 * Interface which lets you choose the text color, given an event.
 *
 */
public interface TextColorPicker{
    /**
     * Chose the text color, given an event. Useful when you have colored the background expecting
     * a certain text color.
     *
     * @param event The event.
     * @return The color of the text.
     */
    public int getTextColor(WeekViewEvent event);
}
