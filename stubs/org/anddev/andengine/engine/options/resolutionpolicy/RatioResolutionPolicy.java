/* Stand-in for AndEngine's RatioResolutionPolicy, written from the game's callers: there is no surface to size, so
 * the ratio is ignored. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
