/*
 * Contract for cart items; Cart itself reads only getProduct's quantity and price strings.
 */
package app.welralor.CartModel;

import app.welralor.entities.DatabaseProductVo;

import java.math.BigDecimal;

public interface Saleable {

    String getProductId();
    String getName();
    BigDecimal getPrice();
    DatabaseProductVo getProduct();

}
