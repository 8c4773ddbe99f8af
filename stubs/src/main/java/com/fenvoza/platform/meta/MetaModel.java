// Stand-in for the platform's metadata model: a ZDMetaModel row with its groups, columns and templates.
package com.fenvoza.platform.meta;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.schema.ZDMetaColumn;
import com.fenvoza.schema.ZDMetaColumnGroup;
import com.fenvoza.schema.ZDMetaModel;
import com.fenvoza.schema.ZDModelTemplate;

public class MetaModel {
	private final ZDMetaModel dao;

	public MetaModel(ZDMetaModel dao) {
		this.dao = dao;
	}

	/** The model of this code; null when unknown. */
	public static MetaModel load(String code) {
		DAOSet<ZDMetaModel> set = new ZDMetaModel().query(new Q("where Code=?", code));
		return set.isEmpty() ? null : new MetaModel(set.get(0));
	}

	public ZDMetaModel getDAO() {
		return dao;
	}

	/** The model's columns in OrderFlag order. */
	public DAOSet<ZDMetaColumn> getColumns() {
		return new ZDMetaColumn().query(new Q("where ModelID=? order by OrderFlag, ID", dao.getID()));
	}

	/** The model's columns by code. */
	public Mapx<String, ZDMetaColumn> getMapping() {
		Mapx<String, ZDMetaColumn> map = new Mapx<String, ZDMetaColumn>();
		for (ZDMetaColumn column : getColumns()) {
			map.put(column.getCode(), column);
		}
		return map;
	}

	public DAOSet<ZDMetaColumnGroup> getGroups() {
		return new ZDMetaColumnGroup().query(new Q("where ModelID=? order by OrderFlag, ID", dao.getID()));
	}

	/** The model's stored template of this type; null when there is none. */
	public ZDModelTemplate getTemplateByType(String type) {
		DAOSet<ZDModelTemplate> set = new ZDModelTemplate().query(new Q("where ModelID=? and TemplateType=?", dao.getID(), type));
		return set.isEmpty() ? null : set.get(0);
	}
}
