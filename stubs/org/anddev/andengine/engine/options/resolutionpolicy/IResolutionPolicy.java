/* Stand-in for AndEngine's IResolutionPolicy, written from the game's callers: only a type for EngineOptions. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
