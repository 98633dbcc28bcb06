package app.welralor.Location;

/**
 * The location service AlarmReceiver starts for the "track_location" alarm. It reads the same
 * extras ("Message" and Constants.FROM) and does the same job as FusedLocationServiceNew: one
 * location fix, posted as an auto check-in (or a live check-in when From says so), then it stops.
 */
public class LocationService extends FusedLocationServiceNew {
}
