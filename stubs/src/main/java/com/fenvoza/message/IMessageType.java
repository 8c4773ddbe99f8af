// Stand-in for the platform's message type (a way of sending).
package com.fenvoza.message;

import com.fenvoza.framework.extend.IExtendItem;

public interface IMessageType extends IExtendItem {
	boolean send(String title, String content, String from, String to);
}
