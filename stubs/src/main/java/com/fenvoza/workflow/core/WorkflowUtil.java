// Stand-in for the platform's workflow helpers (instances in table ZWInstance).
package com.fenvoza.workflow.core;

import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;

public class WorkflowUtil {
	public static void deleteInstance(Transaction tran, long instanceID) {
		tran.add(new Q("delete from ZWInstance where ID=?", instanceID));
	}
}
