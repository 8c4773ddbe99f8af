/*
 * Renders page text through the console to test three tags: cms:customform, which writes a model's
 * form; customform:column, which lists the columns; and customform:data, which writes one row of
 * cells per record.
 */
package com.fenvoza.customform;

import com.fenvoza.framework.i18n.Lang;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TagTest extends ConsoleTest {
	@Test
	public void customFormTagWritesTheModelsFormOrItsTemplateOrItsBody() throws Exception {
		String form = run("page <cms:customform model=\"Feedback\"/>");
		// With no stored template, the default template is used with Posted first, and the form
		// posts to /customform/submit with the model's ID.
		assertTrue(form, form.startsWith("<form id=\"CustomForm_Feedback\" action=\"/customform/submit?ModelID=1\" method=\"POST\">"
				+ "<div><label for=\"MetaValue_Posted\">Posted</label><input type=\"text\" id=\"MetaValue_Posted\""));
		// The default form also carries an AuthCode field and ends with the submit button.
		assertTrue(form, form.contains("id=\"AuthCode\"") && form.endsWith("value=\"" + Lang.get("Customform.Submit") + "\"></form>\n"));
		// A DefaultCustomForm template stored for the model replaces the default, and
		// @{CustomForm.ID} becomes CustomForm_Feedback.
		run("sql insert into ZDModelTemplate(ID, ModelID, TemplateType, TemplateContent)"
				+ " values(1, 1, 'DefaultCustomForm', '<form id=\"@{CustomForm.ID}\"><z:columns>${Column.Name};</z:columns></form>')");
		assertEquals("<form id=\"CustomForm_Feedback\">Posted;Title;</form>\n", run("page <cms:customform model=\"Feedback\"/>"));
		// A tag with a body writes that body instead, with the form variables filled in.
		assertEquals("<p>/customform/submit?ModelID=1</p>\n", run("page <cms:customform model=\"Feedback\"><p>@{CustomForm.Action}</p></cms:customform>"));
		run("sql insert into ZDMetaModel(ID, Code, Name, OwnerType, OwnerID) values(2, 'Goods', 'Goods', 'Catalog', 1)");
		// An unknown code and a model of another owner type give different messages.
		assertTrue(run("page <cms:customform model=\"Nope\"/>").contains(Lang.get("Customform.ModelNotFound")));
		assertTrue(run("page <cms:customform model=\"Goods\"/>").contains(Lang.get("Customform.ModelIsNotCustomForm")));
	}

	@Test
	public void columnTagListsTheColumnsThenStatus() throws Exception {
		// Columns come in OrderFlag order, followed by a status entry whose code is _Status_.
		assertEquals("Posted=Posted;Title=Title;" + Lang.get("Common.Status") + "=_Status_;\n",
				run("page <customform:column model=\"Feedback\">${CustomFormColumn.Name}=${CustomFormColumn.Code};</customform:column>"));
		// Without a model attribute, the tag reports an error.
		assertTrue(run("page <customform:column>x</customform:column>").startsWith("error"));
	}

	@Test
	public void dataTagWritesARowOfCellsPerRecord() throws Exception {
		// Record 7 has markup in Title and status 20. Record 8 has status 10.
		run("sql insert into ZDMetaValue(ModelID, PKValue, Field1, Field2) values(1, '7', '<b>', 'today'), (1, '8', 'B', 'now')",
				"sql insert into ZCCustomFormExtend(PKValue, ModelID, Status) values('7', 1, 20), ('8', 1, 10)");
		String tag = "page <customform:data model=\"Feedback\" %s>[${CustomFormData.ColumnValue}]</customform:data>";
		// count="1" gives only record 7's cells, in column order, with Title escaped and the
		// status named 等待处理.
		assertEquals("[<td>today</td><td>&lt;b&gt;</td><td>等待处理</td>]\n", run(String.format(tag, "count=\"1\"")));
		// condition selects record 8 by its key through alias a.
		assertEquals("[<td>now</td><td>B</td><td>未提交</td>]\n", run(String.format(tag, "condition=\"a.PKValue='8'\"")));
	}
}
