// Stand-in for the platform's metadata record screen: the select of a model's records, each value under its column's code.
package com.fenvoza.platform.meta.ui;

import com.fenvoza.framework.data.Q;
import com.fenvoza.platform.meta.MetaModel;
import com.fenvoza.platform.util.PlatformCache;
import com.fenvoza.schema.ZDMetaColumn;

public class MetaModelDataUI {
	public static Q getSelectQ(long modelID) {
		MetaModel mm = PlatformCache.getMetaModel(modelID);
		StringBuilder sql = new StringBuilder("select ModelID, PKValue");
		for (ZDMetaColumn column : mm.getColumns()) {
			sql.append(", ").append(column.getTargetField()).append(" as \"").append(column.getCode()).append('"');
		}
		return new Q(sql.append(" from ").append(mm.getDAO().getTargetTable()).append(" where ModelID=?").toString(), modelID);
	}
}
