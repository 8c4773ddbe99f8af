// Stand-in for the platform's page context of a template tag: page variables, paging and the tag's output.
package com.fenvoza.staticize.tag;

import com.fenvoza.framework.collection.Mapx;

import java.io.PrintWriter;
import java.io.StringWriter;

public class TagContext {
	private final Mapx<String, Object> variables;
	private final StringWriter out = new StringWriter();
	private final PrintWriter writer = new PrintWriter(out);
	private int pageTotal;

	public TagContext(Mapx<String, Object> variables) {
		this.variables = variables;
	}

	public String eval(String name) {
		return variables.getString(name);
	}

	public PrintWriter getOut() {
		return writer;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	public int getPageSize() {
		return 20;
	}

	public int getPageIndex() {
		return 0;
	}

	/** What the tag wrote. */
	public String toString() {
		writer.flush();
		return out.toString();
	}
}
