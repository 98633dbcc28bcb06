/*
 * Holds one expense category read from JSON: an id, a name and two flags, all stored as received.
 * It is a standalone Serializable value and does not extend BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpenseCategoryEntity implements Serializable {

    /**
     * Keys start with capital letters and must match the JSON exactly. A missing ExpenseCategoryId
     * reads as 0 and a missing flag as false, so neither can be told apart from a real value.
     */
    @SerializedName("ExpenseCategoryId")
    private int ExpenseCategoryId;
    @SerializedName("ExpenseCategory")
    private String ExpenseCategory;
    @SerializedName("LocationVisibility")
    private boolean LocationVisibility;
    @SerializedName("DateSelection")
    private boolean DateSelection;

    /**
     * Stores the four arguments as given. The two booleans are adjacent, so swapping
     * LocationVisibility and DateSelection compiles without error.
     */
    public ExpenseCategoryEntity(int ExpenseCategoryId, String ExpenseCategory, boolean LocationVisibility,boolean DateSelection) {
        this.ExpenseCategoryId = ExpenseCategoryId;
        this.ExpenseCategory = ExpenseCategory;
        this.LocationVisibility = LocationVisibility;
        this.DateSelection = DateSelection;
    }

    public int getExpenseCategoryId() {
        return ExpenseCategoryId;
    }

    public void setExpenseCategoryId(int ExpenseCategoryId) {
        this.ExpenseCategoryId = ExpenseCategoryId;
    }

    public String getExpenseCategory() {
        return ExpenseCategory;
    }

    public void setExpenseCategory(String ExpenseCategory) {
        this.ExpenseCategory = ExpenseCategory;
    }

    public boolean isLocationVisibility() {
        return LocationVisibility;
    }

    public void setLocationVisibility(boolean LocationVisibility) {
        this.LocationVisibility = LocationVisibility;
    }

    public boolean isDateSelection() {
        return DateSelection;
    }

    public void setDateSelection(boolean DateSelection) {
        this.DateSelection = DateSelection;
    }
}
