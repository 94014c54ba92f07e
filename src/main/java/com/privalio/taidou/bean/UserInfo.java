/*
 * Serializable holder for a user's profile: name, description, password, avatar URL, user id,
 * email, birthday, city, signature and sex. Every field has a getter and setter that store the
 * value exactly as given, with no checks or conversion.
 */
package com.privalio.taidou.bean;

import java.io.Serializable;

public class UserInfo implements Serializable{
	private String username;
	/**
	 * All String fields start as null until a setter is called.
	 */
	private String userdesc;                 //用户描述
	private String password;                 //密码
	private String userimgurl;               //用户头像
	private String userid;                   //用户id
	
	private String fldeMail;                 //电子邮箱
	/**
	 * Held as free text, so the date format is whatever the caller passes in.
	 */
	private String fldBirthday;              //出生日期
	private String fldCity;                  //所在城市
	private String fldSignClearly;           //个性签名
	/**
	 * The only primitive field, so it reads as 0 rather than null when it has never been set; the
	 * meaning of each number is not defined here.
	 */
	private int fldSex;
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUserdesc() {
		return userdesc;
	}
	public void setUserdesc(String userdesc) {
		this.userdesc = userdesc;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getUserimgurl() {
		return userimgurl;
	}
	public void setUserimgurl(String userimgurl) {
		this.userimgurl = userimgurl;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getFldeMail() {
		return fldeMail;
	}
	public void setFldeMail(String fldeMail) {
		this.fldeMail = fldeMail;
	}
	public String getFldBirthday() {
		return fldBirthday;
	}
	public void setFldBirthday(String fldBirthday) {
		this.fldBirthday = fldBirthday;
	}
	public String getFldCity() {
		return fldCity;
	}
	public void setFldCity(String fldCity) {
		this.fldCity = fldCity;
	}
	public String getFldSignClearly() {
		return fldSignClearly;
	}
	public void setFldSignClearly(String fldSignClearly) {
		this.fldSignClearly = fldSignClearly;
	}
	public int getFldSex() {
		return fldSex;
	}
	public void setFldSex(int fldSex) {
		this.fldSex = fldSex;
	}
}
