/*
 * Holds one named discount with a percentage and a fixed amount for the whole purchase and another
 * pair for a single piece. The constructor sets all five values, and the setters may change them
 * later.
 */
package app.welralor.entities;

public class SetCatalogDiscontListEntity {

    private String discount_name;
    /**
     * Percentages are double but amounts are int, so an amount such as 12.5 cannot be stored and
     * must be rounded by the caller. Each percentage is independent of its amount: setting
     * full_discount_percentage to 10 leaves full_discount_amount unchanged.
     */
    private double full_discount_percentage;
    private int full_discount_amount;
    private double single_piece_discount_percentage;
    private int single_piece_discount_amount;

    /**
     * The only constructor, so all five values must be supplied up front. No range is checked, so
     * a negative percentage or one above 100 is stored as given.
     */
    public  SetCatalogDiscontListEntity(String discount_name, double full_discount_percentage,
                                        int full_discount_amount, double single_piece_discount_percentage,
                                        int single_piece_discount_amount){
        this.discount_name = discount_name;
        this.full_discount_percentage = full_discount_percentage;
        this.full_discount_amount = full_discount_amount;
        this.single_piece_discount_percentage = single_piece_discount_percentage;
        this.single_piece_discount_amount = single_piece_discount_amount;
    }

    public String getDiscount_name() {
        return discount_name;
    }

    public void setDiscount_name(String discount_name) {
        this.discount_name = discount_name;
    }

    public double getFull_discount_percentage() {
        return full_discount_percentage;
    }

    public void setFull_discount_percentage(double full_discount_percentage) {
        this.full_discount_percentage = full_discount_percentage;
    }

    public int getFull_discount_amount() {
        return full_discount_amount;
    }

    public void setFull_discount_amount(int full_discount_amount) {
        this.full_discount_amount = full_discount_amount;
    }

    public double getSingle_piece_discount_percentage() {
        return single_piece_discount_percentage;
    }

    public void setSingle_piece_discount_percentage(double single_piece_discount_percentage) {
        this.single_piece_discount_percentage = single_piece_discount_percentage;
    }

    public int getSingle_piece_discount_amount() {
        return single_piece_discount_amount;
    }

    public void setSingle_piece_discount_amount(int single_piece_discount_amount) {
        this.single_piece_discount_amount = single_piece_discount_amount;
    }
}
