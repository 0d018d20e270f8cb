/*
 * Serializable holder of one login name, which reads null until setUserName stores it.
 */
package com.brisarix.lf.entity;

import java.io.Serializable;

/**
 * Account login name.
 */
public class AccountInfo implements Serializable {
	private static final long serialVersionUID=1L;

	private String userName;

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
