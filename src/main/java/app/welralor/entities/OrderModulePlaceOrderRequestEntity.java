/*
 * Carries the values needed to place an order, among them company, person and distributor-customer
 * ids, device and order types, location, shipping address, check-in id and a remark; with no
 * accessors, only reflection can read them back.
 */
package app.welralor.entities;

public class OrderModulePlaceOrderRequestEntity {

    private int companyId;
    private String deviceType;
    private int distributorCustomerId;
    private boolean isAssetOrder;
    private double latitude;
    private double longitude;
    private String orderType;
    private int personId;
    private String shippingAddress;
    private String type;
    private int checkinid;
    private String remark;

    public OrderModulePlaceOrderRequestEntity(int companyId, String deviceType, int distributorCustomerId, boolean isAssetOrder, double latitude, double longitude, String orderType, int personId, String shippingAddress, String type, int checkinid, String remark) {
        this.companyId = companyId;
        this.deviceType = deviceType;
        this.distributorCustomerId = distributorCustomerId;
        this.isAssetOrder = isAssetOrder;
        this.latitude = latitude;
        this.longitude = longitude;
        this.orderType = orderType;
        this.personId = personId;
        this.shippingAddress = shippingAddress;
        this.type = type;
        this.checkinid = checkinid;
        this.remark = remark;
    }

    /**
     * Leaves every field at its default: ids 0, isAssetOrder false, latitude and longitude 0.0,
     * and every string null.
     */
    public OrderModulePlaceOrderRequestEntity(){

    }
}
