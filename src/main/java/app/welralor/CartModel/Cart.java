package app.welralor.CartModel;

import android.util.SparseArray;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Holds Saleable entries in a SparseArray under int keys. The order total, discount percent and
 * discount amount are stored separately and never recomputed from the entries.
 */
public class Cart implements Serializable {

    private static final long serialVersionUID = 42L;

    private SparseArray<Saleable> cartProductList = new SparseArray<>();

    private BigDecimal OrderTotalAmount = new BigDecimal(0);

    private BigDecimal OrderDiscPer = new BigDecimal(0);

    private BigDecimal OrderDiscAmt = new BigDecimal(0);

    public BigDecimal getOrderTotalAmount() {
        return OrderTotalAmount;
    }

    public void setOrderTotalAmount(BigDecimal orderTotalAmount) {
        OrderTotalAmount = orderTotalAmount;
    }

    public BigDecimal getOrderDiscPer() {
        return OrderDiscPer;
    }

    public void setOrderDiscPer(BigDecimal orderDiscPer) {
        OrderDiscPer = orderDiscPer;
    }

    public BigDecimal getOrderDiscAmt() {
        return OrderDiscAmt;
    }

    public void setOrderDiscAmt(BigDecimal orderDiscAmt) {
        OrderDiscAmt = orderDiscAmt;
    }

    /**
     * stores a Saleable item in the cart under the given key, or removes the entry under that key
     * when the product's cart quantity is missing or not positive
     * @param saleable Saleable object to add
     * @param quantity_ key of the cart entry
     */
    public void add(Saleable saleable, int quantity_) {

        // A null quantity removes the entry without parsing. "0" or a negative value also removes
        // it, and a non-numeric string makes parseInt throw NumberFormatException.
        if (saleable.getProduct().getCart_product_qty() == null || 
        		Integer.parseInt(saleable.getProduct().getCart_product_qty()) <= 0)  {

            removeProduct(quantity_);

        } else {
        	// put replaces any entry already under this key, so a repeated key keeps only the
        	// latest Saleable.
        	cartProductList.put(quantity_, saleable); 
        }
    }

    public void clear(){
        cartProductList.clear();
    }
    
    /**
     * returns the quantity of a product in the cart
     * @param quantity_ key of the cart entry
     * @return String quantity of Product in cart
     */
    public String getQuantity(int quantity_) throws ProductNotFoundException {
        // An absent key makes get return null, so ProductNotFoundException is thrown.
        Saleable saleable = cartProductList.get(quantity_);
        if (saleable == null) {
            throw new ProductNotFoundException();
        }
        return saleable.getProduct().getCart_product_qty();
    }

    /**
     * calculates and returns the total price of all Product objects in the cart
     * @return BigDecimal value of total price
     */
    public BigDecimal getTotalPrice() {
        // Starting from zero makes an empty cart total 0.
        BigDecimal price = BigDecimal.ZERO;
        Saleable p;

        for (int i = 0; i < cartProductList.size(); i++) {
            p = cartProductList.valueAt(i);
            // The stored price string is added as is, not multiplied by quantity. For example,
            // "10.50" and "2.25" give 12.75 with no rounding. A null or non-numeric price throws.
            price = price.add(new BigDecimal(p.getProduct().getCart_product_price()));
        }

        return price;
    }

    /**
     * Same sum as getTotalPrice, but over each entry's tax-included amount.
     */
    public BigDecimal getTotalPriceIncludingTax() {
        BigDecimal price = BigDecimal.ZERO;
        Saleable p;

        for (int i = 0; i < cartProductList.size(); i++) {
            p = cartProductList.valueAt(i);
            price = price.add(new BigDecimal(p.getProduct().getCart_total_included_tax_amt()));
        }

        return price;
    }

    /**
     * total number of items in the cart; always 0
     * @return int quantity total
     */
    public int getTotalQuantity() {
        int quantity = 0;
        return quantity;
    }

    /**
     * returns the SparseArray of Product objects in the cart
     * @return SparseArray<Saleable> of Product objects
     */
    public SparseArray<Saleable> getProducts() {
        // Returns the live array, so changes made by the caller change the cart.
        return cartProductList;
    }

    /**
     * removes the cart entry stored under the given key, if it holds a product
     * @param quantity_ key of the cart entry to remove
     */
    public void removeProduct(int quantity_) {
        Saleable product = cartProductList.get(quantity_);

        // An absent key does nothing, and an entry whose getProduct() is null is kept.
        if (product != null && product.getProduct() != null) {

                cartProductList.remove(quantity_);
                return;

        }
   }
}
