// Stand-in for the platform's service of the registered metadata model types.
package com.fenvoza.platform.meta;

import com.fenvoza.framework.extend.AbstractExtendService;

public class MetadataService extends AbstractExtendService<IMetaModelType> {
	public static MetadataService getInstance() {
		return findInstance(MetadataService.class);
	}
}
