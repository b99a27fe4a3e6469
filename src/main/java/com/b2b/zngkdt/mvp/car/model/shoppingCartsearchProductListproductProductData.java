/*
 * One product line inside a cart group, carrying product, price, stock and shop fields as strings.
 * The price getters route the stored string through StringConvertUtil.parseStringToTwoSpotString
 * on every read, while the setters store the raw input, so the value kept and the value returned
 * can differ. getSpeci flattens the nested shoppingCartsearchProductListproductSpeci list into one
 * display string. Two selection flags default to true and the company first/last flags default to
 * false.
 */
package com.b2b.zngkdt.mvp.car.model;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;

import java.util.List;

/**
 * 购物车商品详情
 */

public class shoppingCartsearchProductListproductProductData extends HttpEntity {
    private String sellRange; //店铺销售范围
    private String status;  //商品状态
    private String CompanyPrice;
    private String stock;  //库存
    /**
     * Held as the same array reference passed to setPosition and handed back by getPosition, so
     * changes made to that array through either side show up here.
     */
    private int[] position;  //位置
    private String marketPrice;  //市场价
    private String totalAmount;  //商品小计
    private String businessID;  //业务ID
    private String image;  //缩略图
    private String quantity;  //数量
    private String productName;  //商品名称
    private String productNO;  //商品编码
    private String buyerID;  //当前用户ID
    private String CompanyNum;
    /**
     * Boolean fields default to false, so a product is neither first nor last until
     * setCompanyFirst or setCompanyLast is called.
     */
    private boolean isCompanyFirst;
    private boolean isCompanyLast;
    private List<shoppingCartsearchProductListproductSpeci> speci;
    private String shopProvinceID;  //店铺所在省ID
    private String shopStatus; //商铺状态
    private String shopName;// 店铺名称

    private String isDelivery; //是否发货

    /**
     * Both start true, so a new product counts as selected; setInnerIsCheck and setOuterIsCheck
     * are the only ways to change them.
     */
    private boolean innerIsCheck = true;  //购物车-选择商品（选中不选中）
    private boolean outerIsCheck = true;  //是否可编辑

    public String getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
    }

    public String getCompanyNum() {
        return CompanyNum;
    }

    public void setCompanyNum(String companyNum) {
        CompanyNum = companyNum;
    }

    public String getCompanyPrice() {
        // Converted on read, not on write: setCompanyPrice keeps the raw string, and every call
        // here runs the conversion again.
        return StringConvertUtil.parseStringToTwoSpotString(CompanyPrice);
    }

    public void setCompanyPrice(String companyPrice) {
        CompanyPrice = companyPrice;
    }

    public boolean isCompanyLast() {
        return isCompanyLast;
    }

    public void setCompanyLast(boolean companyLast) {
        isCompanyLast = companyLast;
    }

    public String getShopProvinceID() {
        return shopProvinceID;
    }

    public void setShopProvinceID(String shopProvinceID) {
        this.shopProvinceID = shopProvinceID;
    }

    public String getSellRange() {
        return sellRange;
    }

    public void setSellRange(String sellRange) {
        this.sellRange = sellRange;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns a String although the setter takes a list, so the list itself cannot be read back
     * through this class.
     */
    public String getSpeci() {
        // A null or empty speci yields this empty string. Each entry appends name, colon-space,
        // value and a trailing space, so two entries (color, red) and (size, L) give "color: red
        // size: L " with a space left at the end; a null name or value is concatenated as the text
        // null.
        String tempString = "";
        if (speci != null && speci.size() > 0) {
            for (int i = 0; i < speci.size(); i++) {
                tempString += speci.get(i).getSpeciName() + ": " + speci.get(i).getSpeciValueName() + " ";
            }
        }
        return tempString;
    }

    public void setSpeci(List<shoppingCartsearchProductListproductSpeci> speci) {
        this.speci = speci;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public int[] getPosition() {
        return position;
    }

    public void setPosition(int[] position) {
        this.position = position;
    }

    public boolean isInnerIsCheck() {
        return innerIsCheck;
    }

    public void setInnerIsCheck(boolean innerIsCheck) {
        this.innerIsCheck = innerIsCheck;
    }

    public boolean isOuterIsCheck() {
        return outerIsCheck;
    }

    public void setOuterIsCheck(boolean outerIsCheck) {
        this.outerIsCheck = outerIsCheck;
    }

    public boolean isCompanyFirst() {
        return isCompanyFirst;
    }

    public void setCompanyFirst(boolean companyFirst) {
        isCompanyFirst = companyFirst;
    }

    public String getMarketPrice() {
        // Same read-time conversion as getCompanyPrice; the marketPrice field itself stays raw.
        return StringConvertUtil.parseStringToTwoSpotString(marketPrice);
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getTotalAmount() {
        // Also converted on read; setTotalAmount below stores the unconverted string.
        return StringConvertUtil.parseStringToTwoSpotString(totalAmount);
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNO() {
        return productNO;
    }

    public void setProductNO(String productNO) {
        this.productNO = productNO;
    }

    public String getBuyerID() {
        return buyerID;
    }

    public void setBuyerID(String buyerID) {
        this.buyerID = buyerID;
    }
}
