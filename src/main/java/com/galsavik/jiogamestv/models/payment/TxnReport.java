/*
 * Carries one payment transaction record between JSON and the app. Gson fills each field from the
 * key in its @SerializedName, and because the class implements Serializable the whole record can
 * be passed with Java serialization. The class has no logic beyond getters, setters and a toString
 * that prints every field in declaration order. The fields are package-private, so any class in
 * the same package can read or write them without the accessors.
 */
package com.galsavik.jiogamestv.models.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TxnReport implements Serializable {

    @SerializedName("orderId")
    String orderId;

    @SerializedName("transactionId")
    String transactionId;

    @SerializedName("status")
    String status;

    @SerializedName("skuId")
    String skuId;

    /**
     * The amount is kept as the server's text; nothing here parses it as a number or handles
     * currency.
     */
    @SerializedName("amount")
    String amount;

    /**
     * The timestamp is also kept as raw text in whatever format the server sends, and nothing in
     * this class converts it.
     */
    @SerializedName("timestamp")
    String timestamp;

    @SerializedName("obfUserId")
    String obfUserId;

    /**
     * The class has only the implicit no-argument constructor, which Gson uses, so this
     * initializer runs and invoice stays false when the key is missing.
     */
    @SerializedName("invoice")
    boolean invoice=false;

    @SerializedName("skuTitle")
    String skuTitle;

    @SerializedName("skuDesc")
    String skuDesc;

    /**
     * This field is separate from purchase_type below. This one is a string read from the
     * purchaseType key, that one is an int read from purchase_type, and each is filled
     * independently.
     */
    @SerializedName("purchaseType")
    String purchaseType;

    /**
     * startDate is raw text, like timestamp, and is not parsed here.
     */
    @SerializedName("startDate")
    String startDate;

    /**
     * validity and validyUom are ints, so either one reads as 0 when its key is missing; this
     * class never combines the two into a duration.
     */
    @SerializedName("validity")
    int validity;

    @SerializedName("validyUom")
    int validyUom;

    @SerializedName("game_id")
    String game_id;

    @SerializedName("game_icon")
    String game_icon;

    @SerializedName("game_developer")
    String game_developer;

    /**
     * This is an int read from the purchase_type key, and it reads as 0 when the key is absent.
     */
    @SerializedName("purchase_type")
    int purchase_type;

    /**
     * plan_id is a primitive int, so a record without the key reads as 0 rather than null.
     */
    @SerializedName("plan_id")
    int plan_id;

    @SerializedName("plan_icon")
    String plan_icon;

    public String getAmount() {
        return amount;
    }

    public String getGame_developer() {
        return game_developer;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getObfUserId() {
        return obfUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPlan_icon() {
        return plan_icon;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public int getPurchase_type() {
        return purchase_type;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getValidity() {
        return validity;
    }

    public int getValidyUom() {
        return validyUom;
    }

    public boolean isInvoice() {
        return invoice;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public void setGame_developer(String game_developer) {
        this.game_developer = game_developer;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    public void setObfUserId(String obfUserId) {
        this.obfUserId = obfUserId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPlan_icon(String plan_icon) {
        this.plan_icon = plan_icon;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setPurchase_type(int purchase_type) {
        this.purchase_type = purchase_type;
    }

    public void setSkuDesc(String skuDesc) {
        this.skuDesc = skuDesc;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public void setValidyUom(int validyUom) {
        this.validyUom = validyUom;
    }

    /**
     * Prints all 20 fields. purchase_type and plan_id are wrapped in quotes although they are
     * ints, so the output mixes quoted and unquoted numbers.
     */
    @Override
    public String toString() {
        return "TxnReport{" +
                "orderId='" + orderId + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", status='" + status + '\'' +
                ", skuId='" + skuId + '\'' +
                ", amount='" + amount + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", obfUserId='" + obfUserId + '\'' +
                ", invoice=" + invoice +
                ", skuTitle='" + skuTitle + '\'' +
                ", skuDesc='" + skuDesc + '\'' +
                ", purchaseType='" + purchaseType + '\'' +
                ", startDate='" + startDate + '\'' +
                ", validity=" + validity +
                ", validyUom=" + validyUom +
                ", game_id='" + game_id + '\'' +
                ", game_icon='" + game_icon + '\'' +
                ", game_developer='" + game_developer + '\'' +
                ", purchase_type='" + purchase_type + '\'' +
                ", plan_id='" + plan_id + '\'' +
                ", plan_icon='" + plan_icon + '\'' +
                '}';
    }
}
