/*
 * Holds a list of gun states, each a GunStatesBean pairing a numeric gunState with its text name
 * gunStateName.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

import java.util.List;

/**
 * 电站枪头状态
 */

public class StationGunStateModel extends BaseBean {

    /**
     * gunStates : [{"gunState":1,"gunStateName":"空闲"},{"gunState":1,"gunStateName":"充电中"},{"gunState":1,"gunStateName":"已插枪"},{"gunState":1,"gunStateName":"未上线"}]
     */

    private List<GunStatesBean> gunStates;

    /**
     * Returns the stored list reference, which is null until setGunStates is called.
     */
    public List<GunStatesBean> getGunStates() {
        return gunStates;
    }

    public void setGunStates(List<GunStatesBean> gunStates) {
        this.gunStates = gunStates;
    }

    public static class GunStatesBean extends BaseBean {
        /**
         * gunState : 1
         * gunStateName : 空闲
         */

        private int gunState;
        /**
         * The name travels beside the code, and nothing here maps one to the other, so they stay
         * consistent only if set together.
         */
        private String gunStateName;

        public int getGunState() {
            return gunState;
        }

        public void setGunState(int gunState) {
            this.gunState = gunState;
        }

        public String getGunStateName() {
            return gunStateName;
        }

        public void setGunStateName(String gunStateName) {
            this.gunStateName = gunStateName;
        }
    }
}
