// Stand-in for the channel SDK (sign-in and billing service): an order handed to pay(); toString is what gets logged.
package com.huosdk.huounion.sdk.pay;

import java.math.BigDecimal;

public class Order {
    private int isStandard;
    private String cpOrderId;
    private int productCnt;
    private String productId;
    private String productName;
    private String productDesc;
    private double productPrice;
    private String currency;
    private String ext;

    public void setIsStandard(int isStandard) { this.isStandard = isStandard; }
    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
    public void setProductCnt(int productCnt) { this.productCnt = productCnt; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    /** In yuan. */
    public void setProductPrice(double productPrice) { this.productPrice = productPrice; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setExt(String ext) { this.ext = ext; }

    @Override
    public String toString() {
        return "cpOrderId=" + cpOrderId + " price=" + BigDecimal.valueOf(productPrice).stripTrailingZeros().toPlainString()
                + " currency=" + currency + " productId=" + productId + " productName=" + productName
                + " productDesc=" + productDesc + " cnt=" + productCnt + " standard=" + isStandard + " ext=" + ext;
    }
}
