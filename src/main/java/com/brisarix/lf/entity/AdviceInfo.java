/*
 * Serializable wrapper around one advice string; description stays null until setDescription is
 * called, and no getter or setter checks it.
 */
package com.brisarix.lf.entity;

import java.io.Serializable;

/**
 * Advice text of a report.
 */
public class AdviceInfo implements Serializable {
	private static final long serialVersionUID=1L;

	private String description;

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
