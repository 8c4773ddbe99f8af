// Stand-in for the platform's code table of audit statuses.
package com.fenvoza.simpleworkflow.code;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;

public class AuditStatus {
	private static final Mapx<String, String> NAMES = new Mapx<String, String>();
	static {
		NAMES.put("10", "未提交");
		NAMES.put("20", "等待处理");
		NAMES.put("30", "已驳回");
	}

	/** Adds the column StatusName: the name of each row's Status. */
	public static void decode(DataTable dt) {
		dt.insertColumn("StatusName");
		for (DataRow row : dt) {
			row.set("StatusName", NAMES.get(row.getString("Status")));
		}
	}
}
