package app.welralor.common;
import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import app.welralor.CartModel.CartHelper;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.SalesDatabaseManager.TabCart;
import app.welralor.SalesDatabaseManager.TabOrderList;
import app.welralor.SalesDatabaseManager.TabUnitofMeasure;
import app.welralor.databasemanager.TabProductUnits;
import app.welralor.entities.DatabaseOrderDataVo;
import app.welralor.entities.DatabaseOrderDataVo.CustomerorderVo;
import app.welralor.entities.DatabaseProductVo;
import app.welralor.entities.OrderListVo;
import app.welralor.entities.ProductUnitsEntity;
import app.welralor.entities.TabProductTaxDetail;
import app.welralor.entities.UnitOfMeasure;
import app.welralor.entities.ordertaxdetails;
import app.welralor.interfaces.Constants;
import com.meltetec.query.Select;
import java.util.ArrayList;

/**
 * Static helpers that turn local database rows into the value objects used for the cart, order
 * lists and order upload.
 */
public class Smart {
    /**
     * Builds one product object per cursor row and seeds the shared cart along the way. Returns
     * null, not an empty list, when the cursor is null or has no rows. The cursor is closed only
     * after rows were read.
     */
    public static ArrayList<DatabaseProductVo> getAllProductsForOrderDetail(Cursor cursor) {
        ArrayList<DatabaseProductVo> productList = null;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                productList = new ArrayList<DatabaseProductVo>();
                do {
                    DatabaseProductVo vo = new DatabaseProductVo();
                    vo.setCategoryid(cursor.getString(cursor.getColumnIndex(Constants.categoryid)));
                    vo.setSubcategroryid(cursor.getString(cursor.getColumnIndex(Constants.subcategroryid)));
                    vo.setProductid(cursor.getString(cursor.getColumnIndex(Constants.productid)));
                    vo.setProductname(cursor.getString(cursor.getColumnIndex(Constants.productname)));
                    vo.setMaximumprice(cursor.getString(cursor.getColumnIndex(Constants.maximumprice)));
                    vo.setMakeid(cursor.getString(cursor.getColumnIndex(Constants.makeid)));
                    vo.setModelid(cursor.getString(cursor.getColumnIndex(Constants.modelid)));
                    vo.setBrandform(cursor.getString(cursor.getColumnIndex(Constants.brandform)));
                    vo.setSubbrandform(cursor.getString(cursor.getColumnIndex(Constants.subbrandform)));
                    vo.setCompanyproductcode(cursor.getString(cursor.getColumnIndex(Constants.companyproductcode)));
                    vo.setDefaultexpiredunit(cursor.getString(cursor.getColumnIndex(Constants.defaultexpiredunit)));
                    vo.setDefaultexpiredvalue(cursor.getString(cursor.getColumnIndex(Constants.defaultexpiredvalue)));
                    vo.setProductimage(cursor.getString(cursor.getColumnIndex(Constants.productimage)));
                    vo.setSellerprice(cursor.getString(cursor.getColumnIndex(Constants.sellerprice)));
                    // The retail price is set only when the cursor has a DistributorRate column. A
                    // rate above 0 wins over the retailprice column. Without the column, the
                    // retail price is left unset.
                    if (cursor.getColumnIndex("DistributorRate") >= 0) {
                        if (cursor.getDouble(cursor.getColumnIndex("DistributorRate")) > 0) {
                            vo.setRetailprice(cursor.getString(cursor.getColumnIndex("DistributorRate")));
                        } else
                            vo.setRetailprice(cursor.getString(cursor.getColumnIndex(Constants.retailprice)));
                    }

                    vo.setItemmakename(cursor.getString(cursor.getColumnIndex(Constants.itemmakename)));
                    vo.setItemmodelname(cursor.getString(cursor.getColumnIndex(Constants.itemmodelname)));
                    vo.setCart_product_price(cursor.getString(cursor.getColumnIndex(Constants.product_price)));
                    vo.setCart_product_qty(cursor.getString(cursor.getColumnIndex(Constants.qty)));
                    vo.setCart_units(cursor.getString(cursor.getColumnIndex(Constants.units)));
                    vo.setCart_unit_price(cursor.getString(cursor.getColumnIndex(Constants.units_price)));
                    vo.setHsncode(cursor.getString(cursor.getColumnIndex(Constants.hsncode)));
                    productList.add(vo);

                    // A cart entry is added only for a product id not already in the cart and only
                    // when the row has a qty, so existing cart lines are never overwritten by this
                    // reload. The product id must parse as an int, or Integer.parseInt throws
                    // NumberFormatException.
                    if (CartHelper.getCart().getProducts().get(Integer.parseInt(vo.getProductid())) == null
                            && vo.getCart_product_qty() != null) {
                        CartHelper.getCart().add(vo, Integer.parseInt(vo.getProductid()));
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return productList;
    }

    //offline : get all units for product:

    public static SparseArray<ArrayList<UnitOfMeasure>> getAllProductMeasureUnits(Context context) {
        // Groups units of measure by product id. Within a product, units keep the table's row
        // order. Returns null, not an empty array, when the table has no rows.
        Cursor cursor_uom = Select.from(TabUnitofMeasure.class).fetchCursor();
        if (cursor_uom != null && cursor_uom.getCount() > 0) {
            SparseArray<ArrayList<UnitOfMeasure>> unitsSizeArray = new SparseArray<ArrayList<UnitOfMeasure>>();

            if (cursor_uom.moveToFirst()) {
                ArrayList<UnitOfMeasure> uomList = null;
                do {
                    UnitOfMeasure obj = new UnitOfMeasure();
                    obj.setUnitId(cursor_uom.getString(cursor_uom.getColumnIndex("unitid")));
                    obj.setUnitName(cursor_uom.getString(cursor_uom.getColumnIndex("unitname")));
                    obj.setNooFPieces(cursor_uom.getString(cursor_uom.getColumnIndex("noofpieces")));
                    // productid must parse as an int. It is the SparseArray key.
                    int position = Integer.parseInt(cursor_uom.getString(cursor_uom.getColumnIndex("productid")));

                    uomList = unitsSizeArray.get(position);
                    if (uomList == null)
                        uomList = new ArrayList<UnitOfMeasure>();
                    uomList.add(obj);
                    // The put is needed for a newly created list. For an existing list it stores
                    // the same reference again.
                    unitsSizeArray.put(position, uomList);
                } while (cursor_uom.moveToNext());
            }
            cursor_uom.close();
            return unitsSizeArray;
        }
        return null;
    }

    /**
     * Groups product specification values by product id, the same way as the units of measure.
     * Returns null when the table is empty.
     */
    public static SparseArray<ArrayList<ProductUnitsEntity>> getAllProductUnits(Context context) {
        Cursor cursor_productUnits = Select.from(TabProductUnits.class).fetchCursor();

        if (cursor_productUnits != null && cursor_productUnits.getCount() > 0) {
            SparseArray<ArrayList<ProductUnitsEntity>> productUntis = new SparseArray<>();
            if (cursor_productUnits.moveToFirst()) {
                ArrayList<ProductUnitsEntity> prdUnitList = null;
                do {
                    ProductUnitsEntity obj = new ProductUnitsEntity();
                    obj.setSpecificationvalueid(cursor_productUnits.getString(cursor_productUnits.getColumnIndex("specificationvalueid")));
                    obj.setSpecificationid(cursor_productUnits.getString(cursor_productUnits.getColumnIndex("specificationid")));
                    obj.setValue(cursor_productUnits.getString(cursor_productUnits.getColumnIndex("value")));
                    int position = Integer.parseInt(cursor_productUnits.getString(cursor_productUnits.getColumnIndex("productid")));

                    prdUnitList = productUntis.get(position);
                    if (prdUnitList == null)
                        prdUnitList = new ArrayList<ProductUnitsEntity>();
                    prdUnitList.add(obj);
                    productUntis.put(position, prdUnitList);
                } while (cursor_productUnits.moveToNext());
            }
            cursor_productUnits.close();
            return productUntis;
        }
        return null;
    }

    /**
     * Maps each order row to a list item. Returns null when the cursor is null or empty.
     */
    public static ArrayList<OrderListVo> getAllOrders(Cursor cursor) {
        ArrayList<OrderListVo> oderList = null;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                oderList = new ArrayList<OrderListVo>();
                do {
                    OrderListVo vo = new OrderListVo();
                    vo.setId(cursor.getString(cursor.getColumnIndex("_id")));
                    vo.setCustomer_Id(cursor.getString(cursor.getColumnIndex("customer_id")));
                    vo.setCustomer_Name(cursor.getString(cursor.getColumnIndex("customer_name")));
                    vo.setOrder_date(cursor.getString(cursor.getColumnIndex("order_date")));
                    vo.setTotal_price(cursor.getString(cursor.getColumnIndex("total_price")));
                    vo.setTotal_price(cursor.getString(cursor.getColumnIndex("total_price")));
                    vo.setServer_order_id(cursor.getString(cursor.getColumnIndex("server_order_id")));
                    // Any non-zero is_sync value counts as synced.
                    vo.setIs_sync((cursor.getInt(cursor.getColumnIndex("is_sync")) != 0));

                    oderList.add(vo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return oderList;
    }

    //******************START CART
    public static SparseArray<ArrayList<CustomerorderVo>> getAllCustomerOrderList() {
        Cursor cursor_all_order = Select.from(TabCart.class).fetchCursor();

        if (cursor_all_order != null && cursor_all_order.getCount() > 0) {
            SparseArray<ArrayList<CustomerorderVo>> orders = new SparseArray<ArrayList<CustomerorderVo>>();

            if (cursor_all_order.moveToFirst()) {
                ArrayList<CustomerorderVo> cartList = null;
                do {
                    CustomerorderVo vo = new CustomerorderVo();
                    // qty fills both the piece count and the order quantity.
                    vo.setNoOfPieces(cursor_all_order.getString(cursor_all_order.getColumnIndex("qty")));
                    vo.setProductID(cursor_all_order.getString(cursor_all_order.getColumnIndex("product_id")));
                    vo.setUnitOfMeasure(cursor_all_order.getString(cursor_all_order.getColumnIndex("units")));
                    vo.setOrderRate(cursor_all_order.getString(cursor_all_order.getColumnIndex("units_price")));
                    vo.setOrderQty(cursor_all_order.getString(cursor_all_order.getColumnIndex("qty")));
                    vo.setOrderAmount(cursor_all_order.getString(cursor_all_order.getColumnIndex("product_price")));

                    String orderid = cursor_all_order.getString(cursor_all_order.getColumnIndex("order_id"));
                    // Cart lines with a null or empty order_id are all grouped under key 0.
                    int position = 0;
                    if (isStringNullOrEmpty(orderid) == true)
                        position = 0;
                    else
                        position = Integer.parseInt(cursor_all_order.getString(cursor_all_order.getColumnIndex("order_id")));

                    // The scheme id is always sent blank.
                    vo.setSchemID("");
                    String discountInPer = cursor_all_order.getString(cursor_all_order.getColumnIndex("disc_in_per"));
                    // Missing discounts, taxable amount and total are sent as "0", never as null.
                    if (isStringNullOrEmpty(discountInPer) == true)
                        discountInPer = "0";
                    vo.setDiscountInPer(discountInPer);
                    String discountInAmt = cursor_all_order.getString(cursor_all_order.getColumnIndex("disc_in_amt"));
                    if (isStringNullOrEmpty(discountInAmt) == true)
                        discountInAmt = "0";
                    vo.setDiscountInAmt(discountInAmt);

                    // Tax ids are resolved by tax name on every row. A name with no match in the
                    // tax detail table gives id 0.
                    ArrayList<TabProductTaxDetail> list = SelectDistinct("taxname='" + Constants.SGST + "'", "taxid", "taxid", TabProductTaxDetail.class);
                    int sgstTaxId = list.size() > 0 ? list.get(0).getTaxid() : 0;
                    list = SelectDistinct("taxname='" + Constants.CGST + "'", "taxid", "taxid", TabProductTaxDetail.class);
                    int cgstTaxId = list.size() > 0 ? list.get(0).getTaxid() : 0;
                    list = SelectDistinct("taxname='" + Constants.IGST + "'", "taxid", "taxid", TabProductTaxDetail.class);
                    int igstTaxId = list.size() > 0 ? list.get(0).getTaxid() : 0;

                    String sgstTaxPercent = cursor_all_order.getString(cursor_all_order.getColumnIndex("sgst"));
                    String sgstTaxAmt = cursor_all_order.getString(cursor_all_order.getColumnIndex("sgst_amt"));
                    String cgstTaxPercent = cursor_all_order.getString(cursor_all_order.getColumnIndex("cgst"));
                    String cgstTaxAmt = cursor_all_order.getString(cursor_all_order.getColumnIndex("cgst_amt"));
                    String igstTaxPercent = cursor_all_order.getString(cursor_all_order.getColumnIndex("igst"));
                    String igstTaxAmt = cursor_all_order.getString(cursor_all_order.getColumnIndex("igst_amt"));
                    ArrayList<ordertaxdetails> productTaxList = new ArrayList<>();
                    // A tax entry is added only when both the percent and the amount pass the
                    // isStringNullOrEmptyOrZero checks. For example, sgst "9" with sgst_amt "45"
                    // gives one entry of (sgstTaxId, 9.0, 45.0), while sgst "0" adds nothing.
                    if (!isStringNullOrEmptyOrZero(sgstTaxPercent) && !isStringNullOrEmptyOrZero(sgstTaxAmt))
                        productTaxList.add(new ordertaxdetails(sgstTaxId, isStringNullOrEmpty(sgstTaxPercent) ? 0.0 : Double.parseDouble(sgstTaxPercent), isStringNullOrEmpty(sgstTaxAmt) ? 0.0 : Double.parseDouble(sgstTaxAmt)));
                    if (!isStringNullOrEmptyOrZero(cgstTaxPercent) && !isStringNullOrEmptyOrZero(cgstTaxAmt))
                        productTaxList.add(new ordertaxdetails(cgstTaxId, isStringNullOrEmpty(cgstTaxPercent) ? 0.0 : Double.parseDouble(cgstTaxPercent), isStringNullOrEmpty(cgstTaxAmt) ? 0.0 : Double.parseDouble(cgstTaxAmt)));
                    if (!isStringNullOrEmptyOrZero(igstTaxPercent) && !isStringNullOrEmptyOrZero(igstTaxAmt))
                        productTaxList.add(new ordertaxdetails(igstTaxId, isStringNullOrEmpty(igstTaxPercent) ? 0.0 : Double.parseDouble(igstTaxPercent), isStringNullOrEmpty(igstTaxAmt) ? 0.0 : Double.parseDouble(igstTaxAmt)));
                    vo.setProductTaxes(productTaxList);
                    String taxableAmount = cursor_all_order.getString(cursor_all_order.getColumnIndex("taxable_amt"));
                    if (isStringNullOrEmpty(taxableAmount) == true)
                        taxableAmount = "0";
                    vo.setTaxableAmount(taxableAmount);
                    String totalAmountWithTax = cursor_all_order.getString(cursor_all_order.getColumnIndex("total_amt_with_tax"));
                    vo.setTotalAmountWithTax(isStringNullOrEmpty(totalAmountWithTax) ? "0" : totalAmountWithTax);

                    cartList = orders.get(position);
                    if (cartList == null) {
                        cartList = new ArrayList<CustomerorderVo>();
                    }

                    cartList.add(vo);
                    orders.put(position, cartList);
                } while (cursor_all_order.moveToNext());
            }
            cursor_all_order.close();
            return orders;
        }
        return null;
    }


    /**
     * This overload reads only the lines of one cart, so the result holds a single key. Here
     * order_id must parse as an int, with no fallback to 0. The tax and taxable amount fields are
     * not filled.
     */
    public static SparseArray<ArrayList<CustomerorderVo>> getAllCustomerOrderList(String tmpCartId) {
        Cursor cursor_all_order = Select.from(TabCart.class).where("order_id=?", tmpCartId).fetchCursor();

        if (cursor_all_order != null && cursor_all_order.getCount() > 0) {
            SparseArray<ArrayList<CustomerorderVo>> orders = new SparseArray<ArrayList<CustomerorderVo>>();
            if (cursor_all_order.moveToFirst()) {
                ArrayList<CustomerorderVo> cartList = null;
                do {
                    CustomerorderVo vo = new CustomerorderVo();
                    vo.setNoOfPieces(cursor_all_order.getString(cursor_all_order.getColumnIndex("qty")));
                    vo.setProductID(cursor_all_order.getString(cursor_all_order.getColumnIndex("product_id")));
                    vo.setUnitOfMeasure(cursor_all_order.getString(cursor_all_order.getColumnIndex("units")));
                    vo.setOrderRate(cursor_all_order.getString(cursor_all_order.getColumnIndex("units_price")));
                    vo.setOrderQty(cursor_all_order.getString(cursor_all_order.getColumnIndex("qty")));
                    vo.setOrderAmount(cursor_all_order.getString(cursor_all_order.getColumnIndex("product_price")));


                    int orderid = Integer.parseInt(cursor_all_order.getString(cursor_all_order.getColumnIndex("order_id")));

                    String discountInPer = cursor_all_order.getString(cursor_all_order.getColumnIndex("disc_in_per"));
                    if (isStringNullOrEmpty(discountInPer) == true)
                        discountInPer = "0";
                    vo.setDiscountInPer(discountInPer);
                    String discountInAmt = cursor_all_order.getString(cursor_all_order.getColumnIndex("disc_in_amt"));
                    if (isStringNullOrEmpty(discountInAmt) == true)
                        discountInAmt = "0";
                    vo.setDiscountInAmt(discountInAmt);
                    vo.setSchemID("");

                    cartList = orders.get(orderid);
                    if (cartList == null) {
                        cartList = new ArrayList<CustomerorderVo>();
                    }

                    cartList.add(vo);
                    orders.put(orderid, cartList);
                } while (cursor_all_order.moveToNext());
            }
            cursor_all_order.close();
            return orders;
        }
        return null;
    }

    //for upload Data:
    public static ArrayList<DatabaseOrderDataVo> getOrderDetailForUpload(Context context, String orderId, String userId, String companyId) {
        Cursor cursor;
        // All cart lines are loaded once, grouped by order_id, and then joined to each order by
        // its _id.
        SparseArray<ArrayList<CustomerorderVo>> allCustomerOrder = getAllCustomerOrderList();

        //get Tab order:
        if (orderId.equalsIgnoreCase("")) {
            // An empty orderId uploads every unsynced order. Otherwise the given order is read,
            // and only if it is still unsynced.
            cursor = Select.from(TabOrderList.class).where("is_sync='0'").fetchCursor();
        } else {
            cursor = Select.from(TabOrderList.class).where("is_sync='0' and _id=?", orderId).fetchCursor();
        }

        ArrayList<DatabaseOrderDataVo> orderList = null;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                orderList = new ArrayList<DatabaseOrderDataVo>();
                do {
                    DatabaseOrderDataVo vo = new DatabaseOrderDataVo();
                    // _id must parse as an int because it is the key into the cart-line map.
                    int orderid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));
                    // the cart table may be empty, in which case there are no order lines
                    ArrayList<CustomerorderVo> customerOrderList = allCustomerOrder != null ? allCustomerOrder.get(orderid) : null;

                    // An order with no cart lines leaves its customerorder list unset rather than
                    // empty.
                    if (customerOrderList != null)
                        vo.setCustomerorder(customerOrderList);

                    vo.setCustomerid(cursor.getString(cursor.getColumnIndex("customer_id")));
                    vo.setTemporderid(cursor.getString(cursor.getColumnIndex("_id")));

                    // order_date is stored as epoch milliseconds in text and is sent formatted as
                    // yyyy-MM-dd. A non-numeric value throws NumberFormatException.
                    vo.setOrderDate(DateTimeUtils.ConvertMiliSecondsToDate(Long.parseLong(cursor.getString(cursor.getColumnIndex("order_date"))), "yyyy-MM-dd"));
                    vo.setOrderTakenBY(cursor.getString(cursor.getColumnIndex("order_taken_by")));
                    vo.setOderTotalAmount(cursor.getString(cursor.getColumnIndex("total_price")));


                    vo.setType(cursor.getString(cursor.getColumnIndex("type")));

                    vo.setUserId(userId);
                    vo.setExpectedDeliveryDate(cursor.getString(cursor.getColumnIndex("expecteddeliverdate")));
                    vo.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));
                    vo.setCompanyId(companyId);
                    String varOrderDiscountInPer = cursor.getString(cursor.getColumnIndex("discount_in_per"));
                    if (isStringNullOrEmpty(varOrderDiscountInPer) == true)
                        varOrderDiscountInPer = "0";
                    vo.setOrderDiscountInPer(varOrderDiscountInPer);

                    String varOrderDiscountInAmt = cursor.getString(cursor.getColumnIndex("discount_in_amt"));
                    if (isStringNullOrEmpty(varOrderDiscountInAmt) == true)
                        varOrderDiscountInAmt = "0";
                    vo.setOrderDiscountInAmt(varOrderDiscountInAmt);

                    vo.setDistributorid(cursor.getString(cursor.getColumnIndex("distributor_id")));
                    vo.setOrderAchievementId(cursor.getString(cursor.getColumnIndex("order_achievement_id")));
                    vo.setDevicetype("Android");

                    vo.setCheckinid(cursor.getString(cursor.getColumnIndex("check_in_id")));
                    vo.setOrdertype(cursor.getString(cursor.getColumnIndex("order_type")));
                    // Location, amount and reference number are always sent as empty strings.
                    vo.setLattitude("");
                    vo.setLongitute("");
                    vo.setAmount("");
                    vo.setReferenceNo("");
                    orderList.add(vo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return orderList;
    }

    //mode : I : Insert, USO : Update single order
    public static DatabaseOrderDataVo getOrderDetailForUploadObject(Context context, String orderId, String mode, String userId, String companyId) {
        // An empty orderId selects all unsynced orders whatever the mode is. "I" selects the order
        // only while it is unsynced. "USO" selects it whatever its sync state. Any other mode with
        // a non-empty orderId leaves cursor null, so null is returned.
        Cursor cursor = null;
        SparseArray<ArrayList<CustomerorderVo>> allCustomerOrder = getAllCustomerOrderList();

        //get Tab order:
        if (orderId.equalsIgnoreCase("")) {
            cursor = Select.from(TabOrderList.class).where("is_sync='0'").fetchCursor();
        } else if (mode.equalsIgnoreCase("I"))
            cursor = Select.from(TabOrderList.class).where("is_sync='0' and _id=?", orderId).fetchCursor();
        else if (mode.equalsIgnoreCase("USO"))
            cursor = Select.from(TabOrderList.class).where(" _id=?", orderId).fetchCursor();

        DatabaseOrderDataVo vo = null;
        if (cursor != null && cursor.getCount() > 0) {
            vo = new DatabaseOrderDataVo();
            if (cursor.moveToFirst()) {
                do {
                    // Each row replaces vo, so only the last row's order is returned. With an
                    // empty orderId and several unsynced orders, the earlier ones are built and
                    // dropped.
                    vo = new DatabaseOrderDataVo();
                    int orderid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));
                    // the cart table may be empty, in which case there are no order lines
                    ArrayList<CustomerorderVo> customerOrderList = allCustomerOrder != null ? allCustomerOrder.get(orderid) : null;

                    if (customerOrderList != null)
                        vo.setCustomerorder(customerOrderList);

                    vo.setCustomerid(cursor.getString(cursor.getColumnIndex("customer_id")));
                    vo.setTemporderid(cursor.getString(cursor.getColumnIndex("_id")));

                    vo.setOrderDate(DateTimeUtils.ConvertMiliSecondsToDate(Long.parseLong(cursor.getString(cursor.getColumnIndex("order_date"))), "yyyy-MM-dd"));
                    vo.setOrderTakenBY(cursor.getString(cursor.getColumnIndex("order_taken_by")));
                    vo.setOderTotalAmount(cursor.getString(cursor.getColumnIndex("total_price")));

                    vo.setType(cursor.getString(cursor.getColumnIndex("type")));
                    vo.setUserId(userId);
                    vo.setLattitude("");
                    vo.setLongitute("");
                    vo.setAmount("");
                    vo.setReferenceNo("");

                    vo.setExpectedDeliveryDate(cursor.getString(cursor.getColumnIndex("expecteddeliverdate")));
                    vo.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));
                    vo.setCompanyId(companyId);
                    String varOrderDiscountinper = cursor.getString(cursor.getColumnIndex("discount_in_per"));
                    if (isStringNullOrEmpty(varOrderDiscountinper) == true) varOrderDiscountinper = "0";
                    vo.setOrderDiscountInPer(varOrderDiscountinper);

                    String varOrderDiscountinAmt = cursor.getString(cursor.getColumnIndex("discount_in_amt"));
                    if (isStringNullOrEmpty(varOrderDiscountinAmt) == true) varOrderDiscountinAmt = "0";
                    vo.setOrderDiscountInAmt(varOrderDiscountinAmt);

                    vo.setDistributorid(cursor.getString(cursor.getColumnIndex("distributor_id")));
                    vo.setOrderAchievementId(cursor.getString(cursor.getColumnIndex("order_achievement_id")));
                    vo.setDevicetype("Android");

                    vo.setCheckinid(cursor.getString(cursor.getColumnIndex("check_in_id")));
                    vo.setOrdertype(cursor.getString(cursor.getColumnIndex("order_type")));
                    // Only this single-order form carries net amount, freight and dispatch mode.
                    // The list form does not set them.
                    vo.setNetAmount(cursor.getString(cursor.getColumnIndex("net_amt")));
                    vo.setFreight(cursor.getString(cursor.getColumnIndex("freight")));
                    vo.setDispatcmodeid(cursor.getString(cursor.getColumnIndex("dispatch_mode_id")));

                    // "I" sends "0" as the order id. "USO" sends the stored server_order_id. Any
                    // other mode leaves the order id unset.
                    if (mode.equalsIgnoreCase("I")) {
                        vo.setOrderid("0");
                    } else if (mode.equalsIgnoreCase("USO")) {
                        vo.setOrderid(cursor.getString(cursor.getColumnIndex("server_order_id")));
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return vo;
    }

}
