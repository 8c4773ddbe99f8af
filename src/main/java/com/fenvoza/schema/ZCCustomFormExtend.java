/*
 * Maps one row of ZCCustomFormExtend, keyed by a form record's PKValue. The row ties that record
 * to its model, a status code and a workflow instance, and holds the audit fields.
 */
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

import java.util.Date;

/**
 * 表ZCCustomFormExtend：自定义表单数据的状态与工作流实例，主键为PKValue
 */
public class ZCCustomFormExtend extends DAO<ZCCustomFormExtend> {
	public ZCCustomFormExtend() {
		super("ZCCustomFormExtend", "PKValue");
	}

	public void setPKValue(String pkValue) {
		row.set("PKValue", pkValue);
	}

	public void setModelID(long modelID) {
		row.set("ModelID", modelID);
	}

	/**
	 * The tests show 10 for a saved or submitted record (named 未提交), 20 after a workflow commit
	 * (named 等待处理) and 30 as the state in which a restart is offered.
	 */
	public long getStatus() {
		return row.getLong("Status");
	}

	public void setStatus(long status) {
		row.set("Status", status);
	}

	/**
	 * AdministrationTest sees instance 1 after a commit, a new ID after a restart, and 0 once the
	 * workflow is deleted.
	 */
	public long getInstanceID() {
		return row.getLong("InstanceID");
	}

	public void setInstanceID(long instanceID) {
		row.set("InstanceID", instanceID);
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
