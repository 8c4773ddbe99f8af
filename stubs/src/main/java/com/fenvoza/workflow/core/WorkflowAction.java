// Stand-in for the platform's workflow action (the step taken); the simple workflow has one, so it holds nothing.
package com.fenvoza.workflow.core;

public class WorkflowAction {
}
