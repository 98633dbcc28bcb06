/*
 * Maps a product detail response. Its "data" object gives the maximum quantity allowed, whether
 * the price includes tax, and lists of available schemes and exchange policy entries; BaseEntity
 * holds the success flag and error data. Gson fills the nested classes by their @SerializedName
 * keys, and the constructors only store what they receive.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderModuleProductDetailsEntity extends BaseEntity {

    /**
     * A single object rather than a list; it is null when the response has no "data" key.
     */
    @SerializedName("data")
    private Data data;

    public OrderModuleProductDetailsEntity(boolean IsSuccess, errordata Errordata, Data data) {
        super(IsSuccess, Errordata);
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
         * A plain int, so a missing key reads as 0, which looks the same as a real limit of 0.
         */
        @SerializedName("maxqtyallowed")
        private int maxqtyallowed;

        /**
         * Each list stays null when its key is missing. Nothing here swaps in an empty list, so
         * check for null before iterating.
         */
        @SerializedName("availableschemes")
        private ArrayList<AvailableScheme> availableschemes;

        @SerializedName("exchangepolicy")
        private ArrayList<ExchangePolicy> exchangepolicy;

        /**
         * Mirrors the JSON flag; nothing in this class adjusts an amount because of it.
         */
        @SerializedName("priceinclusivetax")
        private boolean priceinclusivetax;

        /**
         * Stores both list references as given, without copying, so later changes the caller makes
         * to those lists show through here.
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
         * One exchange policy entry: a title and its description text.
         */
        public static class ExchangePolicy implements Serializable {
            @SerializedName("title")
            private String title;

            @SerializedName("description")
            private String description;

            public ExchangePolicy(String title, String description) {
                this.title = title;
                this.description = description;
            }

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
         * One scheme offered on the product, held as three strings: the scheme itself, a
         * description and a detail text.
         */
        public static class AvailableScheme implements Serializable {
            @SerializedName("scheme")
            private String scheme;

            @SerializedName("description")
            private String description;

            @SerializedName("schemedetail")
            private String schemedetail;

            public AvailableScheme(String scheme, String description, String schemedetail) {
                this.scheme = scheme;
                this.description = description;
                this.schemedetail = schemedetail;
            }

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
