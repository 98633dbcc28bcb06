/*
 * Maps a Gson reply that lists visit check-in records under the "data" key, next to the success
 * and error fields from the parent. Each Data entry describes one visit: the client and contact,
 * the distributor, the visit type, the check-in and check-out times, the check-in place and
 * several ids. Every field is a String, including the times, the ids and the issystem flag, so
 * parsing or comparing them is left to callers. Fields are public and also have getters and
 * setters, and both paths change the same value.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForeignVisitDAREntity extends app.welralor.entitiesCRM.BaseEntity {


	/**
	 * Public, so code may read arr_data directly or through getArr and setArr; both refer to the
	 * same list, which is null when the reply has no "data" key.
	 */
	@SerializedName("data")
	public ArrayList<Data> arr_data;



	/**
	 * Lets callers build the object empty; the inherited status fields take the parent's
	 * no-argument defaults.
	 */
	public ForeignVisitDAREntity() {
	}

	public ForeignVisitDAREntity(boolean success, errordata errordata, ArrayList<Data> arr_data) {
		super(success, errordata);
		this.arr_data = arr_data;
	}

	public ArrayList<Data> getArr() {
		return arr_data;
	}

	public void setArr(ArrayList<Data> arr_data) {
		this.arr_data = arr_data;
	}

	public static class Data implements Serializable{

		@SerializedName("clientname")
		public String clientname;

		@SerializedName("contactperson")
		public String contactperson;

		@SerializedName("contactnum")
		public String contactnum;

		/**
		 * The date-time is kept as the raw string from the reply, and no format is enforced here.
		 */
		@SerializedName("checkindatetime")
		public String checkindatetime;



		@SerializedName("employeecheckinid")
		public String employeecheckinid;

		@SerializedName("checkedinplace")
		public String checkedinplace;

		/**
		 * This key is mixed case, and Gson matches keys exactly, so an all-lowercase
		 * "checkedplaceiddetail" in the reply would not fill this field.
		 */
		@SerializedName("checkedPlaceiddetail")
		public String checkedPlaceiddetail;

		@SerializedName("distributorname")
		public String distributorname;

		/**
		 * Held as a String rather than a boolean, so any test of it is a text comparison.
		 */
		@SerializedName("issystem")
		public String issystem;

		@SerializedName("visittypename")
		public String visittypename;

		/**
		 * Null when the reply omits this key.
		 */
		@SerializedName("checkoutdatetime")
		public String checkoutdatetime;

		/**
		 * The customer id is a String here, unlike the int ids in other replies.
		 */
		@SerializedName("customerid")
		public String customerid;


		public String getClientname() {
			return clientname;
		}

		public void setClientname(String clientname) {
			this.clientname = clientname;
		}

		public String getContactperson() {
			return contactperson;
		}

		public void setContactperson(String contactperson) {
			this.contactperson = contactperson;
		}

		public String getContactnum() {
			return contactnum;
		}

		public void setContactnum(String contactnum) {
			this.contactnum = contactnum;
		}

		public String getCheckindatetime() {
			return checkindatetime;
		}

		public void setCheckindatetime(String checkindatetime) {
			this.checkindatetime = checkindatetime;
		}

		public String getEmployeecheckinid() {
			return employeecheckinid;
		}

		public void setEmployeecheckinid(String employeecheckinid) {
			this.employeecheckinid = employeecheckinid;
		}

		public String getCheckedinplace() {
			return checkedinplace;
		}

		public void setCheckedinplace(String checkedinplace) {
			this.checkedinplace = checkedinplace;
		}

		public String getCheckedPlaceiddetail() {
			return checkedPlaceiddetail;
		}

		public void setCheckedPlaceiddetail(String checkedPlaceiddetail) {
			this.checkedPlaceiddetail = checkedPlaceiddetail;
		}

		public String getDistributorname() {
			return distributorname;
		}

		public void setDistributorname(String distributorname) {
			this.distributorname = distributorname;
		}

		public String getIssystem() {
			return issystem;
		}

		public void setIssystem(String issystem) {
			this.issystem = issystem;
		}

		public String getVisittypename() {
			return visittypename;
		}

		public void setVisittypename(String visittypename) {
			this.visittypename = visittypename;
		}

		public String getCheckoutdatetime() {
			return checkoutdatetime;
		}

		public void setCheckoutdatetime(String checkoutdatetime) {
			this.checkoutdatetime = checkoutdatetime;
		}

		public String getCustomerid() {
			return customerid;
		}

		public void setCustomerid(String customerid) {
			this.customerid = customerid;
		}

		/**
		 * Leaves all twelve fields null, for filling through the setters.
		 */
		public Data() {
		}

		/**
		 * All twelve parameters are Strings in field order, so swapped arguments compile without
		 * error.
		 */
		public Data(String clientname, String contactperson, String contactnum, String checkindatetime, String employeecheckinid, String checkedinplace, String checkedPlaceiddetail, String distributorname, String issystem, String visittypename, String checkoutdatetime, String customerid) {
			this.clientname = clientname;
			this.contactperson = contactperson;
			this.contactnum = contactnum;
			this.checkindatetime = checkindatetime;
			this.employeecheckinid = employeecheckinid;
			this.checkedinplace = checkedinplace;
			this.checkedPlaceiddetail = checkedPlaceiddetail;
			this.distributorname = distributorname;
			this.issystem = issystem;
			this.visittypename = visittypename;
			this.checkoutdatetime = checkoutdatetime;
			this.customerid = customerid;
		}
	}
}
