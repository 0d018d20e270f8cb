package com.brisarix.lf.entity;

import java.io.Serializable;

/**
 * Contact part of a login reply; the app reads none of it.
 */
public class ContactInfo implements Serializable {
	/**
	 * Only the serial version is declared, so no contact data is held in this object.
	 */
	private static final long serialVersionUID=1L;

}
