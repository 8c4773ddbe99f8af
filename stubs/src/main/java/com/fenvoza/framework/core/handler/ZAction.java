// Stand-in for the platform's standalone request: collects the HTML written.
package com.fenvoza.framework.core.handler;

public class ZAction {
	private final StringBuilder html = new StringBuilder();

	public void writeHTML(String s) {
		html.append(s);
	}

	public String toString() {
		return "html: " + html;
	}
}
