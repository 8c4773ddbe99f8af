// Stand-in for the platform's table class of ZDMetaColumnGroup (a model's groups of fields).
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

public class ZDMetaColumnGroup extends DAO<ZDMetaColumnGroup> {
	public ZDMetaColumnGroup() {
		super("ZDMetaColumnGroup", "ID");
	}
}
