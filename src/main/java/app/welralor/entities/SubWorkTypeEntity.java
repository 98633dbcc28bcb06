/*
 * Holds a decoded sub work-type list. The JSON "data" array becomes arr_data, and each Data row
 * names a subworktype together with its parent worktypeid and worktypename, plus companyid and
 * personid. Data is static and has a no-argument constructor, so rows can be built without an
 * entity. One constructor forwards success and error to BaseEntity; the other sets only the list.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SubWorkTypeEntity extends BaseEntity implements Serializable {

        /**
         * Stays null if "data" is absent, while an empty JSON array yields an empty list. Callers
         * have to handle both cases.
         */
        @SerializedName("data")
        private ArrayList<Data> arr_data;

        public SubWorkTypeEntity(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }

        public SubWorkTypeEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
            super(success, error);
            this.arr_data = arr_data;
        }

        public ArrayList<Data> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }


        /**
         * One row per sub work type. Each row repeats the parent worktypename next to worktypeid,
         * so a single row carries both names.
         */
        public static class Data implements Serializable {
            /**
             * Every numeric field is a primitive int. A missing key leaves 0, which looks the same
             * as a real 0. A number beyond the int range, such as 3000000000, makes Gson throw
             * JsonSyntaxException and abandon the decode.
             */
            @SerializedName("subworktypeid")
            private int subworktypeid;
            @SerializedName("worktypeid")
            private int worktypeid;
            @SerializedName("subworktypename")
            private String subworktypename;
            @SerializedName("worktypename")
            private String worktypename;
            @SerializedName("companyid")
            private int companyid;
            @SerializedName("personid")
            private int personid;

            public int getSubworktypeid() {
                return subworktypeid;
            }

            public void setSubworktypeid(int subworktypeid) {
                this.subworktypeid = subworktypeid;
            }

            public int getWorktypeid() {
                return worktypeid;
            }

            public void setWorktypeid(int worktypeid) {
                this.worktypeid = worktypeid;
            }

            public String getSubworktypename() {
                return subworktypename;
            }

            public void setSubworktypename(String subworktypename) {
                this.subworktypename = subworktypename;
            }

            public String getWorktypename() {
                return worktypename;
            }

            public void setWorktypename(String worktypename) {
                this.worktypename = worktypename;
            }

            public int getCompanyid() {
                return companyid;
            }

            public void setCompanyid(int companyid) {
                this.companyid = companyid;
            }

            public int getPersonid() {
                return personid;
            }

            public void setPersonid(int personid) {
                this.personid = personid;
            }

            public Data() {
            }

            /**
             * Parameters follow field order: the two ids, the two names, then companyid and
             * personid. Four int and two String slots mean that swapping two arguments of the same
             * type still compiles.
             */
            public Data(int subworktypeid, int worktypeid, String subworktypename, String worktypename, int companyid, int personid) {
                this.subworktypeid = subworktypeid;
                this.worktypeid = worktypeid;
                this.subworktypename = subworktypename;
                this.worktypename = worktypename;
                this.companyid = companyid;
                this.personid = personid;
            }
        }
    }
