// Stand-in for the platform's message business type: builds a message from its template's Content and values.
package com.fenvoza.message;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.IExtendItem;

public interface IBusinessType extends IExtendItem {
	String parse(Mapx<String, String> map);
}
