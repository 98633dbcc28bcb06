/*
 * Models a cart-count response. The first two constructor arguments go to the BaseEntity
 * constructor, and data holds one Data object whose integer count Gson reads from the CartCount
 * key.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderModuleCartCountEntity extends BaseEntity {
    public static class Data implements Serializable {
        /**
         * Gson matches the capitalised key CartCount by exact case, so a payload using cartcount
         * would leave this at 0.
         */
        @SerializedName("CartCount")
        private int CartCount;

        public Data(int cartCount) {
            CartCount = cartCount;
        }

        public int getCartCount() {
            return CartCount;
        }

        public void setCartCount(int cartCount) {
            CartCount = cartCount;
        }
    }

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public OrderModuleCartCountEntity(boolean statusCode, errordata errorData, Data data) {
        super(statusCode, errorData);
        this.data = data;
    }
}
