/*
 * Plugin entry point for the custom form module; its start and stop hooks are empty, so loading or
 * unloading it runs no setup.
 */
package com.fenvoza.customform;

import com.fenvoza.framework.extend.plugin.AbstractPlugin;
import com.fenvoza.framework.extend.plugin.PluginException;

/**
 * 自定义表单插件，继承AbstractPlugin抽象类
 */
public class CustomFormPlugin extends AbstractPlugin{
	/**
	 * The tag classes return this same literal from getPluginID, so a change here must be mirrored
	 * there.
	 */
	public static final String ID = "com.fenvoza.customform";
	/**
	 * 插件启动
	 */
	public void start() throws PluginException{
		
	}
	/**
	 * 插件停用
	 */
	public void stop() throws PluginException{
		
	}
	
}
