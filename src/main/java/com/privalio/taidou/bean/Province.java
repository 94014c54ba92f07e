/*
 * Builds the list of provinces from the bundled cities XML resource by walking pull-parser events,
 * turning nested p, c and d tags into a Province, City and District tree. The locals province,
 * city, citys and districts hold whatever element is currently open, so the parser relies on tags
 * nesting in that order: a name or child tag before its parent would hit a null reference.
 * Children are attached to their parent only on the parent's end tag. Parse errors are printed and
 * the list built so far is returned.
 */
package com.privalio.taidou.bean;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.privalio.taidou.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Province implements Serializable{
	private String id;
	private String name;
	/**
	 * Filled in by getProvinceList when the province's closing tag is reached.
	 */
	private List<City> citys;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<City> getCitys() {
		return citys;
	}
	public void setCitys(List<City> citys) {
		this.citys = citys;
	}
	

	/**
	 * xml解析方式
	 * @return 当前apk所支持的所有省份
	 */
	public static List<Province> getProvinceList(Context context) {
		// Stays null until the START_DOCUMENT event, so it is null only if no events are processed
		// at all.
		List<Province> provinces = null;
		Province province = null;
		City city = null;
		List<City> citys = null;
		List<District> districts = null;
		XmlResourceParser xml = context.getResources().getXml(
				R.xml.cities);
		try {
			int eventType = xml.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = xml.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					provinces = new ArrayList<Province>();
					break;
				case XmlPullParser.START_TAG:
					// Each p tag starts a fresh province and an empty city list, and its id comes
					// from the p_id attribute.
					if ("p".equals(nodeName)) {
						province = new Province();
						citys = new ArrayList<City>();
						for (int i = 0, count = xml.getAttributeCount(); i < count; i++) {
							String attrName = xml.getAttributeName(i);
							String attrValue = xml.getAttributeValue(i);
							if ("p_id".equals(attrName)) {
								province.setId(attrValue);
							}
						}
					}
					if ("pn".equals(nodeName)) {
						// nextText reads the element's text content, so pn must appear inside an
						// already opened p.
						province.setName(xml.nextText());
					}
					if ("c".equals(nodeName)) {
						city = new City();
						// The district list is reset per city, so districts never leak from one
						// city into the next.
						districts = new ArrayList<District>();
						for (int i = 0, count = xml.getAttributeCount(); i < count; i++) {
							String attrName = xml.getAttributeName(i);
							String attrValue = xml.getAttributeValue(i);
							if ("c_id".equals(attrName)) {
								city.setId(attrValue);
							}
						}
					}
					if ("cn".equals(nodeName)) {
						city.setName(xml.nextText());
					}
					// Districts have no end-tag step: each d is filled from its d_id attribute and
					// text and then added to the current city at once.
					if ("d".equals(nodeName)) {
						District district = new District();
						for (int i = 0, count = xml.getAttributeCount(); i < count; i++) {
							String attrName = xml.getAttributeName(i);
							String attrValue = xml.getAttributeValue(i);
							if ("d_id".equals(attrName)) {
								district.setId(attrValue);
							}
						}
						district.setName(xml.nextText());
						districts.add(district);
					}
					break;
				case XmlPullParser.END_TAG:
					// A city joins its province only when its closing tag arrives, after all of
					// its districts have been collected.
					if ("c".equals(nodeName)) {
						city.setDistricts(districts);
						citys.add(city);
					}
					if ("p".equals(nodeName)) {
						province.setCitys(citys);
						provinces.add(province);
					}
					break;
				}
				eventType = xml.next();
			}
		} catch (XmlPullParserException e) {
			// Failures are only printed, so callers get back the provinces completed before the
			// error.
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The parser is closed in all cases, including after an exception.
			xml.close();
		}
		return provinces;
	}
}
