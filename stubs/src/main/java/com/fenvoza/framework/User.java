// Stand-in for the platform's back-end user: the console's login sets the name and the privilege codes.
package com.fenvoza.framework;

import java.util.Collections;
import java.util.Set;

public class User {
	private static String userName;
	private static Privilege privilege = new Privilege(Collections.<String>emptySet());

	public static String getUserName() {
		return userName;
	}

	public static Privilege getPrivilege() {
		return privilege;
	}

	public static void login(String name, Set<String> codes) {
		userName = name;
		privilege = new Privilege(codes);
	}

	public static class Privilege {
		private final Set<String> codes;

		Privilege(Set<String> codes) {
			this.codes = codes;
		}

		public boolean hasPriv(String code) {
			return codes.contains(code);
		}
	}
}
