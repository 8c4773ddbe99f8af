// Stand-in for the platform's data table: named columns and rows of values.
package com.fenvoza.framework.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataTable implements Iterable<DataRow> {
	private final List<String> columns = new ArrayList<String>();
	private final List<DataRow> rows = new ArrayList<DataRow>();

	public void insertColumn(String name) {
		columns.add(name);
		for (DataRow row : rows) {
			row.set(name, null);
		}
	}

	public void insertColumns(String[] names) {
		for (String name : names) {
			insertColumn(name);
		}
	}

	public void insertRow(Object... values) {
		DataRow row = new DataRow();
		for (int i = 0; i < columns.size(); i++) {
			row.set(columns.get(i), i < values.length ? values[i] : null);
		}
		rows.add(row);
	}

	/** Sorts by a column, numerically where both values are numbers; "desc" reverses the order. */
	public void sort(final String column, String order) {
		Comparator<DataRow> byColumn = new Comparator<DataRow>() {
			public int compare(DataRow a, DataRow b) {
				String x = a.getString(column), y = b.getString(column);
				try {
					return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
				} catch (RuntimeException e) {
					return String.valueOf(x).compareTo(String.valueOf(y));
				}
			}
		};
		Collections.sort(rows, "desc".equalsIgnoreCase(order) ? Collections.reverseOrder(byColumn) : byColumn);
	}

	public List<String> getColumnNames() {
		return columns;
	}

	public int getRowCount() {
		return rows.size();
	}

	public Object get(int row, String column) {
		return rows.get(row).get(column);
	}

	public void set(int row, String column, Object value) {
		rows.get(row).set(column, value);
	}

	public DataRow getDataRow(int row) {
		return rows.get(row);
	}

	public Iterator<DataRow> iterator() {
		return rows.iterator();
	}

	/** The columns, then a line a row, tab-separated. */
	public String toString() {
		StringBuilder sb = new StringBuilder(String.join("\t", columns));
		for (DataRow row : rows) {
			sb.append('\n');
			for (int i = 0; i < columns.size(); i++) {
				sb.append(i == 0 ? "" : "\t").append(row.get(columns.get(i)));
			}
		}
		return sb.toString();
	}
}
