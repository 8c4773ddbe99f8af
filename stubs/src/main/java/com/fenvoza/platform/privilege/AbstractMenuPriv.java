// Stand-in for the platform's menu privilege: a menu ID and the item codes under it.
package com.fenvoza.platform.privilege;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMenuPriv {
	private final List<String> codes = new ArrayList<String>();

	public AbstractMenuPriv(String menuID, String parent) {
		codes.add(menuID);
	}

	public void addItem(String code, String name) {
		codes.add(code);
	}

	/** The menu ID and its item codes. */
	public List<String> getCodes() {
		return codes;
	}
}
