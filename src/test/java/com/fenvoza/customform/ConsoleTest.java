/*
 * Gives each test a new Console, and so an empty database, with model Feedback inserted before the
 * test runs. run sends command lines to that console and returns what they print.
 */
package com.fenvoza.customform;

import com.fenvoza.framework.Console;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** A new console host with model Feedback (ID 1): group 1 holds Posted (DateTime, first) and Title (Text). */
public abstract class ConsoleTest {
	private Console console;

	@Before
	public void createModel() throws Exception {
		console = new Console();
		// Posted has OrderFlag 1 and Title 2, so listings put Posted first even though Title has
		// the lower ID. Title has no ControlType.
		run("sql insert into ZDMetaModel(ID, Code, Name, OwnerType, OwnerID) values(1, 'Feedback', 'Feedback', 'CustomForm', 1)",
				"sql insert into ZDMetaColumnGroup(ID, ModelID, Name) values(1, 1, 'Main')",
				"sql insert into ZDMetaColumn(ID, ModelID, GroupID, Code, Name, TargetField, OrderFlag) values(1, 1, 1, 'Title', 'Title', 'Field1', 2)",
				"sql insert into ZDMetaColumn(ID, ModelID, GroupID, Code, Name, ControlType, TargetField, OrderFlag)"
						+ " values(2, 1, 1, 'Posted', 'Posted', 'DateTime', 'Field2', 1)");
	}

	/** What the console prints for these command lines. */
	protected String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The console prints its results instead of returning them, so System.out is swapped for a
		// buffer. The finally block restores it even if a command throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			for (String line : lines) {
				console.execute(line);
			}
		} finally {
			System.setOut(out);
		}
		// Decoded with the same UTF-8 used for capture, so Chinese status names compare correctly.
		return printed.toString("UTF-8");
	}
}
