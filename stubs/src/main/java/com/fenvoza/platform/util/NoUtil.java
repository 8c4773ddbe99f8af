// Stand-in for the platform's ID counters: one stored counter per name (table ZDMaxNo).
package com.fenvoza.platform.util;

import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;

public class NoUtil {
	/** The next value of the named counter, from 1. */
	public static synchronized long getMaxID(String name) {
		DataTable dt = new Q("select MaxValue from ZDMaxNo where NoType=?", name).fetch();
		long id = dt.getRowCount() == 0 ? 1 : dt.getDataRow(0).getLong("MaxValue") + 1;
		String sql = id == 1 ? "insert into ZDMaxNo(MaxValue, NoType) values(?, ?)" : "update ZDMaxNo set MaxValue=? where NoType=?";
		new Q(sql, id, name).execute();
		return id;
	}
}
