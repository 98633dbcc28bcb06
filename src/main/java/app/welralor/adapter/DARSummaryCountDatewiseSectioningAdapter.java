/*
 * Declares an empty public class in the adapter package with no members.
 */
package app.welralor.adapter;

public class DARSummaryCountDatewiseSectioningAdapter {
}
