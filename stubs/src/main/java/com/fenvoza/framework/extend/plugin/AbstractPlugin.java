// Stand-in for the platform's plug-in: the host runs the install.sql and reads the Lang.properties beside its class.
package com.fenvoza.framework.extend.plugin;

public abstract class AbstractPlugin {
	public abstract void start() throws PluginException;

	public abstract void stop() throws PluginException;
}
