/*
 * Serializable holder of one int account id, which reads 0 until setAccountId is called.
 */
package com.brisarix.lf.entity;

import java.io.Serializable;

/**
 * Id of the logged-in account.
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID=1L;

	private int accountId;

	public int getAccountId() {
		return accountId;
	}
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
}
