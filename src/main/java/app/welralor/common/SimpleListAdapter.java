/*
 * Declares an empty public class with no fields or methods.
 */
package app.welralor.common;

public class SimpleListAdapter  {
}
