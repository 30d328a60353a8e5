/*
 * Name-and-id tree node whose subList holds children of the same type, so entries can nest to any
 * depth.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

import java.util.List;

public class DictionaryModel extends BaseBean {
    public String name;
    public int id;
    public List<DictionaryModel> subList;
}
