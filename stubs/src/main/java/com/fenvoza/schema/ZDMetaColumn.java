// Stand-in for the platform's table class of ZDMetaColumn (a model's fields).
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

public class ZDMetaColumn extends DAO<ZDMetaColumn> {
	public ZDMetaColumn() {
		super("ZDMetaColumn", "ID");
	}

	public String getName() {
		return row.getString("Name");
	}

	public String getCode() {
		return row.getString("Code");
	}

	public String getControlType() {
		return row.getString("ControlType");
	}

	/** The column of the model's target table that holds this field's value. */
	public String getTargetField() {
		return row.getString("TargetField");
	}

	public long getGroupID() {
		return row.getLong("GroupID");
	}

	public long getOrderFlag() {
		return row.getLong("OrderFlag");
	}
}
