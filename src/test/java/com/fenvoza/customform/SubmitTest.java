/*
 * Tests the public endpoint customform/submit: the verify code it requires, the member recorded as
 * adder, and the mail sent to the configured address.
 */
package com.fenvoza.customform;

import com.fenvoza.framework.i18n.Lang;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SubmitTest extends ConsoleTest {
	private String submit(String title) throws Exception {
		// The inner run issues a fresh code, and its trimmed output becomes AuthCode, so each
		// submit carries the current code.
		return run("call customform/submit ModelID=1 MetaValue_Title=" + title + " AuthCode=" + run("authcode").trim());
	}

	@Test
	public void submissionNeedsTheVerifyCodeAndRecordsTheMember() throws Exception {
		run("authcode");
		// After a code has been issued, a wrong code is rejected with the member error message.
		assertTrue(run("call customform/submit ModelID=1 MetaValue_Title=No AuthCode=0").contains(Lang.get("Member.ErrorMsg.2")));
		run("member alice");
		assertTrue(submit("Hi").contains(Lang.get("Common.ExecuteSuccess")));
		// The value lands in Field1, the record starts at status 10, and the logged-in member is
		// its adder.
		assertEquals("Field1\tStatus\tAddUser\nHi\t10\talice\n",
				run("sql select v.Field1, e.Status, e.AddUser from ZDMetaValue v join ZCCustomFormExtend e on e.PKValue=v.PKValue"));
	}

	@Test
	public void submissionMailsTheConfiguredAddress() throws Exception {
		run("login admin", "call CustomFormConfig.saveConfig ID=1 Email=owner@x.org");
		String unmailed = submit("Hi");
		// With an address but no mail template, the submit still succeeds and also reports the
		// missing template.
		assertTrue(unmailed, unmailed.contains(Lang.get("Customform.NotSetEmailTemplate")) && unmailed.contains(Lang.get("Common.ExecuteSuccess")));
		run("sql insert into ZCMessageTemplate(ID, Type, BusinessType, Title, Content)"
				+ " values(1, 'Email', 'CustomFormSubmitEmailBusiness', 'New', '${FromUser} to ${CustomFormName}: ${FormData}')");
		// The console URL-decodes %3Cb%3E to <b>, which the mail body must show escaped as
		// &lt;b&gt;.
		String mailed = submit("%3Cb%3E");
		assertTrue(mailed, mailed.startsWith("mail from 系统消息 to owner@x.org: New\n系统消息 to Feedback: <table border='1'><tr><td>Title</td><td>&lt;b&gt;</td>"));
		// The message log holds one entry with status S addressed to the configured recipient.
		assertEquals("Status\tToUser\nS\towner@x.org\n", run("sql select Status, ToUser from ZCMessageLog"));
	}
}
