// Stand-in for the platform's request data: the values of one request.
package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;

public class RequestData extends Mapx<String, Object> {
	private static final long serialVersionUID = 1L;
}
