/*
 * Maps one row of the TabHygiene table: a visit record for a customer holding before and after
 * image paths, the visit date, who attended, feedback, a remark and a sync marker. Every column is
 * a String, so dates and the sync marker are kept as text and any parsing is left to callers. Rows
 * are filled either all at once by the eight-argument constructor or field by field through the
 * setters, and the getters hand back the stored values.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabHygiene")
public class TabHygiene extends Model {

    /**
     * The key column is named _id, while the other tables shown here that declare a key use Id.
     */
    @SuppressWarnings("unused")
    @PrimaryKey(name = "_id")
    private Long id;

    @Column(name = "hygiene_customer_id")
    public String hygiene_customer_id;

    /**
     * Stores only a path string; the image itself is not held in the row.
     */
    @Column(name = "hygiene_before_img_path")
    public String hygiene_before_img_path;

    @Column(name = "hygiene_after_img_path")
    public String hygiene_after_img_path;

    /**
     * Kept as free text, with no date format enforced here.
     */
    @Column(name = "hygiene_visit_date")
    public String hygiene_visit_date;

    @Column(name = "hygiene_attended_by")
    public String hygiene_attended_by;

    @Column(name = "hygiene_feedback")
    public String hygiene_feedback;

    @Column(name = "hygiene_remark")
    public String hygiene_remark;

    /**
     * A String rather than a boolean, so every caller that compares this marker must use the same
     * text values.
     */
    @Column(name = "hygiene_is_sync")
    public String hygiene_is_sync;

    public TabHygiene() {

    }


    /**
     * The arguments follow the column order, so swapping two of these same-typed String arguments
     * still compiles.
     */
    public TabHygiene(String hygiene_customer_id, String hygiene_before_img_path, String hygiene_after_img_path, String hygiene_visit_date, String hygiene_attended_by, String hygiene_feedback, String hygiene_remark, String hygiene_is_sync) {
        this.hygiene_customer_id = hygiene_customer_id;
        this.hygiene_before_img_path = hygiene_before_img_path;
        this.hygiene_after_img_path = hygiene_after_img_path;
        this.hygiene_visit_date = hygiene_visit_date;
        this.hygiene_attended_by = hygiene_attended_by;
        this.hygiene_feedback = hygiene_feedback;
        this.hygiene_remark = hygiene_remark;
        this.hygiene_is_sync = hygiene_is_sync;
    }


    public String getHygiene_customer_id() {
        return hygiene_customer_id;
    }

    public void setHygiene_customer_id(String hygiene_customer_id) {
        this.hygiene_customer_id = hygiene_customer_id;
    }

    public String getHygiene_before_img_path() {
        return hygiene_before_img_path;
    }

    public void setHygiene_before_img_path(String hygiene_before_img_path) {
        this.hygiene_before_img_path = hygiene_before_img_path;
    }

    public String getHygiene_after_img_path() {
        return hygiene_after_img_path;
    }

    public void setHygiene_after_img_path(String hygiene_after_img_path) {
        this.hygiene_after_img_path = hygiene_after_img_path;
    }

    public String getHygiene_visit_date() {
        return hygiene_visit_date;
    }

    public void setHygiene_visit_date(String hygiene_visit_date) {
        this.hygiene_visit_date = hygiene_visit_date;
    }

    public String getHygiene_attended_by() {
        return hygiene_attended_by;
    }

    public void setHygiene_attended_by(String hygiene_attended_by) {
        this.hygiene_attended_by = hygiene_attended_by;
    }

    public String getHygiene_feedback() {
        return hygiene_feedback;
    }

    public void setHygiene_feedback(String hygiene_feedback) {
        this.hygiene_feedback = hygiene_feedback;
    }

    public String getHygiene_remark() {
        return hygiene_remark;
    }

    public void setHygiene_remark(String hygiene_remark) {
        this.hygiene_remark = hygiene_remark;
    }

    public String getHygiene_is_sync() {
        return hygiene_is_sync;
    }

    public void setHygiene_is_sync(String hygiene_is_sync) {
        this.hygiene_is_sync = hygiene_is_sync;
    }

}
