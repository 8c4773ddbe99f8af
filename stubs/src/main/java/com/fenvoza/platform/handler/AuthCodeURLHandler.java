// Stand-in for the platform's verify-code image: the console's authcode issues the code as text.
package com.fenvoza.platform.handler;

import java.security.SecureRandom;

public class AuthCodeURLHandler {
	private static String code;

	public static String issue() {
		code = String.valueOf(1000 + new SecureRandom().nextInt(9000));
		return code;
	}

	/** True once for the code last issued. */
	public static boolean verify(String value) {
		if (code == null || !code.equals(value)) {
			return false;
		}
		code = null;
		return true;
	}
}
