// Stand-in for the platform's table class: one row of a table, keyed by its primary key columns.
package com.fenvoza.framework.orm;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;

import java.util.Collections;
import java.util.Map;

public abstract class DAO<T extends DAO<T>> {
	private final String table;
	private final String[] keys;
	protected DataRow row = new DataRow();

	protected DAO(String table, String... keys) {
		this.table = table;
		this.keys = keys;
	}

	/** Loads the row of this primary key; true when found. */
	public boolean fill() {
		Q q = new Q("where 1=1");
		for (String key : keys) {
			q.append(" and " + key + "=?", row.get(key));
		}
		DAOSet<T> set = query(q);
		if (set.isEmpty()) {
			return false;
		}
		row = set.get(0).row;
		return true;
	}

	/** Rows of this table; a Q that does not start with select gets "select * from TABLE" before it. */
	@SuppressWarnings("unchecked")
	public DAOSet<T> query(Q q) {
		if (!q.getSQL().trim().toLowerCase().startsWith("select")) {
			q = new Q("select * from " + table + " ").append(q.getSQL(), q.getParams());
		}
		DataTable dt = q.fetch();
		DAOSet<T> set = new DAOSet<T>();
		try {
			for (DataRow r : dt) {
				T dao = (T) getClass().newInstance();
				dao.row = r;
				set.add(dao);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		return set;
	}

	public Mapx<String, Object> toMapx() {
		return row.toMapx();
	}

	/** Takes the values of this table's columns from the map, names compared regardless of case. */
	public void setValue(Mapx<String, ?> map) {
		for (String column : new Q("select * from " + table + " where 1=2").fetch().getColumnNames()) {
			for (Map.Entry<String, ?> e : map.entrySet()) {
				if (e.getKey().equalsIgnoreCase(column)) {
					row.set(column, e.getValue());
				}
			}
		}
	}

	/** The SQL of a Transaction operation on this row: insert its values, update or delete it by key. */
	public Q toQ(int operation) {
		Mapx<String, Object> values = row.toMapx();
		if (operation == Transaction.INSERT) {
			String marks = String.join(",", Collections.nCopies(values.size(), "?"));
			return new Q("insert into " + table + " (" + String.join(",", values.keySet()) + ") values (" + marks + ")",
					values.values().toArray());
		}
		Q q = new Q("delete from " + table);
		if (operation == Transaction.UPDATE) {
			q = new Q("update " + table + " set " + String.join("=?,", values.keySet()) + "=?", values.values().toArray());
		}
		String separator = " where ";
		for (String key : keys) {
			q.append(separator + key + "=?", row.get(key));
			separator = " and ";
		}
		return q;
	}
}
