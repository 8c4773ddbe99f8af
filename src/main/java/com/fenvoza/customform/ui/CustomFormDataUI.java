/*
 * Backs the data screens of a custom form: a searchable grid of submitted records, the field
 * groups with their controls, an edit dialog for one record, and saving or deleting records. Each
 * method reads the model ID from the request and stops when it is 0. MetadataBL stores the record
 * values, while a ZCCustomFormExtend row keyed by PKValue holds the audit status and workflow
 * instance. save and delete change both in one transaction and commit it at the end.
 */
package com.fenvoza.customform.ui;

import com.fenvoza.framework.Current;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.User;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.ui.control.DataGridAction;
import com.fenvoza.framework.ui.tag.ListAction;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.meta.MetaUtil;
import com.fenvoza.platform.meta.bl.MetadataBL;
import com.fenvoza.platform.meta.ui.MetaModelDataUI;
import com.fenvoza.platform.util.NoUtil;
import com.fenvoza.platform.util.PlatformCache;
import com.fenvoza.schema.ZCCustomFormConfig;
import com.fenvoza.schema.ZCCustomFormExtend;
import com.fenvoza.schema.ZDMetaColumn;
import com.fenvoza.schema.ZDMetaValue;
import com.fenvoza.simpleworkflow.code.AuditStatus;
import com.fenvoza.workflow.core.WorkflowUtil;

import java.util.ArrayList;
import java.util.Date;

@Alias("CustomFormData")
public class CustomFormDataUI extends UIFacade {
	@Priv("Modules.CustomForm")
	public void bindGrid(DataGridAction dga) {
		long id = $L("ID");
		// An empty table is still bound and exposed as ColumnData, so the grid renders with no
		// columns or rows.
		if (id == 0) {
			DataTable dt = new DataTable();
			dga.bindData(dt);
			$S("ColumnData", dt);
			return;
		}
		DataTable dt = new DataTable();
		dt.insertColumn("Name");
		dt.insertColumn("Code");
		dt.insertColumn("Format");
		dt.insertColumn("OrderFlag");
		DAOSet<ZDMetaColumn> set = PlatformCache.getMetaModel(id).getColumns();
		for (ZDMetaColumn column : set) {
			// Date and DateTime controls get a display pattern; all other controls keep a null
			// format.
			if (column.getControlType().equals("DateTime")) {
				dt.insertRow(column.getName(), column.getCode(), "yyyy-MM-dd HH:mm:ss", column.getOrderFlag());
			} else if (column.getControlType().equals("Date")) {
				dt.insertRow(column.getName(), column.getCode(), "yyyy-MM-dd", column.getOrderFlag());
			} else {
				dt.insertRow(column.getName(), column.getCode(), null, column.getOrderFlag());
			}
		}
		// A pseudo-column for the status is given OrderFlag 999999999, so the ascending sort
		// places it after columns with smaller OrderFlag values.
		dt.insertRow(Lang.get("Common.Status"), "StatusName", null, "999999999");
		dt.sort("OrderFlag", "asc");
		$S("ColumnData", dt);
		String SearchWord = dga.getParam("SearchWord");
		Q qb = getSelectQ(id, SearchWord);
		dga.setTotal(qb);
		DataTable data = qb.fetch(dga.getPageSize(), dga.getPageIndex());
		AuditStatus.decode(data);
		dga.bindData(data);
	}

	/**
	 * Builds the select for a model's records. Each column's target field is aliased to its code,
	 * and the left join to ZCCustomFormExtend adds Status even for records that have no extend
	 * row. A model with no columns yields a query that matches nothing.
	 */
	public static  Q getSelectQ(long id, String SearchWord) {
		
		DAOSet<ZDMetaColumn> set = PlatformCache.getMetaModel(id).getColumns();
		if (set.size() == 0) {
			return new Q("select * from ZDMetaValue where 1=2");
		}
		ArrayList<String> list = new ArrayList<String>();
		for (ZDMetaColumn column : set) {
			list.add(new StringBuilder("a.").append(column.getTargetField())
					.append(" as \"").append(column.getCode()).append("\"")
					.toString());
		}

		String table = PlatformCache.getMetaModel(id).getDAO().getTargetTable();
		Q qb = new Q(new StringBuilder(
				"select a.ModelID,a.PKValue,").append(
				StringUtil.join(list))
				.append(", b.Status ")
				.append("from ").append(table).append(" a left join ZCCustomFormExtend b ")
				.append("on b.ModelID=a.ModelID and b.PKValue=a.PKValue where a.ModelID=?").toString(), id);
		if (StringUtil.isNotEmpty(SearchWord)) {
			// Each column adds a like-or term with the same %word% parameter, and the closing 1=2
			// ends the chain; for columns F1 and F2 this gives and ( a.F1 like ? or a.F2 like ? or
			// 1=2 ).
			qb.append(" and ( ");

			for (ZDMetaColumn column : set) {
				qb.append(new StringBuilder(" a.").append(column.getTargetField())
						.append(" like ? or ").toString(),
						new StringBuilder("%").append(SearchWord).append("%")
								.toString());
			}
			qb.append(" 1=2 )");
		}
		return qb;
	}
	

	@Priv("Modules.CustomForm")
	public void bindGroupList(ListAction la) {
		long id = $L("ID");
		if (id == 0) {
			return;
		}
		DataTable dt = PlatformCache.getMetaModel(id).getGroups().toDataTable();
		la.bindData(dt);
	}

