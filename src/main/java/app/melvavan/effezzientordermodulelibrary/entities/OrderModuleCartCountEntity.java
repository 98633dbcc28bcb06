package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Cart-count reply. "data" is a single object holding "CartCount".
 */
public class OrderModuleCartCountEntity extends BaseEntity {

    @SerializedName("data")
    private Data data;

    public OrderModuleCartCountEntity() {
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("CartCount")
        private int CartCount;

        public int getCartCount() {
            return CartCount;
        }
    }
}
