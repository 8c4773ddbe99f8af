// Stand-in for the platform's privilege action: each usable one answers a privilege check first.
package com.fenvoza.framework.extend.action;

import com.fenvoza.framework.extend.ExtendException;

public abstract class PrivExtendAction {
	/** 1: has the privilege, -1: has not, 0: unknown, so the user's own privileges decide. */
	public abstract int getPrivFlag(String priv) throws ExtendException;

	public abstract boolean isUsable();
}
