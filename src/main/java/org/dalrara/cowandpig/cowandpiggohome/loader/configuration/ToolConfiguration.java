/*
 * Binds one tool element: a required ToolType read by constant name and a required integer num.
 * Neither is range-checked here.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.dalrara.cowandpig.cowandpiggohome.entity.ToolType;

@Root(name = "tool")
public class ToolConfiguration {
	@Attribute
	private ToolType type;
	@Attribute
	private int num;

	public ToolType getType() {
		return type;
	}

	public int getNum() {
		return num;
	}
}
