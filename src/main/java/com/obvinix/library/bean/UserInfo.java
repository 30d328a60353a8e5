/*
 * Plain data holder for the logged-in member's profile; each private field has a getter and
 * setter, and fastjson fills the object from server JSON by those property names, so renaming a
 * getter or setter changes the JSON key it binds to. Numeric fields stay 0 and strings stay null
 * when the server omits them. There is no validation or logic here, so readers must handle those
 * defaults themselves.
 */
package com.obvinix.library.bean;

/**
 * Profile of the logged-in member (phone, avatar, wallet, coupons, score, car, VIN, member card),
 * filled by fastjson from the server and kept inside User by UserManager.
 */
public class UserInfo extends BaseBean {

    private String phone;
    private String photo;
    /**
     * Money is held as double, so sums can drift (0.1 + 0.2 gives 0.30000000000000004); round or
     * format before display.
     */
    private double totalMoney;
    private double settleMoney;
    /**
     * A missing count reads as 0, the same as a real zero.
     */
    private int couponNum;
    private int usableScore;
    /**
     * Int flag with values set only by the server; nothing here checks its range.
     */
    private int isAuthCarNo;
    private String carName;
    private String carArea;
    private String carNumber;
    /**
     * Kept apart from vin; nothing keeps the flag and the string consistent.
     */
    private int bindVin;
    private String vin;
    /**
     * cardLevel and cardLevelName are separate fields; neither is derived from the other.
     */
    private int cardLevel;
    private String cardLevelName;
    private int cardType;
    private int cardStatus;
    private String advertising;
    /**
     * Stored as the server's raw string and never parsed, so its format is whatever the server
     * sends.
     */
    private String endTime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getSettleMoney() {
        return settleMoney;
    }

    public void setSettleMoney(double settleMoney) {
        this.settleMoney = settleMoney;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getUsableScore() {
        return usableScore;
    }

    public void setUsableScore(int usableScore) {
        this.usableScore = usableScore;
    }

    public int getIsAuthCarNo() {
        return isAuthCarNo;
    }

    public void setIsAuthCarNo(int isAuthCarNo) {
        this.isAuthCarNo = isAuthCarNo;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarArea() {
        return carArea;
    }

    public void setCarArea(String carArea) {
        this.carArea = carArea;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getBindVin() {
        return bindVin;
    }

    public void setBindVin(int bindVin) {
        this.bindVin = bindVin;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(int cardLevel) {
        this.cardLevel = cardLevel;
    }

    public String getCardLevelName() {
        return cardLevelName;
    }

    public void setCardLevelName(String cardLevelName) {
        this.cardLevelName = cardLevelName;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getAdvertising() {
        return advertising;
    }

    public void setAdvertising(String advertising) {
        this.advertising = advertising;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
