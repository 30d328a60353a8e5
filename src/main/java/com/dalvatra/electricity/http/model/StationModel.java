/*
 * Holds one charging station from the station list reply 0201, which StationDetailModel extends
 * for the detail reply 0202. It keeps location, pile counts, prices, media links and description
 * texts. The only logic is getDistanceF, which turns the distance in km into display text. The
 * other members are plain accessors, and nothing here checks that the values agree with each
 * other.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 电站 (0201 depotList); StationDetailModel (0202) extends it.
 */
public class StationModel extends BaseBean {

    private int id;
    private String depotName;
    private String address;
    //km
    private double distance;
    /**
     * Free and total counts are stored separately for quick and slow piles. Nothing here enforces
     * free not exceeding total, so a "free/total" label shows the raw numbers.
     */
    private int quickFreeNum;
    private int quickTotalNum;
    private int slowFreeNum;
    private int slowTotalNum;
    //1-9 会员折扣价, 10 免费
    private int cardLevel;
    /**
     * Display text sent with cardLevel; it is not derived from the number here.
     */
    private String cardLevelName;
    /**
     * Both prices are doubles. Which one to show depends on cardLevel, as noted above, and that
     * choice is not made in this class.
     */
    private double discountPrice;
    private double originalPrice;
    //null hides the tag
    private String exclusiveTitle;
    /**
     * Both coordinates default to 0.0 until set, so an unset station lies at 0,0.
     */
    private double latitude;
    private double longitude;
    private String depotImgAppUrl;
    private String vrImgUrl;
    /**
     * Starts empty, so getFacilitiesInfos returns a non-null list until the setter is given null.
     */
    private List<String> facilitiesInfos = new ArrayList<>();
    //1 有人值守
    private int modeType;
    private String chargingPriceDescription;
    private String servicePriceDescription;
    private String parkingDescription;
    /**
     * A string, unlike the numeric codes above, so compare it as text.
     */
    private String payType;

    /**
     * The distance as shown: metres below 1 km, else km with one decimal.
     */
    public String getDistanceF() {
        // Values below 1 are shown in whole metres, the rest in km with one decimal. For example,
        // 0.35 gives Math.round(350.0) = 350 and "350m", and 2.34 gives "2.3km". A value of 0.9996
        // rounds to 1000 and shows "1000m", while exactly 1 shows "1.0km". Locale.US keeps the
        // decimal point a dot whatever the device language is.
        return distance < 1 ? String.format(Locale.US, "%dm", Math.round(distance * 1000)) : String.format(Locale.US, "%.1fkm", distance);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDepotName() {
        return depotName;
    }

    public void setDepotName(String depotName) {
        this.depotName = depotName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getQuickFreeNum() {
        return quickFreeNum;
    }

    public void setQuickFreeNum(int quickFreeNum) {
        this.quickFreeNum = quickFreeNum;
    }

    public int getQuickTotalNum() {
        return quickTotalNum;
    }

    public void setQuickTotalNum(int quickTotalNum) {
        this.quickTotalNum = quickTotalNum;
    }

    public int getSlowFreeNum() {
        return slowFreeNum;
    }

    public void setSlowFreeNum(int slowFreeNum) {
        this.slowFreeNum = slowFreeNum;
    }

    public int getSlowTotalNum() {
        return slowTotalNum;
    }

    public void setSlowTotalNum(int slowTotalNum) {
        this.slowTotalNum = slowTotalNum;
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

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getExclusiveTitle() {
        return exclusiveTitle;
    }

    public void setExclusiveTitle(String exclusiveTitle) {
        this.exclusiveTitle = exclusiveTitle;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDepotImgAppUrl() {
        return depotImgAppUrl;
    }

    public void setDepotImgAppUrl(String depotImgAppUrl) {
        this.depotImgAppUrl = depotImgAppUrl;
    }

    public String getVrImgUrl() {
        return vrImgUrl;
    }

    public void setVrImgUrl(String vrImgUrl) {
        this.vrImgUrl = vrImgUrl;
    }

    public List<String> getFacilitiesInfos() {
        return facilitiesInfos;
    }

    public void setFacilitiesInfos(List<String> facilitiesInfos) {
        this.facilitiesInfos = facilitiesInfos;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public String getChargingPriceDescription() {
        return chargingPriceDescription;
    }

    public void setChargingPriceDescription(String chargingPriceDescription) {
        this.chargingPriceDescription = chargingPriceDescription;
    }

    public String getServicePriceDescription() {
        return servicePriceDescription;
    }

    public void setServicePriceDescription(String servicePriceDescription) {
        this.servicePriceDescription = servicePriceDescription;
    }

    public String getParkingDescription() {
        return parkingDescription;
    }

    public void setParkingDescription(String parkingDescription) {
        this.parkingDescription = parkingDescription;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
