/*
 * Room entity for one payment record, holding session, SKU type and id, price, subscriber id,
 * source, game name and id, timestamp, transaction id, gateway, mode and status. The fields are
 * private, so Room reads and writes every column through the getter and setter pairs. It
 * implements Serializable, and toString prints the whole row.
 */
package app.analytics.session;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class PaymentAnalytics implements Serializable {

    /**
     * Room generates the key on insert while it is 0; setId with a nonzero value before insert
     * stores that value as the key instead.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    /**
     * Session reference is a String, like ButtonClick and NotificationEvent, unlike the Integer
     * session columns of the other entities.
     */
    @ColumnInfo(name = "sessionId")
    private String sessionId;

    @ColumnInfo(name = "skuType")
    private String skuType;

    @ColumnInfo(name = "skuId")
    private String skuId;

    /**
     * Price is kept as text exactly as the caller passes it, so any arithmetic needs parsing
     * first.
     */
    @ColumnInfo(name = "price")
    private String price;

    /**
     * The field ends in Id but the column ends in ID; the toString label follows the column name.
     */
    @ColumnInfo(name = "subscriberID")
    private String subscriberId;

    @ColumnInfo(name = "source")
    private String source;

    @ColumnInfo(name = "gameName")
    private String gameName;

    /**
     * gameId is an int here but a String in GameSession, GameLaunch and SearchEvent, so matching
     * rows across those tables needs a conversion.
     */
    @ColumnInfo(name = "gameId")
    private int gameId;

    /**
     * Primitive long, so a payment saved without setTimestamp stores 0.
     */
    @ColumnInfo(name = "timestamp")
    private long timestamp;

    @ColumnInfo(name = "transactionId")
    private String transactionId;

    @ColumnInfo(name = "paymentGateway")
    private String paymentGateway;

    @ColumnInfo(name = "paymentMode")
    private String paymentMode;

    @ColumnInfo(name = "status")
    private String status;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public int getGameId() {
        return this.gameId;
    }

    public String getGameName() {
        return this.gameName;
    }

    public int getId() {
        return this.id;
    }

    public String getPaymentGateway() {
        return this.paymentGateway;
    }

    public String getPaymentMode() {
        return this.paymentMode;
    }

    public String getPrice() {
        return this.price;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getSkuId() {
        return this.skuId;
    }

    public String getSkuType() {
        return this.skuType;
    }

    public String getSource() {
        return this.source;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSubscriberId() {
        return this.subscriberId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    /**
     * Prints every column in declaration order, labelled with the column names rather than the
     * field names.
     */
    @Override
    public String toString() {
        return "PaymentAnalytics{id=" + this.id + ", sessionId='" + this.sessionId + "', skuType='" + this.skuType + "', skuId='" + this.skuId + "', price='" + this.price + "', subscriberID='" + this.subscriberId + "', source='" + this.source + "', gameName='" + this.gameName + "', gameId=" + this.gameId + ", timestamp=" + this.timestamp + ", transactionId='" + this.transactionId + "', paymentGateway='" + this.paymentGateway + "', paymentMode='" + this.paymentMode + "', status='" + this.status + "'}";
    }
}
