// Stand-in for the platform's request context: one transaction a request.
package com.fenvoza.framework;

import com.fenvoza.framework.data.Transaction;

public class Current {
	private static Transaction transaction = new Transaction();

	public static Transaction getTransaction() {
		return transaction;
	}

	public static void init() {
		transaction = new Transaction();
	}
}
