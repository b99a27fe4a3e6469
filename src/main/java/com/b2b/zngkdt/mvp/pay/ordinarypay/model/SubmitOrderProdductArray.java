/*
 * One product line of an order submission: product number, quantity, owning business id and unit
 * price. Each is carried as a String with plain getters and setters and no checks or conversion.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class SubmitOrderProdductArray extends HttpEntity {

    private String productNO;

    private String quantity;

    private String businessID;

    /**
     * The unit price is text, so the caller has to parse it and compute any line total.
     */
    private String unitPrice;

    public String getProductNO() {
        return productNO;
    }

    public void setProductNO(String productNO) {
        this.productNO = productNO;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
