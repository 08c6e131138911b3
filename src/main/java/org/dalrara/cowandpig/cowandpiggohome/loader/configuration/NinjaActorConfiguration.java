/*
 * Binds one ninja element: the inherited position plus a required ninjaType attribute, which
 * Simple XML reads as a NinjaType constant name.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.dalrara.cowandpig.cowandpiggohome.entity.NinjaType;

@Root(name = "ninja")
public class NinjaActorConfiguration extends PositionConfiguration {
	@Attribute
	private NinjaType ninjaType;

	public NinjaType getNinjaType() {
		return ninjaType;
	}
}
