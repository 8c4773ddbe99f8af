// Stand-in for the platform's database helper: one connection to the stand-in's H2 database.
package com.fenvoza.framework.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DBUtil {
	private static Connection connection;

	public static void connect(String url) throws SQLException {
		connection = DriverManager.getConnection(url);
	}

	public static Connection getConnection() {
		return connection;
	}

	public static int getCount(Q q) {
		Q count = new Q("select count(*) as C from (" + q.getSQL() + ") t", q.getParams());
		return (int) count.fetch().getDataRow(0).getLong("C");
	}
}
