// Stand-in for the platform's data row: values by column name, looked up regardless of case.
package com.fenvoza.framework.data;

import com.fenvoza.framework.collection.Mapx;

public class DataRow {
	private final Mapx<String, Object> values = new Mapx<String, Object>();

	private String key(String name) {
		for (String k : values.keySet()) {
			if (k.equalsIgnoreCase(name)) {
				return k;
			}
		}
		return name;
	}

	public Object get(String name) {
		return values.get(key(name));
	}

	public void set(String name, Object value) {
		values.put(key(name), value);
	}

	public String getString(String name) {
		Object v = get(name);
		return v == null ? null : v.toString();
	}

	public long getLong(String name) {
		Object v = get(name);
		if (v instanceof Number) {
			return ((Number) v).longValue();
		}
		return v == null || v.toString().isEmpty() ? 0 : Long.parseLong(v.toString());
	}

	public Mapx<String, Object> toMapx() {
		Mapx<String, Object> map = new Mapx<String, Object>();
		map.putAll(values);
		return map;
	}
}
