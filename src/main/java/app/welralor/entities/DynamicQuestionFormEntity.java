/*
 * Models a response holding a flat list of questions, read from JSON by Gson through
 * SerializedName keys. It is Serializable at every level, so the entity, its Data items and their
 * ControlValue choices can be serialized as one object graph. Each Data carries a question's id,
 * text, control type, min and max as strings, order number, required flag, choice list, and any
 * answer with its id. ControlValue pairs a text with a value. No-argument constructors at each
 * level let an empty instance be created and then filled through setters.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicQuestionFormEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

    /**
     * Public, and also reachable through getArr_data and setArr_data, so both paths share one
     * list. It is null when the JSON has no "data" key.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public DynamicQuestionFormEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    /**
     * Implicitly calls the parent's no-argument constructor, so status and error keep whatever
     * values that constructor gives them.
     */
    public DynamicQuestionFormEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("questionid")
        private int questionid;
        @SerializedName("question")
        private String question;
        @SerializedName("controltype")
        private String controltype;
        @SerializedName("controltypeid")
        private int controltypeid;
        @SerializedName("min")
        private String min;
        @SerializedName("max")
        private String max;
        @SerializedName("srno")
        private int srno;
        /**
         * A boxed Boolean, so it is null when the JSON omits isrequired. Unboxing the result of
         * getIsrequired in a condition would then throw a NullPointerException.
         */
        @SerializedName("isrequired")
        private Boolean isrequired;
        @SerializedName("controlvalue")
        private ArrayList<ControlValue> arr_controlvalue;
        @SerializedName("answerid")
        private String answerid;
        @SerializedName("answer")
        private String answer;
        @SerializedName("answertype")
        private String answertype;


        /**
         * Gson calls this constructor when parsing. Fields missing from the JSON stay null or
         * zero, including answer and answerid, whereas the two shorter constructors below set
         * those two to empty strings.
         */
        public Data() {
        }

        /**
         * Takes answer and answerid first, ahead of questionid, so its argument order differs from
         * the other constructors.
         */
        public Data(String answer, String answerid, int questionid, String question, String controltype, String answertype, int controltypeid, String min, String max, int srno, Boolean isrequired, ArrayList<ControlValue> arr_controlvalue) {
            this.answer = answer;
            this.answerid = answerid;
            this.questionid = questionid;
            this.question = question;
            this.controltype = controltype;
            this.answertype = answertype;
            this.controltypeid = controltypeid;
            this.min = min;
            this.max = max;
            this.srno = srno;
            this.isrequired = isrequired;
            this.arr_controlvalue = arr_controlvalue;
        }

        /**
         * Sets answer and answerid to empty strings, so getAnswer returns "" rather than null
         * until setAnswer is called.
         */
        public Data(int questionid, String question, String controltype, String answertype, int controltypeid, String min, String max, int srno, Boolean isrequired, ArrayList<ControlValue> arr_controlvalue) {
            this.questionid = questionid;
            this.question = question;
            this.controltype = controltype;
            this.answertype = answertype;
            this.controltypeid = controltypeid;
            this.min = min;
            this.max = max;
            this.srno = srno;
            this.isrequired = isrequired;
            this.arr_controlvalue = arr_controlvalue;
            this.answer = "";
            this.answerid = "";
        }

        /**
         * Matches the constructor above except that it takes no answertype, which therefore stays
         * null.
         */
        public Data(int questionid, String question, String controltype, int controltypeid, String min, String max, int srno, Boolean isrequired, ArrayList<ControlValue> arr_controlvalue) {
            this.questionid = questionid;
            this.question = question;
            this.controltype = controltype;
            this.controltypeid = controltypeid;
            this.min = min;
            this.max = max;
            this.srno = srno;
            this.isrequired = isrequired;
            this.arr_controlvalue = arr_controlvalue;
            this.answerid = "";
            this.answer = "";
        }

        public int getQuestionid() {
            return questionid;
        }

        public void setQuestionid(int questionid) {
            this.questionid = questionid;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getControltype() {
            return controltype;
        }

        public void setControltype(String controltype) {
            this.controltype = controltype;
        }

        public int getControltypeid() {
            return controltypeid;
        }

        public void setControltypeid(int controltypeid) {
            this.controltypeid = controltypeid;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public int getSrno() {
            return srno;
        }

        public void setSrno(int srno) {
            this.srno = srno;
        }

        public Boolean getIsrequired() {
            return isrequired;
        }

        public void setIsrequired(Boolean isrequired) {
            this.isrequired = isrequired;
        }

        public ArrayList<ControlValue> getArr_controlvalue() {
            return arr_controlvalue;
        }

        public void setArr_controlvalue(ArrayList<ControlValue> arr_controlvalue) {
            this.arr_controlvalue = arr_controlvalue;
        }

        public String getAnswerid() {
            return answerid;
        }

        public void setAnswerid(String answerid) {
            this.answerid = answerid;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswertype() {
            return answertype;
        }

        public void setAnswertype(String answertype) {
            this.answertype = answertype;
        }
    }

    /**
     * A static nested class, so it needs no enclosing instance. Being Serializable lets the
     * arr_controlvalue lists inside each Data be serialized with it. The no-argument constructor
     * allows an empty choice that is filled later through setText and setValue.
     */
    public static class ControlValue implements Serializable {
        @SerializedName("text")
        private String text;
        @SerializedName("value")
        private String value;

        public ControlValue() {
        }

        public ControlValue(String text, String value) {
            this.text = text;
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Leaves arr_data null, so it must be set before anything iterates getArr_data.
     */
    public DynamicQuestionFormEntity() {
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }
}
