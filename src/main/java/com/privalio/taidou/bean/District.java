/*
 * Serializable district whose id and name can be set but not read back through this class.
 */
package com.privalio.taidou.bean;

import java.io.Serializable;

public class District implements Serializable {
	private String id;
	private String name;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
