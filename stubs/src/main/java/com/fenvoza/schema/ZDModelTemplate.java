// Stand-in for the platform's table class of ZDModelTemplate (a model's stored templates, by type).
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

public class ZDModelTemplate extends DAO<ZDModelTemplate> {
	public ZDModelTemplate() {
		super("ZDModelTemplate", "ID");
	}

	public String getTemplateContent() {
		return row.getString("TemplateContent");
	}
}
