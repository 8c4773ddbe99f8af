// Stand-in for the platform's object helpers.
package com.fenvoza.framework.utility;

public class ObjectUtil {
	public static boolean equal(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean empty(Object o) {
		return o == null || o.toString().isEmpty();
	}

	public static boolean notEmpty(Object o) {
		return !empty(o);
	}
}
