// Stand-in for the platform's list request: the parent row in, the bound rows out.
package com.fenvoza.framework.ui.tag;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;

public class ListAction {
	protected final Mapx<String, Object> params;
	protected int total;
	private DataTable data;

	/** params: the parent row's values (a grid's: the request's). */
	public ListAction(Mapx<String, Object> params) {
		this.params = params;
	}

	public DataRow getParentCurrentDataRow() {
		DataTable dt = new DataTable();
		dt.insertColumns(params.keySet().toArray(new String[0]));
		dt.insertRow(params.values().toArray());
		return dt.getDataRow(0);
	}

	public void bindData(DataTable dt) {
		data = dt;
		total = Math.max(total, dt.getRowCount());
	}

	public String toString() {
		return "total: " + total + "\n" + data;
	}
}
