/*
 * Carries the values for updating a cart's order details: distributor, supplier, person and
 * company ids, dispatch type, achievement id, expected delivery date, freight and two customer
 * ids. Only DistributorId and the last two fields are ints; the rest, ids and date included, are
 * strings, and nothing here checks their format.
 */
package app.welralor.entities;

public class OrderModuleUpdateCartOrderDetailRequestEntity {

    private int DistributorId;
    private String SupplierId;
    private String PersonId;
    private String CompanyId;
    private String DispatchTypeId;
    private String OrderAchievementID;
    private String ExpectedDeliveryDate;
    private String Freight;
    private int  distributorcustomerid;
    private int customerid;

    public OrderModuleUpdateCartOrderDetailRequestEntity(int distributorId, String supplierId, String personId, String companyId, String dispatchTypeId, String orderAchievementId, String expectedDeliveryDate, String freight, int distributorcustomerid, int customerid) {
        DistributorId = distributorId;
        SupplierId = supplierId;
        PersonId = personId;
        CompanyId = companyId;
        DispatchTypeId = dispatchTypeId;
        OrderAchievementID = orderAchievementId;
        ExpectedDeliveryDate = expectedDeliveryDate;
        Freight = freight;
        this.distributorcustomerid = distributorcustomerid;
        this.customerid = customerid;
    }
}
