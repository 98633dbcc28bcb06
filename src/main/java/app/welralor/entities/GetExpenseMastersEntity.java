/*
 * Models the expense master data returned in one reply. Unlike the list entities, "data" here is a
 * single object rather than an array. That object bundles four lists (expense categories, travel
 * types, visit dates and states) with scalar settings: a default category id, a grade id, a user
 * city id, a date-selection string, claim start and end dates, and an entry type. Each field maps
 * to a lowercase JSON key through @SerializedName, so the capitalised Java field names can be
 * renamed without changing what is read from the reply.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetExpenseMastersEntity extends BaseEntity {

    /**
     * A single object rather than a list. It is null when the reply has no "data" key, so callers
     * of getData must check it before reaching any of the inner lists.
     */
    @SerializedName("data")
    private Data data;

    /**
     * Passes status and error on to BaseEntity and keeps the given Data reference. This is the
     * only constructor of the outer class.
     */
    public GetExpenseMastersEntity(boolean statuscode, errordata error, Data data) {
        super(statuscode, error);
        this.data = data;
    }

    public GetExpenseMastersEntity.Data getData() {
        return data;
    }

    public void setData(GetExpenseMastersEntity.Data data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an outer instance, unlike the inner Data
     * classes of some sibling entities.
     */
    public static class Data implements Serializable {

        /**
         * Each of the four lists is null when its key is absent and empty when the server sends an
         * empty array. Callers must handle both cases before indexing.
         */
        @SerializedName("expensecategoryentity")
        private ArrayList<ExpenseCategoryEntity> expenseCategoryEntities;

        @SerializedName("traveltypeentity")
        private ArrayList<TravelTypeEntity> travelTypeEntities;

        @SerializedName("expensedatelist")
        private ArrayList<ExpenseDateList> expenseDateLists;

        @SerializedName("stateentity")
        private ArrayList<StateEntity> stateEntities;

        /**
         * The three ids below are ints, so a missing key leaves 0, and that cannot be told apart
         * from a 0 the server actually sent.
         */
        @SerializedName("defaultexpensecategoryid")
        private int DefaultExpenseCategoryId;

        @SerializedName("gradeid")
        private int GradeId;

        @SerializedName("usercityid")
        private int UserCityId;

        /**
         * Kept as a String at this level. ExpenseCategoryEntity maps the same key "dateselection"
         * to a boolean. Each type reads its own JSON object, so the two fields never collide.
         */
        @SerializedName("dateselection")
        private String DateSelection;

        /**
         * The claim start and end dates are raw strings. No date format is parsed or checked here,
         * so comparing them needs parsing by the caller.
         */
        @SerializedName("claimstartdate")
        private String ClaimStartDate;

        @SerializedName("claimenddate")
        private String ClaimEndDate;

        @SerializedName("entrytype")
        private String EntryType;

        /**
         * Arguments go in declaration order: four lists, then three ints (default category id,
         * grade id, user city id), then four strings (date selection, claim start, claim end,
         * entry type). The three ints share a type, so passing grade id where user city id belongs
         * compiles without complaint. The same holds for the four strings.
         */
        public Data(ArrayList<ExpenseCategoryEntity> expenseCategoryEntities, ArrayList<TravelTypeEntity> travelTypeEntities, ArrayList<ExpenseDateList> expenseDateLists, ArrayList<StateEntity> stateEntities, int defaultExpenseCategoryId, int gradeId, int userCityId, String dateSelection, String claimStartDate, String claimEndDate, String entryType) {
            this.expenseCategoryEntities = expenseCategoryEntities;
            this.travelTypeEntities = travelTypeEntities;
            this.expenseDateLists = expenseDateLists;
            this.stateEntities = stateEntities;
            DefaultExpenseCategoryId = defaultExpenseCategoryId;
            GradeId = gradeId;
            UserCityId = userCityId;
            DateSelection = dateSelection;
            ClaimStartDate = claimStartDate;
            ClaimEndDate = claimEndDate;
            EntryType = entryType;
        }

        /**
         * Returns the stored list, not a copy. Edits made through it are visible to every holder
         * of this Data.
         */
        public ArrayList<ExpenseCategoryEntity> getExpenseCategoryEntities() {
            return expenseCategoryEntities;
        }

        public void setExpenseCategoryEntities(ArrayList<ExpenseCategoryEntity> expenseCategoryEntities) {
            this.expenseCategoryEntities = expenseCategoryEntities;
        }

        public ArrayList<TravelTypeEntity> getTravelTypeEntities() {
            return travelTypeEntities;
        }

        public void setTravelTypeEntities(ArrayList<TravelTypeEntity> travelTypeEntities) {
            this.travelTypeEntities = travelTypeEntities;
        }

        public ArrayList<ExpenseDateList> getExpenseDateLists() {
            return expenseDateLists;
        }

        public void setExpenseDateLists(ArrayList<ExpenseDateList> expenseDateLists) {
            this.expenseDateLists = expenseDateLists;
        }

        public ArrayList<StateEntity> getStateEntities() {
            return stateEntities;
        }

        public void setStateEntities(ArrayList<StateEntity> stateEntities) {
            this.stateEntities = stateEntities;
        }

        public int getDefaultExpenseCategoryId() {
            return DefaultExpenseCategoryId;
        }

        public void setDefaultExpenseCategoryId(int defaultExpenseCategoryId) {
            DefaultExpenseCategoryId = defaultExpenseCategoryId;
        }

        public int getGradeId() {
            return GradeId;
        }

        public void setGradeId(int gradeId) {
            GradeId = gradeId;
        }

        public int getUserCityId() {
            return UserCityId;
        }

        public void setUserCityId(int userCityId) {
            UserCityId = userCityId;
        }

        public String getDateSelection() {
            return DateSelection;
        }

        public void setDateSelection(String dateSelection) {
            DateSelection = dateSelection;
        }

        public String getClaimStartDate() {
            return ClaimStartDate;
        }

        public void setClaimStartDate(String claimStartDate) {
            ClaimStartDate = claimStartDate;
        }

        public String getClaimEndDate() {
            return ClaimEndDate;
        }

        public void setClaimEndDate(String claimEndDate) {
            ClaimEndDate = claimEndDate;
        }

        public String getEntryType() {
            return EntryType;
        }

        public void setEntryType(String entryType) {
            EntryType = entryType;
        }

        /**
         * One selectable expense category. Its two booleans are read from JSON true or false
         * values and stay false when the key is missing.
         */
        public static class ExpenseCategoryEntity implements Serializable {

            @SerializedName("expensecategoryid")
            private int ExpenseCategoryId;

            @SerializedName("expensecategory")
            private String ExpenseCategory;

            @SerializedName("locationvisibility")
            private boolean LocationVisibility;

            /**
             * A boolean here, unlike the String field with the same JSON key in the enclosing
             * Data. Changing either type does not affect the other.
             */
            @SerializedName("dateselection")
            private boolean DateSelection;

            /**
             * Sets all four fields at once. There is no no-argument constructor, so code that
             * builds a category must supply every value.
             */
            public ExpenseCategoryEntity(int expenseCategoryId, String expenseCategory, boolean locationVisibility, boolean dateSelection) {
                ExpenseCategoryId = expenseCategoryId;
                ExpenseCategory = expenseCategory;
                LocationVisibility = locationVisibility;
                DateSelection = dateSelection;
            }

            public int getExpenseCategoryId() {
                return ExpenseCategoryId;
            }

            public void setExpenseCategoryId(int expenseCategoryId) {
                ExpenseCategoryId = expenseCategoryId;
            }

            public String getExpenseCategory() {
                return ExpenseCategory;
            }

            public void setExpenseCategory(String expenseCategory) {
                ExpenseCategory = expenseCategory;
            }

            public boolean isLocationVisibility() {
                return LocationVisibility;
            }

            public void setLocationVisibility(boolean locationVisibility) {
                LocationVisibility = locationVisibility;
            }

            public boolean isDateSelection() {
                return DateSelection;
            }

            public void setDateSelection(boolean dateSelection) {
                DateSelection = dateSelection;
            }
        }

        /**
         * One travel type, holding a numeric id, display text, a city type id, a base-town flag
         * and a short code string.
         */
        public static class TravelTypeEntity implements Serializable {

            @SerializedName("traveltypeid")
            private int TravelTypeId;

            @SerializedName("traveltype")
            private String TravelType;

            /**
             * The city type id is an int; it stays 0 when the key is absent.
             */
            @SerializedName("citytypeid")
            private int CityTypeId;

            @SerializedName("basetownselection")
            private boolean BaseTownSelection;

            @SerializedName("code")
            private String Code;

            /**
             * Takes the five values in declaration order. The id and city type id are both int, so
             * swapping them is not caught by the compiler.
             */
            public TravelTypeEntity(int travelTypeId, String travelType, int cityTypeId, boolean baseTownSelection, String code) {
                TravelTypeId = travelTypeId;
                TravelType = travelType;
                CityTypeId = cityTypeId;
                BaseTownSelection = baseTownSelection;
                Code = code;
            }

            public int getTravelTypeId() {
                return TravelTypeId;
            }

            public void setTravelTypeId(int travelTypeId) {
                TravelTypeId = travelTypeId;
            }

            public String getTravelType() {
                return TravelType;
            }

            public void setTravelType(String travelType) {
                TravelType = travelType;
            }

            public int getCityTypeId() {
                return CityTypeId;
            }

            public void setCityTypeId(int cityTypeId) {
                CityTypeId = cityTypeId;
            }

            public boolean isBaseTownSelection() {
                return BaseTownSelection;
            }

            public void setBaseTownSelection(boolean baseTownSelection) {
                BaseTownSelection = baseTownSelection;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String code) {
                Code = code;
            }
        }

        /**
         * One entry of the visit date list, held as two unparsed strings: the day text and the
         * date text.
         */
        public static class ExpenseDateList implements Serializable {

            @SerializedName("visitdateday")
            private String VisitDateDay;

            @SerializedName("visitdate")
            private String VisitDate;

            public ExpenseDateList(String visitDateDay, String visitDate) {
                VisitDateDay = visitDateDay;
                VisitDate = visitDate;
            }

            public String getVisitDateDay() {
                return VisitDateDay;
            }

            public void setVisitDateDay(String visitDateDay) {
                VisitDateDay = visitDateDay;
            }

            public String getVisitDate() {
                return VisitDate;
            }

            public void setVisitDate(String visitDate) {
                VisitDate = visitDate;
            }
        }

        /**
         * A state as an id and name pair, read from the "stateentity" array.
         */
        public static class StateEntity implements Serializable{

            @SerializedName("stateid")
            private int StateId;

            @SerializedName("statename")
            private String StateName;

            public StateEntity(int stateId, String stateName) {
                StateId = stateId;
                StateName = stateName;
            }

            public int getStateId() {
                return StateId;
            }

            public void setStateId(int stateId) {
                StateId = stateId;
            }

            public String getStateName() {
                return StateName;
            }

            public void setStateName(String stateName) {
                StateName = stateName;
            }
        }
    }

}
