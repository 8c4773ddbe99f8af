// Stand-in for the platform's type of a model's stored template (ZDModelTemplate.TemplateType).
package com.fenvoza.platform.meta;

public interface IMetaModelTemplateType {
	String getID();

	String getName();
}
