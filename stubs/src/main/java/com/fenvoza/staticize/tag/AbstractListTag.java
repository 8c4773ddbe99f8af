// Stand-in for the platform's list tag: prepareData fills data, and the body is written once per row with
// ${item.Column} replaced by the row's value.
package com.fenvoza.staticize.tag;

import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.template.TagAttr;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractListTag extends SimpleTag {
	protected String item;
	protected DataTable data;
	protected int pageTotal;
	protected boolean page;
	protected int count;
	protected String condition;

	public List<TagAttr> getTagAttrs() {
		return new ArrayList<TagAttr>();
	}

	public abstract void prepareData() throws TemplateRuntimeException;

	public int onTagEnd() throws TemplateRuntimeException {
		prepareData();
		pageContext.getOut().write(repeat(getBody(), item, data));
		return 6;
	}

	/** The body once per row of data, with each ${item.Column} replaced by the row's value (empty for null). */
	public static String repeat(String body, String item, DataTable data) {
		Pattern field = Pattern.compile("\\$\\{" + Pattern.quote(item) + "\\.(\\w+)\\}");
		StringBuilder out = new StringBuilder();
		for (DataRow row : data) {
			Matcher m = field.matcher(body);
			StringBuffer sb = new StringBuffer();
			while (m.find()) {
				String value = row.getString(m.group(1));
				m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value));
			}
			out.append(m.appendTail(sb));
		}
		return out.toString();
	}

	public void setPage(boolean page) {
		this.page = page;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}
}
