// Stand-in for the platform's table class of ZDMetaModel (metadata models).
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

public class ZDMetaModel extends DAO<ZDMetaModel> {
	public ZDMetaModel() {
		super("ZDMetaModel", "ID");
	}

	public long getID() {
		return row.getLong("ID");
	}

	public void setID(long id) {
		row.set("ID", id);
	}

	public String getOwnerType() {
		return row.getString("OwnerType");
	}

	public String getTargetTable() {
		return row.getString("TargetTable");
	}
}
