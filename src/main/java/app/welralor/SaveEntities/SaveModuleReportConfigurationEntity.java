/*
 * Carries a user's visibility choices for the report entries of one sub-module within a company,
 * ready for Gson to write as JSON and for writing to an Android Parcel. The outer object holds
 * three nullable ids and a list of ConfigurationDetail, each naming a report detail, its report
 * and whether it is visible. Both classes write their fields to a Parcel in declaration order and
 * read them back in that same order, marking absent values with a flag byte. The outer class is
 * Parcelable only, while ConfigurationDetail is also Serializable.
 */
package app.welralor.SaveEntities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveModuleReportConfigurationEntity implements Parcelable {

    /**
     * The JSON keys here are PascalCase and match the field names, except the list, which is sent
     * under "ConfigurationDetail".
     */
    @SerializedName("CompanyId")
    public Integer CompanyId;
    @SerializedName("UserId")
    public Integer UserId;
    @SerializedName("SubModuleId")
    public Integer SubModuleId;
    @SerializedName("ConfigurationDetail")
    public ArrayList<ConfigurationDetail> arr_configuration_detail;

    public SaveModuleReportConfigurationEntity(Integer companyId, Integer userId, Integer subModuleId, ArrayList<ConfigurationDetail> arr_configuration_detail) {
        CompanyId = companyId;
        UserId = userId;
        SubModuleId = subModuleId;
        this.arr_configuration_detail = arr_configuration_detail;
    }

    public Integer getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(Integer companyId) {
        CompanyId = companyId;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public Integer getSubModuleId() {
        return SubModuleId;
    }

    public void setSubModuleId(Integer subModuleId) {
        SubModuleId = subModuleId;
    }

    public ArrayList<ConfigurationDetail> getArr_configuration_detail() {
        return arr_configuration_detail;
    }

    public void setArr_configuration_detail(ArrayList<ConfigurationDetail> arr_configuration_detail) {
        this.arr_configuration_detail = arr_configuration_detail;
    }

    /**
     * Android rebuilds instances through this static field; createFromParcel hands the Parcel to
     * the protected constructor below.
     */
    public static final Creator<SaveModuleReportConfigurationEntity> CREATOR = new Creator<SaveModuleReportConfigurationEntity>() {
        @Override
        public SaveModuleReportConfigurationEntity createFromParcel(Parcel in) {
            return new SaveModuleReportConfigurationEntity(in);
        }

        @Override
        public SaveModuleReportConfigurationEntity[] newArray(int size) {
            return new SaveModuleReportConfigurationEntity[size];
        }
    };

    /**
     * Mirrors writeToParcel step for step. For example, CompanyId 7, UserId null, SubModuleId 3
     * and no list are written as 1, 7, 0, 1, 3, 0, and reading those values restores 7, null, 3
     * and null.
     */
    protected SaveModuleReportConfigurationEntity(Parcel in) {
        if (in.readByte() == 0) {
            CompanyId = null;
        } else {
            CompanyId = in.readInt();
        }
        if (in.readByte() == 0) {
            UserId = null;
        } else {
            UserId = in.readInt();
        }
        if (in.readByte() == 0) {
            SubModuleId = null;
        } else {
            SubModuleId = in.readInt();
        }
        if (in.readByte() == 0x01) {
            arr_configuration_detail = new ArrayList<ConfigurationDetail>();
            // readList uses ConfigurationDetail's class loader so that the Parcelable elements can
            // be found and rebuilt through that class's CREATOR.
            in.readList(arr_configuration_detail, ConfigurationDetail.class.getClassLoader());
        } else {
            arr_configuration_detail = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (CompanyId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(CompanyId);
        }
        if (UserId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(UserId);
        }
        if (SubModuleId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(SubModuleId);
        }
        // writeList stores each ConfigurationDetail as a Parcelable value through its own
        // writeToParcel, so the outer layout also depends on the nested class's field order.
        if (arr_configuration_detail == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(arr_configuration_detail);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Isvisible is a Boolean, so it can be true, false or null, and the parcel form keeps all
     * three states.
     */
    public static class ConfigurationDetail implements Serializable, Parcelable {
        @SerializedName("ModuleReportDetailId")
        public Integer ModuleReportDetailId;
        @SerializedName("ModuleReportId")
        public Integer ModuleReportId;
        @SerializedName("Isvisible")
        public Boolean Isvisible;

        public ConfigurationDetail(Integer moduleReportDetailId, Integer moduleReportId, Boolean isvisible) {
            ModuleReportDetailId = moduleReportDetailId;
            ModuleReportId = moduleReportId;
            Isvisible = isvisible;
        }

        public Integer getModuleReportDetailId() {
            return ModuleReportDetailId;
        }

        public void setModuleReportDetailId(Integer moduleReportDetailId) {
            ModuleReportDetailId = moduleReportDetailId;
        }

        public Integer getModuleReportId() {
            return ModuleReportId;
        }

        public void setModuleReportId(Integer moduleReportId) {
            ModuleReportId = moduleReportId;
        }

        public Boolean getIsvisible() {
            return Isvisible;
        }

        public void setIsvisible(Boolean isvisible) {
            Isvisible = isvisible;
        }

        public static final Creator<ConfigurationDetail> CREATOR = new Creator<ConfigurationDetail>() {
            @Override
            public ConfigurationDetail createFromParcel(Parcel in) {
                return new ConfigurationDetail(in);
            }

            @Override
            public ConfigurationDetail[] newArray(int size) {
                return new ConfigurationDetail[size];
            }
        };

        /**
         * Reads the two ids as flag-then-int pairs, in the order writeToParcel writes them, before
         * the single visibility byte.
         */
        protected ConfigurationDetail(Parcel in) {
            if (in.readByte() == 0) {
                ModuleReportDetailId = null;
            } else {
                ModuleReportDetailId = in.readInt();
            }
            if (in.readByte() == 0) {
                ModuleReportId = null;
            } else {
                ModuleReportId = in.readInt();
            }
            // 2 marks a null Boolean, 0/1 false/true
            byte tmpIsvisible = in.readByte();
            Isvisible = tmpIsvisible == 2 ? null : tmpIsvisible != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (ModuleReportDetailId == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(ModuleReportDetailId);
            }
            if (ModuleReportId == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(ModuleReportId);
            }
            // Unlike the ids, the Boolean takes one byte holding either its value or the null
            // marker, with no separate presence flag, and the reader expects that byte last.
            if (Isvisible == null) {
                dest.writeByte((byte) (2));
            } else {
                dest.writeByte((byte) (Isvisible ? 1 : 0));
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
