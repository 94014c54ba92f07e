/*
 * Plain holder pairing a nullable Integer identifier with a name, through getters and setters.
 */
package com.privalio.taidou.bean;

public class Records  {
	private Integer _id;	
	private String name;

	public Integer get_id() {
		return _id;
	}
	public void set_id(Integer _id) {
		this._id = _id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
