/*
 * Maps a Gson reply whose "data" key is a list of distributor entries, each an id and a name held
 * as Strings, beside the parent's success and error fields.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAccountMasterListBasedOnTypeDataEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {



	@SerializedName("data")
	private ArrayList<Data> arr_data;


	/**
	 * The inherited status fields come from the parent's no-argument constructor.
	 */
	public GetAccountMasterListBasedOnTypeDataEntity(ArrayList<Data> arr_data) {
		this.arr_data = arr_data;
	}

	public GetAccountMasterListBasedOnTypeDataEntity(boolean success, errordata errordata, ArrayList<Data> arr_data) {
		super(success, errordata);
		this.arr_data = arr_data;
	}

	public ArrayList<Data> getArr_data() {
		return arr_data;
	}

	public void setArr_data(ArrayList<Data> arr_data) {
		this.arr_data = arr_data;
	}

	/**
	 * Declared without static, so each Data holds a hidden reference to an enclosing
	 * GetAccountMasterListBasedOnTypeDataEntity, and outside code can call its constructors only
	 * as outer.new Data(...); Java serialization of a Data also writes that enclosing object.
	 */
	public class Data implements Serializable {

		@SerializedName("distributorid")
		private String distributorid;

		@SerializedName("distributorname")
		private String distributorname;

		public String getDistributorid() {
			return distributorid;
		}

		public void setDistributorid(String distributorid) {
			this.distributorid = distributorid;
		}

		public String getDistributorname() {
			return distributorname;
		}

		public void setDistributorname(String distributorname) {
			this.distributorname = distributorname;
		}

		/**
		 * Leaves both fields null, for filling through the setters.
		 */
		public Data() {
		}

		public Data(String distributorid, String distributorname) {
			this.distributorid = distributorid;
			this.distributorname = distributorname;
		}
	}



}
