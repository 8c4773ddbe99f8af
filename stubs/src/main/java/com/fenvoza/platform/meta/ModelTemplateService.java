// Stand-in for the platform's model template parser: each <z:columns>BODY</z:columns> repeats BODY per column
// of the model, with ${Column.Name}, ${Column.Code} and ${Column.Control} (its control's HTML) filled in.
package com.fenvoza.platform.meta;

import com.fenvoza.framework.data.DataTable;
import com.fenvoza.platform.util.PlatformCache;
import com.fenvoza.schema.ZDMetaColumn;
import com.fenvoza.staticize.tag.AbstractListTag;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModelTemplateService {
	private static final Pattern COLUMNS = Pattern.compile("<z:columns>(.*?)</z:columns>", Pattern.DOTALL);

	public static String parseModelTemplate(long modelID, String html) {
		DataTable columns = new DataTable();
		columns.insertColumns(new String[] { "Name", "Code", "Control" });
		for (ZDMetaColumn column : PlatformCache.getMetaModel(modelID).getColumns()) {
			columns.insertRow(column.getName(), column.getCode(), MetaUtil.getControlHTML(column));
		}
		Matcher m = COLUMNS.matcher(html);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(AbstractListTag.repeat(m.group(1), "Column", columns)));
		}
		return m.appendTail(sb).toString();
	}
}
