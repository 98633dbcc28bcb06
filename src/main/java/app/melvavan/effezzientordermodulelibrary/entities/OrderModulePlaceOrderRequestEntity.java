/*
 * Request body for placing an order. It carries company, customer and person ids, device and order
 * types, a location, a shipping address, a check-in id, a remark and an optional GST number. Its
 * fields are written only by the constructors and are read nowhere in this class.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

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
    private String gstno;

    /**
     * Leaves every field at its default: ids 0, isAssetOrder false, coordinates 0.0 and every
     * string null.
     */
    public OrderModulePlaceOrderRequestEntity() {
    }

    /**
     * Matches the thirteen-argument constructor except that gstno stays null.
     */
    public OrderModulePlaceOrderRequestEntity(int companyId, String deviceType, int distributorCustomerId, boolean isAssetOrder, double latitude, double longitude, String orderType, int personId, String shippingAddress, String type,int checkinid, String remark) {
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
     * Sets all thirteen fields, including gstno.
     */
    public OrderModulePlaceOrderRequestEntity(int companyId, String deviceType, int distributorCustomerId, boolean isAssetOrder, double latitude, double longitude, String orderType, int personId, String shippingAddress, String type,int checkinid, String remark,String gstno) {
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
        this.gstno = gstno;
    }
}
