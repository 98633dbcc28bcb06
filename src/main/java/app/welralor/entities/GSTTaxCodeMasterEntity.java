/*
 * Maps a Gson reply that lists GST tax codes under the "data" key, next to the parent's success
 * and error fields. Each entry holds a numeric code id, a code name and a no-tax-code value, and
 * @SerializedName binds the capitalised Java fields to lowercase JSON keys.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GSTTaxCodeMasterEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {



	@SerializedName("data")
	private ArrayList<Data> dataArrayList;


	public ArrayList<Data> getDataArrayList() {
		return dataArrayList;
	}

	public void setDataArrayList(ArrayList<Data> dataArrayList) {
		this.dataArrayList = dataArrayList;
	}

	/**
	 * The only constructor; there is no form without the status arguments.
	 */
	public GSTTaxCodeMasterEntity(boolean success, errordata errordata, ArrayList<Data> dataArrayList) {
		super(success, errordata);
		this.dataArrayList = dataArrayList;
	}

	public static class Data implements Serializable {

		/**
		 * Gson matches the annotation value, not the field name, so ExpenseTaxCodeId is filled
		 * from "expensetaxcodeid" and must be a whole number.
		 */
		@SerializedName("expensetaxcodeid")
		private int ExpenseTaxCodeId;

		@SerializedName("expensetaxcodename")
		private String ExpenseTaxCodeName;

		/**
		 * A String rather than a boolean, so it holds whatever text the reply sends.
		 */
		@SerializedName("notaxcode")
		private String NoTaxCode;

		public Data(int expenseTaxCodeId, String expenseTaxCodeName, String noTaxCode) {
			ExpenseTaxCodeId = expenseTaxCodeId;
			ExpenseTaxCodeName = expenseTaxCodeName;
			NoTaxCode = noTaxCode;
		}

		public int getExpenseTaxCodeId() {
			return ExpenseTaxCodeId;
		}

		public void setExpenseTaxCodeId(int expenseTaxCodeId) {
			ExpenseTaxCodeId = expenseTaxCodeId;
		}

		public String getExpenseTaxCodeName() {
			return ExpenseTaxCodeName;
		}

		public void setExpenseTaxCodeName(String expenseTaxCodeName) {
			ExpenseTaxCodeName = expenseTaxCodeName;
		}

		public String getNoTaxCode() {
			return NoTaxCode;
		}

		public void setNoTaxCode(String noTaxCode) {
			NoTaxCode = noTaxCode;
		}
	}







}
