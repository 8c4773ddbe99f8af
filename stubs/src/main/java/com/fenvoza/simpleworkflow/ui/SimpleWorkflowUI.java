// Stand-in for the platform's simple workflow screen.
package com.fenvoza.simpleworkflow.ui;

import com.fenvoza.framework.UIFacade;

public class SimpleWorkflowUI extends UIFacade {
}
