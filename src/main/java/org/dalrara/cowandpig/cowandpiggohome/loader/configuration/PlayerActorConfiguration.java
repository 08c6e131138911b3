/*
 * Binds the player element; only the inherited x and y are read.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Root;

@Root(name = "player")
public class PlayerActorConfiguration extends PositionConfiguration {
}
