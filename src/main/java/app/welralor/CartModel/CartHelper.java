package app.welralor.CartModel;

/**
 * Holds the one cart of the running app. getCart creates it on first use; emptyCart removes every
 * entry from it, so references taken earlier see the empty cart too.
 */
public class CartHelper {

    private static Cart cart;

    private CartHelper() {
    }

    public static synchronized Cart getCart() {
        if (cart == null) {
            cart = new Cart();
        }
        return cart;
    }

    public static synchronized void emptyCart() {
        if (cart != null) {
            cart.clear();
        }
    }
}
