package com.mobile.ssz.ui.util;

import android.content.Context;
import android.util.Xml;

import com.mobile.ssz.model.City;
import com.mobile.ssz.model.Provence;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the province and city list for the withdrawal form from assets/province.xml:
 * &lt;province id name&gt; elements, each holding &lt;city id name/&gt; elements. Ids are the
 * administrative division codes sent to the server.
 */
public class ParseXmlUtils {

	public static List<Provence> getProvinces(Context context) throws XmlPullParserException, IOException {
		List<Provence> provinces = new ArrayList<Provence>();
		InputStream in = context.getAssets().open("province.xml");
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			Provence province = null;
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				if ("province".equals(parser.getName())) {
					province = new Provence();
					province.setId(parser.getAttributeValue(null, "id"));
					province.setName(parser.getAttributeValue(null, "name"));
					province.setCitys(new ArrayList<City>());
					provinces.add(province);
				} else if ("city".equals(parser.getName()) && province != null) {
					City city = new City();
					city.setId(parser.getAttributeValue(null, "id"));
					city.setName(parser.getAttributeValue(null, "name"));
					province.getCitys().add(city);
				}
			}
		} finally {
			in.close();
		}
		return provinces;
	}
}
