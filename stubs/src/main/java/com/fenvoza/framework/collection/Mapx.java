// Stand-in for the platform's map: a LinkedHashMap with getString.
package com.fenvoza.framework.collection;

import java.util.LinkedHashMap;

public class Mapx<K, V> extends LinkedHashMap<K, V> {
	private static final long serialVersionUID = 1L;

	public String getString(Object key) {
		V v = get(key);
		return v == null ? null : v.toString();
	}
}
