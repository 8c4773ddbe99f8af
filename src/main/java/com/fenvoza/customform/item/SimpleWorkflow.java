/*
 * Connects custom form records to the simple workflow engine by keeping each record's workflow
 * instance and status in step. Records are loaded through getDAO from their primary key.
 * commitAction and restart write a status into the caller's transaction, getEnableRestart allows a
 * restart only for a record in status 30, and onWorkflowDelete returns affected records to status
 * 10 and unlinks their instance.
 */
package com.fenvoza.customform.item;

import com.fenvoza.framework.Current;
import com.fenvoza.framework.RequestData;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCCustomFormExtend;
import com.fenvoza.simpleworkflow.AbstractWorkflow;
import com.fenvoza.simpleworkflow.ui.SimpleWorkflowUI;
import com.fenvoza.workflow.core.WorkflowAction;

/**
 * 自定义表单支持的工作流组件，继承AbstractWorkflow抽象类
 */
public class SimpleWorkflow extends AbstractWorkflow {
	/**
	 * 工作流组件ID
	 */
	public static final String ID = "CustomForm";
	public void commitAction(Transaction tran, long instanceID, WorkflowAction action, String dataID,RequestData request) {
		// dataID must be non-empty, since getDAO returns null for an empty ID; the update only
		// runs when the caller commits the transaction.
		ZCCustomFormExtend dao=getDAO(dataID);
		dao.setInstanceID(instanceID);
		// 20：等待处理
		dao.setStatus(20);
		tran.update(dao);
	}
	/**
	 * 重新启动
	 */
	public void restart(Transaction tran,long instanceID,String dataID,RequestData request){
		ZCCustomFormExtend dao=getDAO(dataID);
		dao.setInstanceID(instanceID);
		// 10：未提交
		dao.setStatus(10);
		tran.update(dao);
	}
	
	public boolean getEnableRestart(SimpleWorkflowUI simpleWorkflowUI) {
		// The record key comes from the UI's SimpleID value; an empty key gives a null record and
		// therefore no restart.
		ZCCustomFormExtend dao=getDAO(simpleWorkflowUI.$V("SimpleID"));
		if(dao==null){
			return false;
		}
		// 30：已驳回
		if(30==dao.getStatus()){
			return true;
		}
		return false;
	}
	@Override
	public ZCCustomFormExtend getDAO(String dataID){
		// Builds a record from its primary key and fills it from the database; an empty ID returns
		// null instead.
		if(StringUtil.isNotEmpty(dataID)){
			ZCCustomFormExtend dao = new ZCCustomFormExtend();
			dao.setPKValue(dataID);
			dao.fill();
			return dao;
		}
		return null;
	}
	/**
	 * 当自定义表单的工作流被删除时，将对应的自定义表单数据进行回退
	 */
	public void onWorkflowDelete(long workflowID){
		ZCCustomFormExtend dao = new ZCCustomFormExtend();
		//查找是工作流被删除的对应的自定义表单数据
		Q qb = new Q("select e.* from ZCCustomFormExtend e left join ZCCustomFormConfig c on c.ModelID=e.ModelID"
				+ " where c.WorkflowID = ?", workflowID);
		// Finds every record whose model's config references the deleted workflow, so each of them
		// can be reset together.
		DAOSet<ZCCustomFormExtend> set = dao.query(qb);
		Transaction tran = Current.getTransaction();
		for(ZCCustomFormExtend e : set){
			//将自定义表单的状态回退到未提交
			e.setStatus(10);
			//并清空自定义表单与实例的关联
			e.setInstanceID(0);
		}
		//统一更新
		tran.add(set, Transaction.UPDATE);
	}
	
	public String getExtendItemID() {
		return ID;
	}
	
	public String getExtendItemName() {
		return "自定义表单工作流";
	}

}
