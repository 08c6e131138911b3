package org.dalrara.cowandpig.cowandpiggohome.entity;

/**
 * Directions a sign can point; SignActor picks textures for LEFT and RIGHT.
 */
public enum SignDirection {
	LEFT,
	RIGHT,
	UP,
	DOWN
}
