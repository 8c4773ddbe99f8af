/*
 * Drives the custom-form administration through console commands: the form list and its search,
 * privilege checks, configuration, form data and the workflow hooks. Each test starts from
 * ConsoleTest's database with model Feedback and asserts on the printed text.
 */
package com.fenvoza.customform;

import com.fenvoza.framework.i18n.Lang;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdministrationTest extends ConsoleTest {
	@Test
	public void formListShowsTheSitesCustomFormsNewestFirst() throws Exception {
		// Survey has a later AddTime. Model 3 has owner 2 and model 4 is a Catalog model, so only
		// Feedback and Survey should be listed, with Survey first.
		run("sql insert into ZDMetaModel(ID, Code, Name, OwnerType, OwnerID, AddTime) values(2, 'Survey', 'Survey', 'CustomForm', 1, '2099-01-01 00:00:00')",
				"sql insert into ZDMetaModel(ID, Code, Name, OwnerType, OwnerID) values(3, 'OtherSite', 'Survey 3', 'CustomForm', 2)",
				"sql insert into ZDMetaModel(ID, Code, Name, OwnerType, OwnerID) values(4, 'Goods', 'Survey 4', 'Catalog', 1)", "login admin");
		String all = run("call CustomForm.bindDataGrid");
		assertTrue(all, all.contains("total: 2\n") && all.indexOf("Survey") < all.indexOf("Feedback"));
		// 'Survey 3' and 'Survey 4' also contain the word, so their absence shows the owner and
		// type filters still apply during a search.
		String found = run("call CustomForm.bindDataGrid SearchWord=Surv");
		assertTrue(found, found.contains("total: 1\n") && !found.contains("Feedback"));
		// Unlike the newest-first grid, this list puts Feedback before Survey.
		assertTrue(run("call CustomForm.getCustomForms").endsWith("Code\tName\nFeedback\tFeedback\nSurvey\tSurvey\n"));
	}

	@Test
	public void privilegesAreGrantedCheckedAndWidenedByThePrivAction() throws Exception {
		// No user is logged in yet, so the call is refused.
		assertTrue(run("call CustomForm.bindDataGrid").startsWith("refused"));
		// login accepts only codes that a menu privilege declares, so an unknown code refuses the
		// login.
		assertTrue(run("login bob Modules.Nothing").startsWith("refused"));
		run("login bob Modules.CustomForm.AddData");
		assertTrue(run("call CustomForm.bindDataGrid").startsWith("refused"));
		// Holding only the add code, bob passes the metadata add check but not the edit check.
		assertEquals("true\nfalse\n", run("priv Platform.Metadata.AddData", "priv Platform.Metadata.EditData"));
		run("login admin");
		// admin is given every known code.
		assertEquals("true\n", run("priv Platform.Metadata.DeleteData"));
		assertTrue(run("call CustomForm.bindDataGrid").contains("total: 1\n"));
	}

	@Test
	public void configurationIsInsertedThenUpdated() throws Exception {
		run("login admin");
		assertTrue(run("call CustomFormConfig.saveConfig").contains(Lang.get("Common.InvalidID")));
		// The first save inserts the row, the raw update adds property text, and the second save
		// updates that same row. Afterwards one row shows the newer values, with admin as both
		// adder and modifier.
		run("call CustomFormConfig.saveConfig ID=1 Email=a@x.org WorkflowID=5", "sql update ZCCustomFormConfig set ConfigProps='Color=red'",
				"call CustomFormConfig.saveConfig ID=1 Email=b@x.org WorkflowID=6");
		assertEquals("ModelID\tEmail\tWorkflowID\tAddUser\tModifyUser\n1\tb@x.org\t6\tadmin\tadmin\n",
				run("sql select ModelID, Email, WorkflowID, AddUser, ModifyUser from ZCCustomFormConfig"));
		assertTrue(run("call CustomFormConfig.initConfig ID=1").contains("Code=Feedback, Name=Feedback"));
		assertTrue(run("call CustomFormConfig.initConfig ID=1").endsWith("Color=red, Email=b@x.org, WorkflowID=6}\n"));
	}

	@Test
	public void dataIsAddedEditedListedAndDeleted() throws Exception {
		// Adds group 2 with OrderFlag -1 and a Date column Day in it.
		run("login admin", "sql insert into ZDMetaColumnGroup(ID, ModelID, Name, OrderFlag) values(2, 1, 'More', -1)",
				"sql insert into ZDMetaColumn(ID, ModelID, GroupID, Code, Name, ControlType, TargetField, OrderFlag) values(3, 1, 2, 'Day', 'Day', 'Date', 'Field3', 3)");
		// Without a PKValue, initDialog proposes key 1 on an empty table.
		assertTrue(run("call CustomFormData.initDialog ID=1").endsWith("PKValue=1}\n"));
		// Saving key 7 twice must update it, not duplicate it. Record 8 gives the search something
		// not to match.
		run("call CustomFormData.save ModelID=1 PKValue=7 MetaValue_Title=First", "call CustomFormData.save ModelID=1 PKValue=7 MetaValue_Title=Second",
				"call CustomFormData.save ModelID=1 PKValue=8 MetaValue_Title=Other");
		String dialog = run("call CustomFormData.initDialog ID=1 PKValue=7");
		assertTrue(dialog, dialog.contains("MetaValue_Title=Second") && dialog.contains("Status=10") && dialog.contains("ModifyUser=admin"));
		String grid = run("call CustomFormData.bindGrid ID=1 SearchWord=Sec");
		// The column list gives each column's code, name, date format (null for Title) and order,
		// with the status column last.
		assertTrue(grid, grid.contains("Posted\tPosted\tyyyy-MM-dd HH:mm:ss\t1\nTitle\tTitle\tnull\t2\nDay\tDay\tyyyy-MM-dd\t3\n" + Lang.get("Common.Status")));
		assertTrue(grid, grid.endsWith("total: 1\nModelID\tPKValue\tPosted\tTitle\tDay\tStatus\tStatusName\n1\t7\tnull\tSecond\tnull\t10\t未提交\n"));
		assertTrue(run("call CustomFormData.bindGroupList ID=1").contains("total: 2\nID\tModelID\tCode\tName\tOrderFlag\n2\t1\tnull\tMore"));
		String fields = run("call CustomFormData.bindFieldList ID=1 Parent.ID=1");
		// Parent.ID=1 picks group 1, whose two columns come in OrderFlag order, and Title is
		// rendered as a MetaValue_Title control.
		assertTrue(fields, fields.contains("total: 2\n") && fields.indexOf("Posted") < fields.indexOf("name=\"MetaValue_Title\""));
		// The commit creates an instance for record 7. Deleting 7 and 8 must remove both their
		// values and that instance.
		run("workflow commit 7", "call CustomFormData.delete ID=1 PKValues=7,8");
		assertEquals("N\tI\n0\t0\n", run("sql select (select count(*) from ZDMetaValue) as N, (select count(*) from ZWInstance) as I"));
		// A 51-digit key makes the save report _Status=0.
		assertTrue(run("call CustomFormData.save ModelID=1 PKValue=" + String.format("%051d", 9)).contains("_Status=0"));
		// Once ZWInstance is gone, the delete must report failure.
		assertTrue(run("sql drop table ZWInstance", "call CustomFormData.delete ID=1 PKValues=7").contains("_Status=0"));
	}

	@Test
	public void workflowCommitsRestartsAndResetsOnDelete() throws Exception {
		run("login admin", "call CustomFormConfig.saveConfig ID=1 WorkflowID=5", "call CustomFormData.save ModelID=1 PKValue=7 MetaValue_Title=A");
		String status = "sql select Status, InstanceID from ZCCustomFormExtend";
		// A commit moves the record to status 20 with instance 1.
		assertEquals("committed\nStatus\tInstanceID\n20\t1\n", run("workflow commit 7", status));
		// Status and InstanceID sent with a save are not applied, so the row keeps 20 and 1.
		run("call CustomFormData.save ModelID=1 PKValue=7 MetaValue_Title=B Status=30 InstanceID=9");
		assertEquals("Status\tInstanceID\n20\t1\n", run(status));
		// A restart is not offered at status 20, nor for a record that does not exist.
		assertEquals("false\nfalse\n", run("workflow canrestart 7", "workflow canrestart 99"));
		run("sql update ZCCustomFormExtend set Status=30");
		assertEquals("true\n", run("workflow canrestart 7"));
		assertEquals("committed\nStatus\tInstanceID\n10\t2\n", run("workflow restart 7", status));
		// Deleting workflow 5 leaves status 10 but sets InstanceID to 0. The substring drops the
		// commit's own output.
		assertEquals("committed\nStatus\tInstanceID\n10\t0\n", run("workflow commit 7", "workflow delete 5", status).substring("committed\n".length()));
		// A new record saved with InstanceID=1 still starts at 10 with instance 0.
		assertTrue(run("call CustomFormData.save ModelID=1 PKValue=8 InstanceID=1", status).endsWith("10\t0\n10\t0\n"));
	}
}
