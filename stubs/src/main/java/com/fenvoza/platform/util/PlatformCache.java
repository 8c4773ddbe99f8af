// Stand-in for the platform's cache: loads the model from the database on each call.
package com.fenvoza.platform.util;

import com.fenvoza.platform.meta.MetaModel;
import com.fenvoza.schema.ZDMetaModel;

public class PlatformCache {
	/** The model of this ID; null when unknown. */
	public static MetaModel getMetaModel(long id) {
		ZDMetaModel dao = new ZDMetaModel();
		dao.setID(id);
		return dao.fill() ? new MetaModel(dao) : null;
	}
}
