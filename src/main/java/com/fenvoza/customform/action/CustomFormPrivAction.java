/*
 * Decides privilege checks for the custom form module, letting its own add, edit and delete
 * privileges stand in for the matching metadata privileges.
 */
package com.fenvoza.customform.action;

import com.fenvoza.framework.User;
import com.fenvoza.framework.extend.ExtendException;
import com.fenvoza.framework.extend.action.PrivExtendAction;
import com.fenvoza.platform.config.AdminUserName;

/**
 * 权限检测的动作，继承PrivExtendAction抽象类
 */
public class CustomFormPrivAction extends PrivExtendAction {
	/**
	 * 返回权限标识
	 */
	public int getPrivFlag(String priv) throws ExtendException {
		 // 1为具有该权限 0为未知 -1不具有该权限
		if (AdminUserName.getValue().equals(User.getUserName())) {
			return 1;
		}
		if (User.getPrivilege().hasPriv(priv)) {
			return 1;
		}
		//添加，修改，和删除权限验证
		if (priv.equals("Platform.Metadata.AddData") && User.getPrivilege().hasPriv("Modules.CustomForm.AddData")) {
			return 1;
		}
		if (priv.equals("Platform.Metadata.EditData") && User.getPrivilege().hasPriv("Modules.CustomForm.EditData")) {
			return 1;
		}
		if (priv.equals("Platform.Metadata.DeleteData") && User.getPrivilege().hasPriv("Modules.CustomForm.DeleteData")) {
			return 1;
		}

		return 0;
	}

	public boolean isUsable() {
		return true;
	}
}
