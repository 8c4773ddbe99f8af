// Stand-in for the platform's description of a template tag's attribute (for its tag editor, which the console lacks).
package com.fenvoza.framework.template;

public class TagAttr {
	public TagAttr(String name, boolean mandatory, int type, String usage) {
	}
}
