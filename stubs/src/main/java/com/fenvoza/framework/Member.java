// Stand-in for the platform's front-end member: the console's member command logs one in or out.
package com.fenvoza.framework;

public class Member {
	private static String userName;

	public static boolean isLogin() {
		return userName != null;
	}

	public static String getUserName() {
		return userName;
	}

	public static String getType() {
		return "Member";
	}

	public static void login(String name) {
		userName = name;
	}
}
