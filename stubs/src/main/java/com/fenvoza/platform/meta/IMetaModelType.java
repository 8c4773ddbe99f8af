// Stand-in for the platform's metadata model type.
package com.fenvoza.platform.meta;

import com.fenvoza.framework.extend.IExtendItem;

public interface IMetaModelType extends IExtendItem {
	/** The template of a model's form when it has none stored (see ModelTemplateService). */
	String getDefautlTemplateHtml();
}
