/*
 * Describes one charging pile and its gun: ids, numbers and names, charging mode, rated power,
 * state of charge, an electricity range as text, and the gun's state code. Besides plain
 * accessors, getStatusImg turns gunState into a drawable resource id.
 */
package com.dalvatra.electricity.http.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.obvinix.library.bean.BaseBean;
import com.dalvatra.electricity.R;

/**
 * 电站桩状态详情
 */

public class StationPileModel extends BaseBean {

    /**
     * pileId":1,
     * "pileNum":1,
     * "pileName":"桩1",
     * "gunId":1,
     * "gunName":"枪A",
     * "gunState":1,
     * "chargingMode":1,
     * "ratedPower":75,
     * "soc":50,
     * "electricity":"0.60 - 1.0"
     */

    private int pileId;
    private int pileNum;
    private String pileName;
    private int chargingMode;
    private int ratedPower;
    private int soc;
    /**
     * electricity is kept as a text range such as the example above, not as numbers, so comparing
     * or sorting by it needs parsing first.
     */
    private String electricity;
    private int gunId;
    private String gunName;
    /**
     * gunState is the only field getStatusImg reads.
     */
    private int gunState;

    public int getPileId() {
        return pileId;
    }

    public void setPileId(int pileId) {
        this.pileId = pileId;
    }

    public int getPileNum() {
        return pileNum;
    }

    public void setPileNum(int pileNum) {
        this.pileNum = pileNum;
    }

    public String getPileName() {
        return pileName;
    }

    public void setPileName(String pileName) {
        this.pileName = pileName;
    }

    public int getChargingMode() {
        return chargingMode;
    }

    public void setChargingMode(int chargingMode) {
        this.chargingMode = chargingMode;
    }

    public int getRatedPower() {
        return ratedPower;
    }

    public void setRatedPower(int ratedPower) {
        this.ratedPower = ratedPower;
    }

    public int getSoc() {
        return soc;
    }

    public void setSoc(int soc) {
        this.soc = soc;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public int getGunId() {
        return gunId;
    }

    public void setGunId(int gunId) {
        this.gunId = gunId;
    }

    public String getGunName() {
        return gunName;
    }

    public void setGunName(String gunName) {
        this.gunName = gunName;
    }

    public int getGunState() {
        return gunState;
    }

    public void setGunState(int gunState) {
        this.gunState = gunState;
    }

    /**
     * serialize = false keeps fastjson from writing this computed value as a statusImg property
     * when the bean is serialised.
     */
    @JSONField(serialize = false)
    public int getStatusImg() {
        int img;
        // Codes 1 to 3 pick their own images. Code 4 and every other value, including the default
        // 0, get img_offline. So gunState 3 yields img_yichaqiang, while gunState 0 or 7 yields
        // img_offline.
        switch (gunState) {
            case 1:
                img = R.mipmap.img_free;
                break;
            case 2:
                img = R.mipmap.img_charging;
                break;
            case 3:
                img = R.mipmap.img_yichaqiang;
                break;
            case 4:
                img = R.mipmap.img_offline;
                break;
            default:
                img = R.mipmap.img_offline;
                break;
        }
        return img;
    }


}
