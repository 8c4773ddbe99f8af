// Stand-in for the platform's metadata records: adds or edits one from a request, deletes a set.
package com.fenvoza.platform.meta.bl;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.platform.meta.MetaUtil;
import com.fenvoza.schema.ZDMetaValue;

public class MetadataBL {
	/** Queues the request's record (ModelID, PKValue, MetaValue_ + code); returns its PKValue. */
	public static String addMetadata(Mapx<String, Object> request, Transaction tran) {
		String pk = request.getString("PKValue");
		MetaUtil.saveExtendData(tran, request, pk, Long.parseLong(request.getString("ModelID")));
		return pk;
	}

	public static void deleteMetadata(DAOSet<ZDMetaValue> set, Transaction tran) {
		tran.add(set, Transaction.DELETE);
	}
}
