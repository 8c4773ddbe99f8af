// Stand-in for the platform's language texts: this package's Lang.properties and each plug-in's.
package com.fenvoza.framework.i18n;

import com.fenvoza.framework.extend.plugin.AbstractPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.ServiceLoader;

public class Lang {
	private static Properties texts;

	/** The text of a key; the key itself when no file holds it. */
	public static synchronized String get(String key) {
		if (texts == null) {
			texts = new Properties();
			load(Lang.class);
			for (AbstractPlugin plugin : ServiceLoader.load(AbstractPlugin.class)) {
				load(plugin.getClass());
			}
		}
		return texts.getProperty(key, key);
	}

	private static void load(Class<?> type) {
		try (InputStream in = type.getResourceAsStream("Lang.properties")) {
			if (in != null) {
				texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
