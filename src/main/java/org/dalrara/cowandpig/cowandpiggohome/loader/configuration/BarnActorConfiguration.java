/*
 * Binds the barn element; it adds nothing to the inherited x and y.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Root;

@Root(name = "barn")
public class BarnActorConfiguration extends PositionConfiguration {
}
