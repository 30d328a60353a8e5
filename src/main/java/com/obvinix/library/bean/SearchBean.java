/*
 * A search entry that sorts by pinyin when one is set and by name otherwise, and that is grouped
 * under an upper-case first letter or '#'. Equality and hashCode use id when it is non-null.
 */
package com.obvinix.library.bean;

import android.text.TextUtils;

public class SearchBean extends BaseBean implements Comparable<SearchBean> {

	public static final String KEY = "SearchBean";
	private String name;
	private String id;
	private String pinyin;
	private char firstChar;

	public String getName() {
		return name == null ? "" : name;
	}

	public void setName(String name) {
		this.name = name;
		// An empty name leaves firstChar unchanged. A later setPinyin overwrites the value set
		// here, so the order of the calls decides the group. Example: "bob" gives 'B', and "3d"
		// gives '#'.
		if (TextUtils.isEmpty(name)) return;
		if (name.substring(0, 1).matches("[A-Za-z]")) {
			firstChar = name.toUpperCase().charAt(0);
		}else {
			firstChar = '#';
		}
	}

	public String getPinyin() {
		return pinyin == null ? "" : pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
		if (TextUtils.isEmpty(pinyin)) return;
		String substring = pinyin.substring(0, 1);
		if (substring.matches("[A-Za-z]")) {
			firstChar = substring.toUpperCase().charAt(0);
		}else {
			firstChar = '#';
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public char getFirstChar() {
		return firstChar;
	}

	public void setFirstChar(char firstChar) {
		this.firstChar = firstChar;
	}

	@Override
	public int compareTo(SearchBean another) {
		// When this bean has no pinyin, the names are compared instead, and a null name on this
		// side throws.
		if (pinyin != null) return pinyin.compareTo(another.getPinyin());
		return name.compareTo(another.getName());
	}

	@Override
	public boolean equals(Object o) {
	    if (o instanceof SearchBean && id != null) {
	        SearchBean s = (SearchBean) o;
	        // Two beans that both have ids are equal by id; otherwise the check falls back to
	        // Object identity.
	        if (s.getId() != null) return TextUtils.equals(id, s.getId());
        }
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : super.hashCode();
	}

}
