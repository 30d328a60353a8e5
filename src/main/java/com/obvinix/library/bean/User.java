/*
 * Holds a session id and the user's profile. user starts as an empty UserInfo, so getUser is
 * non-null until setUser(null) is called.
 */
package com.obvinix.library.bean;

public class User extends BaseBean {
	private String session_id;
	private UserInfo user = new UserInfo();

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}
}
