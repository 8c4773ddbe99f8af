// Stand-in for the platform's "Email" message type: prints the mail instead of sending it.
package com.fenvoza.message;

public class EmailMessageType implements IMessageType {
	public boolean send(String title, String content, String from, String to) {
		System.out.println("mail from " + from + " to " + to + ": " + title + "\n" + content);
		return true;
	}

	public String getExtendItemID() {
		return "Email";
	}

	public String getExtendItemName() {
		return "Email";
	}
}
