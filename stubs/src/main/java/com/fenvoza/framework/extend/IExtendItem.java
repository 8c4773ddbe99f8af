// Stand-in for the platform's extension item: what an extension service holds, by ID.
package com.fenvoza.framework.extend;

public interface IExtendItem {
	String getExtendItemID();

	String getExtendItemName();
}
