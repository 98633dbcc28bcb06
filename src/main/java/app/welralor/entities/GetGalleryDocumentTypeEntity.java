/*
 * Carries gallery document types from a JSON response: Gson maps the "data" array to Data entries
 * holding an id, a type name, a type code and a color code, all as text. Unlike the other
 * BaseEntity subclasses beside it, it also declares Serializable itself.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetGalleryDocumentTypeEntity extends BaseEntity implements Serializable {

    /**
     * Sets only the list; the implicit super() call leaves status and error to whatever
     * BaseEntity's no-argument constructor sets.
     */
    public GetGalleryDocumentTypeEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetGalleryDocumentTypeEntity(boolean status, errordata Error, ArrayList<Data> arr_data) {
        super(status, Error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Declared after the accessors, but Gson finds it by the "data" key, not by its position in
     * the class.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    /**
     * Non-static inner class, so code outside must create one as entity.new Data(...), and each
     * instance keeps a reference to its enclosing entity.
     */
    public class Data implements Serializable{

        public Data(String documenttypeid, String documenttype, String typecode, String colorcode) {
            this.documenttypeid = documenttypeid;
            this.documenttype = documenttype;
            this.typecode = typecode;
            this.colorcode = colorcode;
        }

        public String getDocumenttypeid() {
            return documenttypeid;
        }

        public void setDocumenttypeid(String documenttypeid) {
            this.documenttypeid = documenttypeid;
        }

        public String getDocumenttype() {
            return documenttype;
        }

        public void setDocumenttype(String documenttype) {
            this.documenttype = documenttype;
        }

        public String getTypecode() {
            return typecode;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        public String getColorcode() {
            return colorcode;
        }

        public void setColorcode(String colorcode) {
            this.colorcode = colorcode;
        }

        @SerializedName("documenttypeid")
        private String documenttypeid;
        @SerializedName("documenttype")
        private String documenttype;
        @SerializedName("typecode")
        private String typecode;
        @SerializedName("colorcode")
        private String colorcode;
    }


}
