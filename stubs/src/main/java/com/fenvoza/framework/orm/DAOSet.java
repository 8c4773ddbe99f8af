// Stand-in for the platform's list of table rows.
package com.fenvoza.framework.orm;

import com.fenvoza.framework.data.DataTable;

import java.util.ArrayList;

public class DAOSet<T extends DAO<T>> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	public DataTable toDataTable() {
		DataTable dt = new DataTable();
		if (isEmpty()) {
			return dt;
		}
		dt.insertColumns(get(0).toMapx().keySet().toArray(new String[0]));
		for (T dao : this) {
			dt.insertRow(dao.toMapx().values().toArray());
		}
		return dt;
	}
}
