/*
 * Merges the submitted form values into a stored configuration string, covering every registered
 * custom form property.
 */
package com.fenvoza.customform.service;

import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.customform.AbstractCustomFormProperty;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.framework.utility.ObjectUtil;

/**
 * 自定义表单配置属性的数据管理类
 */
public class CustomFormConfigService extends
		AbstractExtendService<AbstractCustomFormProperty> {

	public static CustomFormConfigService getInstrance() {
		return findInstance(CustomFormConfigService.class);
	}

	/**
	 * 处理配置属性
	 * @param configProps 前台传过来的配置属性
	 * @param request 页面表单的数据
	 * @return 返回最终的配置属性数据
	 */
	public Mapx<String, String> process(String configProps, Mapx<String, Object> request){
		// Keys in configProps that belong to no registered property stay in the result unchanged.
		Mapx<String, String> map = PropertyUtil.parse(configProps);
		for(AbstractCustomFormProperty prop : getAll()){
			String v = prop.process(request);
			// 当前值是默认值时 直接将配置信息移除
			if(ObjectUtil.equal(v, prop.defaultValue())){
				map.remove(prop.getExtendItemID());
			}else{
				map.put(prop.getExtendItemID(), v);
			}
		}
		return map;
	}
}
