// Stand-in for the platform's table class of ZCMessageLog (the messages sent).
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

import java.util.Date;

public class ZCMessageLog extends DAO<ZCMessageLog> {
	public ZCMessageLog() {
		super("ZCMessageLog", "ID");
	}

	public void setID(long id) {
		row.set("ID", id);
	}

	public void setSiteID(long siteID) {
		row.set("SiteID", siteID);
	}

	public void setType(String type) {
		row.set("Type", type);
	}

	public void setBusinessType(String businessType) {
		row.set("BusinessType", businessType);
	}

	public void setTitle(String title) {
		row.set("Title", title);
	}

	public void setContent(String content) {
		row.set("Content", content);
	}

	public void setFromUser(String fromUser) {
		row.set("FromUser", fromUser);
	}

	public void setFromUserType(String fromUserType) {
		row.set("FromUserType", fromUserType);
	}

	public void setToUser(String toUser) {
		row.set("ToUser", toUser);
	}

	public void setToUserType(String toUserType) {
		row.set("ToUserType", toUserType);
	}

	public void setStatus(String status) {
		row.set("Status", status);
	}

	public void setAddUser(String addUser) {
		row.set("AddUser", addUser);
	}

	public void setAddTime(Date addTime) {
		row.set("AddTime", addTime);
	}
}
