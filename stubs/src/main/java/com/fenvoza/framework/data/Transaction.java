// Stand-in for the platform's transaction: queues changes and runs them together at commit.
package com.fenvoza.framework.data;

import com.fenvoza.framework.orm.DAO;
import com.fenvoza.framework.orm.DAOSet;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Transaction {
	public static final int INSERT = 1, UPDATE = 2, DELETE = 3;
	private final List<Object[]> operations = new ArrayList<Object[]>();
	private String exceptionMessage;

	public void insert(DAO<?> dao) {
		add(dao, INSERT);
	}

	public void update(DAO<?> dao) {
		add(dao, UPDATE);
	}

	/** Queues a DAO or each DAO of a DAOSet; its SQL is made at commit, from the values it has then. */
	public void add(Object daoOrSet, int operation) {
		if (daoOrSet instanceof DAOSet) {
			for (Object dao : (DAOSet<?>) daoOrSet) {
				add(dao, operation);
			}
		} else {
			operations.add(new Object[] { daoOrSet, operation });
		}
	}

	public void add(Q q) {
		operations.add(new Object[] { q, 0 });
	}

	/** Runs what is queued in one database transaction; the queue is empty afterwards either way. */
	public boolean commit() {
		Connection conn = DBUtil.getConnection();
		try {
			conn.setAutoCommit(false);
			for (Object[] op : operations) {
				Q q = op[0] instanceof Q ? (Q) op[0] : ((DAO<?>) op[0]).toQ((Integer) op[1]);
				q.execute();
			}
			conn.commit();
			return true;
		} catch (SQLException | RuntimeException e) {
			exceptionMessage = e.getMessage();
			try {
				conn.rollback();
			} catch (SQLException ignored) {
			}
			return false;
		} finally {
			operations.clear();
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ignored) {
			}
		}
	}

	public String getExceptionMessage() {
		return exceptionMessage;
	}
}
