/*
 * Base for configurable custom form properties: each one reads its own value from the submitted
 * form data under its extend item ID, and subclasses supply the validation and the default value.
 */
package com.fenvoza.customform;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.IExtendItem;

/**
 * 表单扩展属性的抽象类<br>
 * 应用于配置界面上的自定义表单的配置属性
 * 本类会继承各接口，且完成部分处理
 */
public abstract class AbstractCustomFormProperty implements IExtendItem {

	/**
	 * 从页面表单提交的数据中取出本属性的值
	 * @param request 页面表单提交的数据
	 */
	public String process(Mapx<String, Object> request){
		return request.getString(getExtendItemID());
	}
	/**
	 * 处理对配置数据的校验
	 */
	public abstract boolean validate(String value) throws Exception;
	/**
	 * 这里必须要返回属性对应的默认值
	 */
	public abstract String defaultValue();
}
