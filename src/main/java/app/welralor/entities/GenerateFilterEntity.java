/*
 * Holds one filter definition as three public String values (a name, its data and its control),
 * with matching accessors and an empty constructor for filling through the setters.
 */
package app.welralor.entities;

public class GenerateFilterEntity {

	public String getFilterName() {
		return FilterName;
	}

	public void setFilterName(String filterName) {
		FilterName = filterName;
	}

	public String getFilterData() {
		return FilterData;
	}

	public void setFilterData(String filterData) {
		FilterData = filterData;
	}

	public String getFilterControl() {
		return FilterControl;
	}

	public void setFilterControl(String filterControl) {
		FilterControl = filterControl;
	}

	public String FilterName;
	public String FilterData;
	public String FilterControl;

	public GenerateFilterEntity() {
	}
	/**
	 * The arguments go to FilterName, FilterData and FilterControl in that order, with no checks.
	 */
	public GenerateFilterEntity(String filterName, String filterData, String filterControl) {
		FilterName = filterName;
		FilterData = filterData;
		FilterControl = filterControl;
	}
}
