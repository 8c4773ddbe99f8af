// Stand-in for the platform's older query class.
package com.fenvoza.framework.data;

public class QueryBuilder extends Q {
	public QueryBuilder(String sql, Object... args) {
		super(sql, args);
	}

	public DataTable executeDataTable() {
		return fetch();
	}
}
