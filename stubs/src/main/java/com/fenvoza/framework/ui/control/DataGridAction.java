// Stand-in for the platform's grid request: parameters and paging in, the bound page and its total out.
package com.fenvoza.framework.ui.control;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DBUtil;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.ui.tag.ListAction;

public class DataGridAction extends ListAction {
	public DataGridAction(Mapx<String, Object> request) {
		super(request);
	}

	public String getParam(String name) {
		return params.getString(name);
	}

	public int getPageSize() {
		return getParam("PageSize") == null ? 20 : Integer.parseInt(getParam("PageSize"));
	}

	public int getPageIndex() {
		return getParam("PageIndex") == null ? 0 : Integer.parseInt(getParam("PageIndex"));
	}

	public void setTotal(Q q) {
		total = DBUtil.getCount(q);
	}

	public void bindData(Q q) {
		setTotal(q);
		bindData(q.fetch(getPageSize(), getPageIndex()));
	}
}
