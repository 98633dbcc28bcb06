/*
 * Unchecked exception for a product missing from the cart; Cart.getQuantity throws it with the
 * default message when no entry exists under the key.
 */
package app.welralor.CartModel;

public class ProductNotFoundException extends RuntimeException {

    private static final String DEFAULT_MESSAGE = "Product is not found in the shopping cart.";
    private static final long serialVersionUID = 43L;

    public ProductNotFoundException() {
        super(DEFAULT_MESSAGE);
    }

    public ProductNotFoundException(String message) {
        super(message);
    }

}
