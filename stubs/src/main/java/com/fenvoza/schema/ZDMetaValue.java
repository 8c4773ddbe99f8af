// Stand-in for the platform's table class of ZDMetaValue (the records of the models, one per ModelID and PKValue).
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

public class ZDMetaValue extends DAO<ZDMetaValue> {
	public ZDMetaValue() {
		super("ZDMetaValue", "ModelID", "PKValue");
	}

	public void setModelID(long modelID) {
		row.set("ModelID", modelID);
	}

	public void setPKValue(String pkValue) {
		row.set("PKValue", pkValue);
	}
}
