/*
 * Builds a tool button control from a tool configuration.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.ToolConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.ui.ToolButtonControl;

public interface IToolButtonFactory {
	ToolButtonControl createToolButtonFromToolConfiguration(ToolConfiguration toolConfiguration);
}
