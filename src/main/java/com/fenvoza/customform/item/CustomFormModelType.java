/*
 * Describes the custom-form metadata model type: its ID, display name and a default template that
 * renders one labelled control for each column.
 */
package com.fenvoza.customform.item;

import com.fenvoza.platform.meta.IMetaModelType;

/**
 * 自定义表单的元数据模型类型，CustomFormTag用其默认模板生成表单
 */
public class CustomFormModelType implements IMetaModelType {
	public static final String ID = "CustomForm";

	/**
	 * 每个字段一行：名称标签与控件
	 */
	public String getDefautlTemplateHtml() {
		// The label's for attribute matches the control id MetaValue_<Code>, so TagTest expects a
		// label for MetaValue_Posted followed by an input with that id.
		return "<z:columns><div><label for=\"MetaValue_${Column.Code}\">${Column.Name}</label>${Column.Control}</div></z:columns>";
	}

	public String getExtendItemID() {
		return ID;
	}

	public String getExtendItemName() {
		return "自定义表单";
	}
}
