/*
 * Carries the distributor, supplier, person, company and customer ids, the dispatch type, the
 * expected delivery date and the freight for a cart order-detail update request. Only the
 * constructor sets these fields, and nothing in the class reads them back. Freight and the date
 * are strings while two of the ids are ints, so callers convert values before building it.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

public class OrderModuleUpdateCartOrderDetailRequestEntity {

    private int DistributorId ;
    private String SupplierId;
    private String PersonId;
    private String CompanyId;
    private String DispatchTypeId;
    private String OrderAchievementID;
    private String ExpectedDeliveryDate;
    private String Freight;
    private int distributorcustomerid;
    private int customerid;

    public OrderModuleUpdateCartOrderDetailRequestEntity(int distributorId, String supplierId, String personId, String companyId, String dispatchTypeId, String orderAchievementID, String expectedDeliveryDate, String freight, int distributorcustomerid, int customerid) {
        DistributorId = distributorId;
        SupplierId = supplierId;
        PersonId = personId;
        CompanyId = companyId;
        DispatchTypeId = dispatchTypeId;
        OrderAchievementID = orderAchievementID;
        ExpectedDeliveryDate = expectedDeliveryDate;
        Freight = freight;
        this.distributorcustomerid = distributorcustomerid;
        this.customerid = customerid;
    }
}
