/*
 * Maps one row of table ZCCustomFormConfig, keyed by ModelID, which holds a form model's mail
 * address, workflow ID, property text and audit fields. Each accessor reads or writes the
 * inherited row by column name.
 */
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

import java.util.Date;

/**
 * 表ZCCustomFormConfig：自定义表单的配置，主键为ModelID
 */
public class ZCCustomFormConfig extends DAO<ZCCustomFormConfig> {
	public ZCCustomFormConfig() {
		super("ZCCustomFormConfig", "ModelID");
	}

	public void setModelID(long modelID) {
		row.set("ModelID", modelID);
	}

	/**
	 * Property text kept beside Email and WorkflowID. After AdministrationTest stores 'Color=red'
	 * here, a later saveConfig keeps it, and initConfig reports Color=red together with Email and
	 * WorkflowID.
	 */
	public String getConfigProps() {
		return row.getString("ConfigProps");
	}

	public void setConfigProps(String configProps) {
		row.set("ConfigProps", configProps);
	}

	public String getEmail() {
		return row.getString("Email");
	}

	public void setEmail(String email) {
		row.set("Email", email);
	}

	public long getWorkflowID() {
		return row.getLong("WorkflowID");
	}

	public void setWorkflowID(long workflowID) {
		row.set("WorkflowID", workflowID);
	}

	public void setAddUser(String addUser) {
		row.set("AddUser", addUser);
	}

	public void setAddTime(Date addTime) {
		row.set("AddTime", addTime);
	}

	public void setModifyUser(String modifyUser) {
		row.set("ModifyUser", modifyUser);
	}

	public void setModifyTime(Date modifyTime) {
		row.set("ModifyTime", modifyTime);
	}
}
