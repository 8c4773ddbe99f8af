// Stand-in for the platform's property text: one key=value a line, in the format of java.util.Properties.
package com.fenvoza.contentcore.property;

import com.fenvoza.framework.collection.Mapx;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;
import java.util.Properties;

public class PropertyUtil {
	/** The properties of the text; null gives an empty map. */
	public static Mapx<String, String> parse(String text) {
		Mapx<String, String> map = new Mapx<String, String>();
		if (text != null) {
			Properties props = new Properties();
			try {
				props.load(new StringReader(text));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			for (String key : props.stringPropertyNames()) {
				map.put(key, props.getProperty(key));
			}
		}
		return map;
	}

	public static String toString(Mapx<String, String> map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : map.entrySet()) {
			String value = String.valueOf(e.getValue()).replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
			sb.append(e.getKey()).append('=').append(value).append('\n');
		}
		return sb.toString();
	}
}
