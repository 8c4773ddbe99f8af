// Stand-in for the platform's metadata helpers: a column's form control, and a record's values saved.
package com.fenvoza.platform.meta;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.platform.util.PlatformCache;
import com.fenvoza.schema.ZDMetaColumn;
import com.fenvoza.schema.ZDMetaValue;

public class MetaUtil {
	/** A textarea for ControlType TextArea, else a text input, named MetaValue_ + the column's code. */
	public static String getControlHTML(ZDMetaColumn column) {
		String name = "MetaValue_" + column.getCode();
		if ("TextArea".equals(column.getControlType())) {
			return "<textarea id=\"" + name + "\" name=\"" + name + "\"></textarea>";
		}
		return "<input type=\"text\" id=\"" + name + "\" name=\"" + name + "\" value=\"\" />";
	}

	/** Queues the record's MetaValue_ + code values into the columns' target fields: an update when it exists, else an insert. */
	public static void saveExtendData(Transaction tran, Mapx<String, Object> data, String pk, long modelID) {
		ZDMetaValue value = new ZDMetaValue();
		value.setModelID(modelID);
		value.setPKValue(pk);
		boolean exists = value.fill();
		Mapx<String, Object> fields = new Mapx<String, Object>();
		for (ZDMetaColumn column : PlatformCache.getMetaModel(modelID).getColumns()) {
			fields.put(column.getTargetField(), data.get("MetaValue_" + column.getCode()));
		}
		value.setValue(fields);
		if (exists) {
			tran.update(value);
		} else {
			tran.insert(value);
		}
	}
}
