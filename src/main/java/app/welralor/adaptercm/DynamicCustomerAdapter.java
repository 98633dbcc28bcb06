/*
 * Declares a public class with no fields, methods or declared supertype.
 */
package app.welralor.adaptercm;

public class DynamicCustomerAdapter {
}
