/*
 * Holder for a single name, with getter and setter.
 */
package com.obvinix.library.mvp.userinfo;

public class UserInfoBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
