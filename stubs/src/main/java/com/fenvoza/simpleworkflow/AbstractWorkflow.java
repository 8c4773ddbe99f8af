// Stand-in for the platform's simple workflow item: the workflow engine (the console's workflow command) calls it.
package com.fenvoza.simpleworkflow;

import com.fenvoza.framework.RequestData;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.framework.orm.DAO;
import com.fenvoza.simpleworkflow.ui.SimpleWorkflowUI;
import com.fenvoza.workflow.core.WorkflowAction;

public abstract class AbstractWorkflow implements IExtendItem {
	public abstract void commitAction(Transaction tran, long instanceID, WorkflowAction action, String dataID, RequestData request);

	public abstract void restart(Transaction tran, long instanceID, String dataID, RequestData request);

	/** ui.$V("SimpleID"): the record's ID. */
	public abstract boolean getEnableRestart(SimpleWorkflowUI ui);

	public abstract DAO<?> getDAO(String dataID);

	public abstract void onWorkflowDelete(long workflowID);
}
