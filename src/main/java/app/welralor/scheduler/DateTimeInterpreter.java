package app.welralor.scheduler;

import java.util.Calendar;

/**
 * An interface which handles any translation of date and times to strings.
 */
public interface DateTimeInterpreter {

    /**
     * Interpret a {@link Calendar} object to a {@link String}.
     *
     * @param date The date to interpret.
     * @return The translation of the date.
     */
    String interpretDate(Calendar date);

    /**
     * Interpret an hour and minutes to their {@link String} representation.
     *
     * @param hour An hour between 0 and 23.
     * @param minutes The minutes.
     * @return The translation of the time.
     */
    String interpretTime(int hour, int minutes);
}
