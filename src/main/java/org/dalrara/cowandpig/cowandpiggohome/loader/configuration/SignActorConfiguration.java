/*
 * Binds one sign element: the inherited position plus a required direction attribute, read as a
 * SignDirection constant name.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.dalrara.cowandpig.cowandpiggohome.entity.SignDirection;

@Root(name = "sign")
public class SignActorConfiguration extends PositionConfiguration {
	@Attribute
	private SignDirection direction;

	public SignDirection getDirection() {
		return direction;
	}
}
