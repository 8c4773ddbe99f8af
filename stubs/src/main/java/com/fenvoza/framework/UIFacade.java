// Stand-in for the platform's UI base class: request values in, response values out.
package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;

public abstract class UIFacade {
	public RequestData Request = new RequestData();
	public Mapx<String, Object> Response = new Mapx<String, Object>();

	public String $V(String name) {
		return Request.getString(name);
	}

	public long $L(String name) {
		try {
			return Long.parseLong($V(name));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void $S(String name, Object value) {
		Response.put(name, value);
	}

	public void success(String message) {
		Response.put("_Status", 1);
		Response.put("_Message", message);
	}

	public void fail(String message) {
		Response.put("_Status", 0);
		Response.put("_Message", message);
	}
}
