/*
 * Base for serializable, cloneable beans, with a selection flag kept out of both Java and fastjson
 * serialization.
 */
package com.obvinix.library.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BaseBean implements Serializable, Cloneable {

    @JSONField(serialize = false) // 不会被序列化
    public transient boolean isSelect;

}
