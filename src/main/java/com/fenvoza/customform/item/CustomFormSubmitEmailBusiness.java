/*
 * Registers the mail business type for custom-form submissions and fills its template. parse takes
 * the template text from the Content entry and puts the other map entries into its placeholders.
 */
package com.fenvoza.customform.item;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.message.IBusinessType;

/**
 * 自定义表单提交后的邮件提醒业务类型
 */
public class CustomFormSubmitEmailBusiness implements IBusinessType {
	public static final String ID = "CustomFormSubmitEmailBusiness";

	/**
	 * 将邮件模板内容（Content）中的${FormData}、${FromUser}、${CustomFormName}替换为对应的值
	 */
	public String parse(Mapx<String, String> map) {
		String content = map.get("Content");
		// Each placeholder is replaced in turn on the text so far. SubmitTest's template
		// '${FromUser} to ${CustomFormName}: ${FormData}' comes out as '系统消息 to Feedback: <table
		// ...'.
		for (String key : new String[] { "FormData", "FromUser", "CustomFormName" }) {
			content = StringUtil.replaceEx(content, "${" + key + "}", map.get(key));
		}
		return content;
	}

	public String getExtendItemID() {
		return ID;
	}

	public String getExtendItemName() {
		return "自定义表单提交邮件提醒";
	}
}
