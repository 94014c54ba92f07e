/*
 * Serializable holder of a text string and a boolean flag, with no accessors.
 */
package com.privalio.taidou.bean;

import java.io.Serializable;

public class SearchContent implements Serializable {
	private String txt; //内容
	private boolean isBtn;
}
