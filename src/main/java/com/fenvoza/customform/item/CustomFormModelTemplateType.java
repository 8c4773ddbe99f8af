/*
 * Declares the model template type that CustomFormTag falls back to when its template attribute is
 * empty.
 */
package com.fenvoza.customform.item;

import com.fenvoza.platform.meta.IMetaModelTemplateType;

/**
 * 自定义表单模型的模板类型
 */
public class CustomFormModelTemplateType implements IMetaModelTemplateType{
	public static final String ID = "DefaultCustomForm";
	public String getID(){
		return ID;
	}
	public String getName(){
		return "@{Customform.DefaultModelTemplate}";
	}
}
