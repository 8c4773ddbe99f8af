// Stand-in for the platform's query: SQL with ? parameters, run on the stand-in's database.
package com.fenvoza.framework.data;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Q {
	private final StringBuilder sql = new StringBuilder();
	private final List<Object> params = new ArrayList<Object>();

	public Q() {
	}

	public Q(String sql, Object... args) {
		append(sql, args);
	}

	public Q append(String part, Object... args) {
		sql.append(part);
		params.addAll(Arrays.asList(args));
		return this;
	}

	public Q where(String column, Object value) {
		return append(" where " + column + "=?", value);
	}

	public Q and() {
		return append(" and");
	}

	public Q in(String column, String values) {
		return append(" " + column + " in (" + values + ")");
	}

	public String getSQL() {
		return sql.toString();
	}

	public Object[] getParams() {
		return params.toArray();
	}

	public DataTable fetch() {
		try (PreparedStatement ps = prepare(); ResultSet rs = ps.executeQuery()) {
			ResultSetMetaData md = rs.getMetaData();
			DataTable dt = new DataTable();
			Object[] row = new Object[md.getColumnCount()];
			for (int i = 1; i <= row.length; i++) {
				dt.insertColumn(md.getColumnLabel(i));
			}
			while (rs.next()) {
				for (int i = 1; i <= row.length; i++) {
					row[i - 1] = rs.getObject(i);
				}
				dt.insertRow(row);
			}
			return dt;
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/** One page: size rows from page index (counted from 0). */
	public DataTable fetch(int size, int index) {
		return new Q(getSQL() + " limit ? offset ?", getParams()).append("", size, size * index).fetch();
	}

	/** Runs an update; returns the count of rows changed. */
	public int execute() {
		try (PreparedStatement ps = prepare()) {
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private PreparedStatement prepare() throws SQLException {
		PreparedStatement ps = DBUtil.getConnection().prepareStatement(getSQL());
		for (int i = 0; i < params.size(); i++) {
			ps.setObject(i + 1, params.get(i));
		}
		return ps;
	}
}
