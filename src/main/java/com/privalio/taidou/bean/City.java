/*
 * Serializable city with an id, a name and its District list. Only the name has a getter, so the
 * id and districts can be set but not read back through this class.
 */
package com.privalio.taidou.bean;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {
	private String id;
	private String name;
	private List<District> districts;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDistricts(List<District> districts) {
		this.districts = districts;
	}
}
