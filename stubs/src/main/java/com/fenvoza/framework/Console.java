// Stand-in for the platform that hosts the plug-in: creates the database, loads the registered plug-ins and reads
// console commands (see README.md), each standing in for a request, a page or a workflow step of the platform.
package com.fenvoza.framework;

import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.core.handler.ZAction;
import com.fenvoza.framework.data.DBUtil;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.extend.ExtendException;
import com.fenvoza.framework.extend.action.PrivExtendAction;
import com.fenvoza.framework.extend.plugin.AbstractPlugin;
import com.fenvoza.framework.ui.control.DataGridAction;
import com.fenvoza.framework.ui.tag.ListAction;
import com.fenvoza.platform.config.AdminUserName;
import com.fenvoza.platform.handler.AuthCodeURLHandler;
import com.fenvoza.platform.privilege.AbstractMenuPriv;
import com.fenvoza.platform.util.NoUtil;
import com.fenvoza.simpleworkflow.AbstractWorkflow;
import com.fenvoza.simpleworkflow.ui.SimpleWorkflowUI;
import com.fenvoza.staticize.tag.SimpleTag;
import com.fenvoza.staticize.tag.TagContext;
import com.fenvoza.workflow.core.WorkflowAction;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Console {
	private static final Pattern TAG = Pattern.compile("<(\\w+):(\\w+)((?:\\s+\\w+=\"[^\"]*\")*)\\s*(?:/>|>(.*?)</\\1:\\2>)", Pattern.DOTALL);
	private static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");
	private static int databases;
	private final Map<String, Method> methods = new HashMap<String, Method>();
	private final Map<String, Class<?>> tags = new HashMap<String, Class<?>>();
	private final Set<String> codes = new HashSet<String>();
	private final ServiceLoader<PrivExtendAction> privActions = ServiceLoader.load(PrivExtendAction.class);
	private final ServiceLoader<AbstractWorkflow> workflows = ServiceLoader.load(AbstractWorkflow.class);

	/** A new database with the platform's tables and each plug-in's, and the plug-ins started. */
	public Console() throws Exception {
		DBUtil.connect("jdbc:h2:mem:platform" + (++databases) + ";DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE");
		runScript(Console.class.getResourceAsStream("/com/fenvoza/platform/install.sql"));
		for (AbstractPlugin plugin : ServiceLoader.load(AbstractPlugin.class)) {
			runScript(plugin.getClass().getResourceAsStream("install.sql"));
			plugin.start();
		}
		for (UIFacade ui : ServiceLoader.load(UIFacade.class)) {
			for (Method m : ui.getClass().getMethods()) {
				Alias alias = m.getAnnotation(Alias.class);
				if (alias != null && alias.alone()) {
					methods.put(alias.value(), m);
				} else if (m.getAnnotation(Priv.class) != null) {
					methods.put(ui.getClass().getAnnotation(Alias.class).value() + "." + m.getName(), m);
				}
			}
		}
		for (SimpleTag tag : ServiceLoader.load(SimpleTag.class)) {
			tags.put(tag.getPrefix() + ":" + tag.getTagName(), tag.getClass());
		}
		for (AbstractMenuPriv menu : ServiceLoader.load(AbstractMenuPriv.class)) {
			codes.addAll(menu.getCodes());
		}
		User.login(null, new HashSet<String>());
		Member.login(null);
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			console.execute(line);
		}
	}

	private static void runScript(InputStream in) throws Exception {
		if (in != null) {
			try (Scanner s = new Scanner(in, "UTF-8")) {
				DBUtil.getConnection().createStatement().execute(s.useDelimiter("\\A").next());
			}
		}
	}

	/** Runs one command line (its words URL-decoded; sql and page take the rest of the line as typed) and prints what it gives. */
	public void execute(String line) {
		line = line.trim();
		if (line.isEmpty() || line.startsWith("#")) {
			return;
		}
		String[] words = line.split("\\s+");
		String rest = line.substring(words[0].length()).trim();
		try {
			for (int i = 1; i < words.length; i++) {
				words[i] = URLDecoder.decode(words[i], "UTF-8");
			}
			if ("sql".equals(words[0])) {
				boolean select = rest.toLowerCase().startsWith("select");
				System.out.println(select ? new Q(rest).fetch() : "updated: " + new Q(rest).execute());
			} else if ("login".equals(words[0])) {
				login(words[1], Arrays.copyOfRange(words, 2, words.length));
			} else if ("logout".equals(words[0])) {
				User.login(null, new HashSet<String>());
				System.out.println("logged out");
			} else if ("member".equals(words[0])) {
				Member.login(words.length > 1 ? words[1] : null);
				System.out.println("member: " + Member.getUserName());
			} else if ("priv".equals(words[0])) {
				System.out.println(hasPriv(words[1]));
			} else if ("call".equals(words[0])) {
				call(words);
			} else if ("page".equals(words[0])) {
				System.out.println(page(rest));
			} else if ("authcode".equals(words[0])) {
				System.out.println(AuthCodeURLHandler.issue());
			} else if ("workflow".equals(words[0])) {
				workflow(words[1], words[2]);
			} else {
				System.out.println("error: unknown command " + words[0]);
			}
		} catch (Throwable e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			System.out.println("error: " + cause);
		}
	}

	private void login(String user, String[] granted) {
		Set<String> held = new HashSet<String>();
		for (String code : granted) {
			if (!codes.contains(code)) {
				System.out.println("refused: unknown privilege " + code);
				return;
			}
			held.add(code);
		}
		User.login(user, user.equals(AdminUserName.getValue()) ? codes : held);
		System.out.println("logged in: " + user);
	}

	/** The host's check: the first usable privilege action that knows the code decides, else the user's own codes. */
	private boolean hasPriv(String code) throws ExtendException {
		for (PrivExtendAction action : privActions) {
			int flag = action.isUsable() ? action.getPrivFlag(code) : 0;
			if (flag != 0) {
				return flag > 0;
			}
		}
		return User.getPrivilege().hasPriv(code);
	}

	/** One request to a UI method (one with @Priv): its @Priv checked, then invoked with a fresh transaction. */
	private void call(String[] words) throws Exception {
		Method m = methods.get(words[1]);
		if (m == null) {
			System.out.println("error: no such alias " + words[1]);
			return;
		}
		Priv priv = m.getAnnotation(Priv.class);
		if (priv.login() && User.getUserName() == null) {
			System.out.println("refused: not logged in");
			return;
		}
		if (!priv.value().isEmpty()) {
			boolean allowed = false;
			for (String code : priv.value().split("\\|\\|")) {
				allowed |= hasPriv(code);
			}
			if (!allowed) {
				System.out.println("refused: no privilege " + priv.value());
				return;
			}
		}
		UIFacade ui = (UIFacade) m.getDeclaringClass().newInstance();
		Mapx<String, Object> parent = new Mapx<String, Object>();
		for (int i = 2; i < words.length; i++) {
			String[] pair = words[i].split("=", 2);
			String name = pair[0], value = pair.length > 1 ? pair[1] : "";
			if (name.startsWith("Parent.")) {
				parent.put(name.substring("Parent.".length()), value);
			} else {
				ui.Request.put(name, value);
			}
		}
		Object arg = null;
		Class<?>[] types = m.getParameterTypes();
		if (types.length > 0) {
			arg = types[0] == ZAction.class ? new ZAction() : types[0] == DataGridAction.class ? new DataGridAction(ui.Request) : new ListAction(parent);
		}
		Current.init();
		Object result = types.length > 0 ? m.invoke(ui, arg) : m.invoke(ui);
		System.out.println("response: " + ui.Response);
		for (Object out : new Object[] { arg, result }) {
			if (out != null) {
				System.out.println(out);
			}
		}
	}

	/** The template with each registered tag replaced by what it writes. */
	private String page(String template) throws Exception {
		Matcher m = TAG.matcher(template);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			Class<?> type = tags.get(m.group(1) + ":" + m.group(2));
			if (type == null) {
				m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
				continue;
			}
			SimpleTag tag = (SimpleTag) type.newInstance();
			Matcher attr = ATTR.matcher(m.group(3));
			while (attr.find()) {
				for (Method setter : type.getMethods()) {
					if (setter.getName().equalsIgnoreCase("set" + attr.group(1)) && setter.getParameterTypes().length == 1) {
						Class<?> t = setter.getParameterTypes()[0];
						String v = attr.group(2);
						setter.invoke(tag, t == int.class ? (Object) Integer.valueOf(v) : t == boolean.class ? (Object) Boolean.valueOf(v) : v);
					}
				}
			}
			Mapx<String, Object> variables = new Mapx<String, Object>();
			variables.put("FrontAppContext", "/");
			TagContext context = new TagContext(variables);
			tag.init(context, m.group(4) == null ? "" : m.group(4));
			tag.onTagStart();
			tag.onTagEnd();
			m.appendReplacement(sb, Matcher.quoteReplacement(context.toString()));
		}
		return m.appendTail(sb).toString();
	}

	/** What the platform's workflow engine does, then commits: commit and restart start a new instance (ZWInstance). */
	private void workflow(String step, String id) {
		AbstractWorkflow workflow = workflows.iterator().next();
		Current.init();
		Transaction tran = Current.getTransaction();
		long instanceID = 0;
		if ("commit".equals(step) || "restart".equals(step)) {
			instanceID = NoUtil.getMaxID("WorkflowInstanceID");
			tran.add(new Q("insert into ZWInstance(ID, DataID) values(?, ?)", instanceID, id));
		}
		if ("commit".equals(step)) {
			workflow.commitAction(tran, instanceID, new WorkflowAction(), id, new RequestData());
		} else if ("restart".equals(step)) {
			workflow.restart(tran, instanceID, id, new RequestData());
		} else if ("canrestart".equals(step)) {
			SimpleWorkflowUI ui = new SimpleWorkflowUI();
			ui.Request.put("SimpleID", id);
			System.out.println(workflow.getEnableRestart(ui));
			return;
		} else if ("delete".equals(step)) {
			workflow.onWorkflowDelete(Long.parseLong(id));
		} else {
			System.out.println("error: unknown workflow step " + step);
			return;
		}
		System.out.println(tran.commit() ? "committed" : "failed: " + tran.getExceptionMessage());
	}
}
