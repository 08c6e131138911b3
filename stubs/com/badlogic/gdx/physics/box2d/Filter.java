/* Stand-in for libgdx's Box2D Filter, written from the game's callers: only the group index is set; category and mask stay at jbox2d's defaults. */
package com.badlogic.gdx.physics.box2d;

public class Filter {
	public short groupIndex = 0;
}