	@Priv("Modules.CustomForm")
	public void bindFieldList(ListAction la) {
		long id = $L("ID");
		if (id == 0)
			return;
		// Fields are filtered by the ID of the group row that the parent list is currently
		// rendering.
		long groupID = la.getParentCurrentDataRow().getLong("ID");
		DAOSet<ZDMetaColumn> set = new DAOSet<ZDMetaColumn>();

		DAOSet<ZDMetaColumn> all = PlatformCache.getMetaModel(id).getColumns();
		for (ZDMetaColumn column : all) {
			if (column.getGroupID() != groupID) {
				continue;
			}
			set.add(column);
		}
		DataTable dt = set.toDataTable();
		dt.insertColumn("ControlHTML");
		// Row i of dt came from set.get(i), so ControlHTML is filled before sorting; sorting first
		// would pair rows with the wrong columns.
		for (int i = 0; i < dt.getRowCount(); i++) {
			dt.set(i, "ControlHTML", MetaUtil.getControlHTML(set.get(i)));
		}
		dt.sort("OrderFlag", "asc");
		la.bindData(dt);
	}

	@Priv("Modules.CustomForm")
	public void initDialog() {
		long id = $L("ID");
		if (id == 0)
			return;
		ZCCustomFormConfig config = new ZCCustomFormConfig();
		config.setModelID(id);
		config.fill();
		$S("WorkflowID", config.getWorkflowID());
		$S("FastType", "CustomForm");
		$S("FastIDControl", "PKValue");
		$S("ToolbarID", "Toolbar");
		String pk = $V("PKValue");
		// A new record gets a fresh PKValue, and no stored values are loaded.
		if (ObjectUtil.empty(pk)) {
			$S("PKValue", NoUtil.getMaxID("CustomFormID"));
			return;
		}
		$S("OldPKValue", pk);
		Q qb = MetaModelDataUI.getSelectQ(id);
		qb.append(" and PKValue=?", pk);
		DataTable dt = qb.fetch();
		if (dt.getRowCount() > 0) {
			Mapx<String, Object> map = dt.getDataRow(0).toMapx();
			// Each fetched field is exposed as MetaValue_ plus its column name.
			for (String k : map.keySet()) {
				$S("MetaValue_" + k, map.get(k));
			}
			
			ZCCustomFormExtend e=new ZCCustomFormExtend();
			e.setPKValue(pk);
			if(e.fill()){
				Response.putAll(e.toMapx());
			}
		}
	}

	@Priv("Modules.CustomForm.AddData||Modules.CustomForm.EditData")
	public void save() {
		long id = $L("ModelID");
		if (id == 0)
			return;
		$S("OldPKValue",Request.getString("OldPKValue"));
		Transaction tran = Current.getTransaction();
		// The returned key serves as the record's PKValue, both for the extend row and in the
		// response.
		String pk = MetadataBL.addMetadata(Request, tran); 
		ZCCustomFormExtend e=new ZCCustomFormExtend();
		e.setPKValue(pk);
		if(e.fill()){
			// 审核状态和流程实例只由工作流修改，不取自请求
			long status = e.getStatus(), instanceID = e.getInstanceID();
			e.setValue(Request);
			e.setStatus(status);
			e.setInstanceID(instanceID);
			e.setModifyTime(new Date());
			e.setModifyUser(User.getUserName());
			tran.update(e);
		}else{
			e.setValue(Request);
			// A new record starts at status 10 with no workflow instance.
			e.setStatus(10);
			e.setInstanceID(0);
			e.setAddTime(new Date());
			e.setAddUser(User.getUserName());
			tran.insert(e);
		}
		$S("PKValue", pk);
		if (tran.commit()) {
			success(Lang.get("Common.SaveSuccess"));
		} else {
			fail(Lang.get("Common.SaveFailed")+":"+Current.getTransaction().getExceptionMessage());
		}
	}

	@Priv("Modules.CustomForm.DeleteData")
	public void delete() {
		long id = $L("ID");
		if (id == 0)
			return;
		String pks = $V("PKValues");
		if (ObjectUtil.empty(pks))
			return;
		// IDs is split from the raw input, so the extend lookups below use unescaped keys.
		String[] IDs = pks.split(",");
		// the values are quoted into the IN list, so embedded quotes are escaped
		pks = StringUtil.replaceEx(pks, "'", "''");
		// After escaping, each comma becomes quote-comma-quote; with the outer quotes added below,
		// the input a,b becomes 'a','b'.
		pks = StringUtil.replaceEx(pks, ",", "','");
		Q qb = new Q().where("ModelID",id).and().in("PKValue", "'"+pks+"'");
		DAOSet<ZDMetaValue> set = new ZDMetaValue().query(qb);
		Transaction tran = Current.getTransaction();
		MetadataBL.deleteMetadata(set, tran);
		//删除所有附属的流程
		for(String pk:IDs){
			ZCCustomFormExtend e=new ZCCustomFormExtend();
			e.setPKValue(pk);
			if(e.fill()){
				long instanceID = e.getInstanceID();
				WorkflowUtil.deleteInstance(tran,instanceID);
			}
		}
		if (Current.getTransaction().commit()) {
			success(Lang.get("Common.DeleteSuccess"));
		} else {
			fail(Lang.get("Common.DeleteFailed"));
		}
	}

}
