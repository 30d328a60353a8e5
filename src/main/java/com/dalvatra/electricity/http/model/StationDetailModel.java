/*
 * Extends StationModel with a station's business hours, status code, price text, depot code,
 * contact number and pay type. Four of its accessor pairs override StationModel methods and store
 * into this class's own private fields. As a result, calls on a StationDetailModel, even through a
 * StationModel reference, read and write these fields.
 */
package com.dalvatra.electricity.http.model;

public class StationDetailModel extends StationModel {
    //电站营业时间
    private String businessHours;
    //电站状态
    private int depotStatus;
    private String priceDesc;
    /**
     * depotcode is an int while contactNumber is a String, so leading zeros survive only in the
     * contact number.
     */
    private int depotcode;
    private String contactNumber;
    private String chargingPriceDescription;
    private String servicePriceDescription;
    private String parkingDescription;
    private String payType;


    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public int getDepotcode() {
        return depotcode;
    }

    public void setDepotcode(int depotcode) {
        this.depotcode = depotcode;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public int getDepotStatus() {
        return depotStatus;
    }

    public void setDepotStatus(int depotStatus) {
        this.depotStatus = depotStatus;
    }


    /**
     * Returns this class's field, not any value StationModel keeps, because the override replaces
     * the inherited getter.
     */
    @Override
    public String getChargingPriceDescription() {
        return chargingPriceDescription;
    }

    @Override
    public void setChargingPriceDescription(String chargingPriceDescription) {
        this.chargingPriceDescription = chargingPriceDescription;
    }

    @Override
    public String getServicePriceDescription() {
        return servicePriceDescription;
    }

    @Override
    public void setServicePriceDescription(String servicePriceDescription) {
        this.servicePriceDescription = servicePriceDescription;
    }

    @Override
    public String getParkingDescription() {
        return parkingDescription;
    }

    @Override
    public void setParkingDescription(String parkingDescription) {
        this.parkingDescription = parkingDescription;
    }


    /**
     * payType is plain text; no splitting or code lookup is done here.
     */
    @Override
    public String getPayType() {
        return payType;
    }

    @Override
    public void setPayType(String payType) {
        this.payType = payType;
    }


}
