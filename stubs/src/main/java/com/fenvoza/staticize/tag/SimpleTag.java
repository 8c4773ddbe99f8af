// Stand-in for the platform's template tag: the console sets its attributes by their setters and its body, then
// calls onTagStart and onTagEnd and puts what it wrote in its place.
package com.fenvoza.staticize.tag;

import com.fenvoza.framework.template.TagAttr;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;

import java.util.List;

public abstract class SimpleTag {
	protected TagContext context;
	protected TagContext pageContext;
	private String body;

	public void init(TagContext context, String body) {
		this.context = this.pageContext = context;
		this.body = body;
	}

	public String getBody() {
		return body;
	}

	public abstract String getPrefix();

	public abstract String getTagName();

	public abstract List<TagAttr> getTagAttrs();

	public int onTagStart() throws TemplateRuntimeException {
		return 2;
	}

	public int onTagEnd() throws TemplateRuntimeException {
		return 6;
	}
}
