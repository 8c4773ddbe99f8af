// Stand-in for the platform's service of the registered message business types.
package com.fenvoza.message.service;

import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.message.IBusinessType;

public class BusinessTypeService extends AbstractExtendService<IBusinessType> {
	public static BusinessTypeService getInstance() {
		return findInstance(BusinessTypeService.class);
	}
}
