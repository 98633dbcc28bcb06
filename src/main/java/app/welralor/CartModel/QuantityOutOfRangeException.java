/*
 * Unchecked exception for an out-of-range quantity, built with either the fixed default message or
 * a message from the caller.
 */
package app.welralor.CartModel;

public class QuantityOutOfRangeException extends RuntimeException {

    private static final String DEFAULT_MESSAGE = "Quantity is out of range";
    private static final long serialVersionUID = 44L;

    public QuantityOutOfRangeException() {
        super(DEFAULT_MESSAGE);
    }

    public QuantityOutOfRangeException(String message) {
        super(message);
    }

}
