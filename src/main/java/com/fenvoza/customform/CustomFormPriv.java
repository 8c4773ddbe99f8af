/*
 * Declares the custom form menu privilege and its four action privileges, each built as the menu
 * ID plus a suffix, for example "Modules.CustomForm.AddData".
 */
package com.fenvoza.customform;

import com.fenvoza.platform.privilege.AbstractMenuPriv;

/**
 * 自定义表单的权限码常量类
 */
public class CustomFormPriv extends AbstractMenuPriv {
	public static final String MenuID = "Modules.CustomForm";
	/**
	 * 配置保存权限
	 */
	public static final String ConfigSave = MenuID + ".ConfigSave";
	/**
	 * 添加数据权限
	 */
	public static final String AddData = MenuID + ".AddData";
	/**
	 * 修改数据权限
	 */
	public static final String EditData = MenuID + ".EditData";
	/**
	 * 删除数据权限
	 */
	public static final String DeleteData = MenuID + ".DeleteData";

	/**
	 * Registers the menu with a null second argument, then adds each action privilege with a label
	 * key; CustomFormPrivAction compares against these composed strings literally.
	 */
	public CustomFormPriv(){
		super(MenuID, null);
		addItem(ConfigSave, "@{Csutomform.Priv.ConfigSave}");
		addItem(AddData, "@{Common.Add}");
		addItem(EditData, "@{Common.Edit}");
		addItem(DeleteData, "@{Common.Delete}");
	}
}
