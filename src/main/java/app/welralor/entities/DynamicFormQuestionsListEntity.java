/*
 * Models a server response that holds a list of question groups, read from JSON by Gson through
 * the SerializedName keys. The top level passes status and error to the parent constructor and
 * keeps a "data" array. Each Data entry names a group and holds its questions, and each
 * QuestionData can hold ControlValue text/value pairs. Only the group level implements Parcelable,
 * writing its name, its question list and a visibility flag in a fixed order that the Parcel
 * constructor reads back in that same order. The is_Visible flags on groups and questions have no
 * JSON key and are changed through their setters.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DynamicFormQuestionsListEntity extends app.welralor.entitiesCRM.BaseEntity {
    /**
     * Gson fills this from the "data" key. When the response has no such key it stays null, so
     * callers of getDataArrayList must allow for null.
     */
    @SerializedName("data")
    private ArrayList<Data> dataArrayList;

    /**
     * Keeps the caller's list by reference without copying it, so later changes to that list show
     * through getDataArrayList.
     */
    public DynamicFormQuestionsListEntity(boolean status, errordata error, ArrayList<Data> dataArrayList) {
        super(status, error);
        this.dataArrayList = dataArrayList;
    }

    public ArrayList<Data> getDataArrayList() {
        return dataArrayList;
    }

    public void setDataArrayList(ArrayList<Data> dataArrayList) {
        this.dataArrayList = dataArrayList;
    }

    /**
     * One named group of questions. Gson fills groupname and questionDataArrayList from
     * "groupname" and "questiondata", and the Parcelable members below let a group be flattened
     * into a Parcel and rebuilt from it.
     */
    public static class Data implements Parcelable {
        @SerializedName("groupname")
        private String groupname;
        @SerializedName("questiondata")
        private ArrayList<QuestionData> questionDataArrayList;

        /**
         * Has no SerializedName, so Gson matches it only under its own field name and leaves it
         * false when that key is absent. It travels as the last byte of the parcel.
         */
        private boolean is_Visible;

        /**
         * Leaves is_Visible false. Use the three-argument form to start a group visible.
         */
        public Data(String groupname, ArrayList<QuestionData> questionDataArrayList) {
            this.groupname = groupname;
            this.questionDataArrayList = questionDataArrayList;
        }

        public Data(String groupname, ArrayList<QuestionData> questionDataArrayList, boolean is_Visible) {
            this.groupname = groupname;
            this.questionDataArrayList = questionDataArrayList;
            this.is_Visible = is_Visible;
        }

        public boolean isIs_Visible() {
            return is_Visible;
        }

        public void setIs_Visible(boolean is_Visible) {
            this.is_Visible = is_Visible;
        }

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public ArrayList<QuestionData> getQuestionDataArrayList() {
            return questionDataArrayList;
        }

        public void setQuestionDataArrayList(ArrayList<QuestionData> questionDataArrayList) {
            this.questionDataArrayList = questionDataArrayList;
        }

        /**
         * One question with its control type, bounds, order number, required flag, choice list and
         * any existing answer. The min and max values arrive as strings, so comparing them as
         * numbers needs parsing first.
         */
        public static class QuestionData {
            @SerializedName("questionid")
            private int questionid;
            @SerializedName("question")
            private String question;
            @SerializedName("controltype")
            private String controltype;
            @SerializedName("controltypeid")
            private int controltypeid;
            @SerializedName("answertype")
            private String answertype;
            @SerializedName("min")
            private String min;
            @SerializedName("max")
            private String max;
            @SerializedName("srno")
            private int srno;
            /**
             * The JSON key isrequired lands in this field, which is reached through
             * isSrnisrequiredo and setSrnisrequiredo. A missing key leaves it false.
             */
            @SerializedName("isrequired")
            private boolean srnisrequiredo;
            @SerializedName("controlvalue")
            private ArrayList<ControlValue> controlValueArrayList;
            @SerializedName("answer")
            private String answer;
            @SerializedName("answerid")
            private String answerid;

            /**
             * Has no JSON key. The twelve-argument constructor leaves it false.
             */
            private boolean is_Visible;

            public QuestionData(int questionid, String question, String controltype, int controltypeid, String answertype, String min, String max, int srno, boolean srnisrequiredo, ArrayList<ControlValue> controlValueArrayList, String answer, String answerid) {
                this.questionid = questionid;
                this.question = question;
                this.controltype = controltype;
                this.controltypeid = controltypeid;
                this.answertype = answertype;
                this.min = min;
                this.max = max;
                this.srno = srno;
                this.srnisrequiredo = srnisrequiredo;
                this.controlValueArrayList = controlValueArrayList;
                this.answer = answer;
                this.answerid = answerid;
            }

            public QuestionData(int questionid, String question, String controltype, int controltypeid, String answertype, String min, String max, int srno, boolean srnisrequiredo, ArrayList<ControlValue> controlValueArrayList, String answer, String answerid, boolean is_Visible) {
                this.questionid = questionid;
                this.question = question;
                this.controltype = controltype;
                this.controltypeid = controltypeid;
                this.answertype = answertype;
                this.min = min;
                this.max = max;
                this.srno = srno;
                this.srnisrequiredo = srnisrequiredo;
                this.controlValueArrayList = controlValueArrayList;
                this.answer = answer;
                this.answerid = answerid;
                this.is_Visible = is_Visible;
            }

            public boolean isIs_Visible() {
                return is_Visible;
            }

            public void setIs_Visible(boolean is_Visible) {
                this.is_Visible = is_Visible;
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

            public String getAnswertype() {
                return answertype;
            }

            public void setAnswertype(String answertype) {
                this.answertype = answertype;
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

            public boolean isSrnisrequiredo() {
                return srnisrequiredo;
            }

            public void setSrnisrequiredo(boolean srnisrequiredo) {
                this.srnisrequiredo = srnisrequiredo;
            }

            public ArrayList<ControlValue> getControlValueArrayList() {
                return controlValueArrayList;
            }

            public void setControlValueArrayList(ArrayList<ControlValue> controlValueArrayList) {
                this.controlValueArrayList = controlValueArrayList;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getAnswerid() {
                return answerid;
            }

            public void setAnswerid(String answerid) {
                this.answerid = answerid;
            }

            /**
             * Non-static inner class, so every instance is tied to an enclosing QuestionData. Code
             * outside that class needs an instance to build one, as in question.new
             * ControlValue(text, value). Holds the "text" and "value" keys of one choice.
             */
            public class ControlValue {
                @SerializedName("text")
                private String text;
                @SerializedName("value")
                private String value;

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
        }

        /**
         * Reads back in exactly the order writeToParcel wrote: group name, presence byte, the list
         * only when that byte is 0x01, then the visibility byte. Reading out of that order shifts
         * every later field. Example: a visible group "A" with two questions reads as "A", 0x01,
         * the two-item list, 0x01.
         */
        protected Data(Parcel in) {
            groupname = in.readString();
            if (in.readByte() == 0x01) {
                questionDataArrayList = new ArrayList<QuestionData>();
                in.readList(questionDataArrayList, QuestionData.class.getClassLoader());
            } else {
                questionDataArrayList = null;
            }
            is_Visible = in.readByte() != 0x00;
        }

        @Override
        public int describeContents() {
            // Zero declares that the flattened data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(groupname);
            if (questionDataArrayList == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeList(questionDataArrayList);
            }
            dest.writeByte((byte) (is_Visible ? 0x01 : 0x00));
        }

        /**
         * Android finds CREATOR by name when it rebuilds a Data from a Parcel, so no code here
         * refers to it. createFromParcel defers to the Parcel constructor, and newArray supplies
         * typed arrays of the requested size.
         */
        @SuppressWarnings("unused")
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
