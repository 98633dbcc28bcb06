/*
 * Models a product-details response that Gson fills from the JSON under "data": a maximum allowed
 * quantity, lists of available schemes and exchange policies, and a flag for whether prices
 * include tax. BaseEntity supplies the success flag and error data. The nested types are static
 * and Serializable, so the whole Data object, lists included, can pass through Java serialization.
 * Every method reads or writes one field; none validates or copies a value.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderModuleProductDetailsEntity extends BaseEntity {

    @SerializedName("data")
    private Data data;

    public OrderModuleProductDetailsEntity(boolean success, errordata errorData, Data data) {
        super(success, errorData);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        /**
         * An int, so it reads 0 when the key is missing, and that 0 cannot be told apart from an
         * explicit zero limit.
         */
        @SerializedName("maxqtyallowed")
        private int maxqtyallowed;

        /**
         * Null, not empty, when the JSON omits the array; the getter hands back this same list, so
         * changes made through it alter this object.
         */
        @SerializedName("availableschemes")
        private ArrayList<AvailableScheme> availableschemes;

        @SerializedName("exchangepolicy")
        private ArrayList<ExchangePolicy> exchangepolicy;

        /**
         * False both when the server sends false and when the key is absent.
         */
        @SerializedName("priceinclusivetax")
        private boolean priceinclusivetax;

        /**
         * Stores the lists as given, without copying, so the caller and this object share them.
         */
        public Data(int maxqtyallowed, ArrayList<AvailableScheme> availableschemes, ArrayList<ExchangePolicy> exchangepolicy, boolean priceinclusivetax) {
            this.maxqtyallowed = maxqtyallowed;
            this.availableschemes = availableschemes;
            this.exchangepolicy = exchangepolicy;
            this.priceinclusivetax = priceinclusivetax;
        }

        public boolean isPriceinclusivetax() {
            return priceinclusivetax;
        }

        public void setPriceinclusivetax(boolean priceinclusivetax) {
            this.priceinclusivetax = priceinclusivetax;
        }

        public int getMaxqtyallowed() {
            return maxqtyallowed;
        }

        public void setMaxqtyallowed(int maxqtyallowed) {
            this.maxqtyallowed = maxqtyallowed;
        }

        public ArrayList<AvailableScheme> getAvailableschemes() {
            return availableschemes;
        }

        public void setAvailableschemes(ArrayList<AvailableScheme> availableschemes) {
            this.availableschemes = availableschemes;
        }

        public ArrayList<ExchangePolicy> getExchangepolicy() {
            return exchangepolicy;
        }

        public void setExchangepolicy(ArrayList<ExchangePolicy> exchangepolicy) {
            this.exchangepolicy = exchangepolicy;
        }

        /**
         * A titled policy text; both fields are plain strings taken from the JSON as sent.
         */
        public static class ExchangePolicy implements Serializable {

            public ExchangePolicy(String title, String description) {
                this.title = title;
                this.description = description;
            }

            @SerializedName("title")
            private String title;

            @SerializedName("description")
            private String description;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

        }

        /**
         * A scheme entry made of three strings, a name, a description and a detail text, set by
         * Gson or by the constructor.
         */
        public static class AvailableScheme implements Serializable {

            public AvailableScheme(String scheme, String description, String schemedetail) {
                this.scheme = scheme;
                this.description = description;
                this.schemedetail = schemedetail;
            }

            @SerializedName("scheme")
            private String scheme;

            @SerializedName("description")
            private String description;

            @SerializedName("schemedetail")
            private String schemedetail;

            public String getScheme() {
                return scheme;
            }

            public void setScheme(String scheme) {
                this.scheme = scheme;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getSchemedetail() {
                return schemedetail;
            }

            public void setSchemedetail(String schemedetail) {
                this.schemedetail = schemedetail;
            }
        }
    }
}
