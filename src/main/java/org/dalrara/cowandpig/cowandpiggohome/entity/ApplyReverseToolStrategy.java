/*
 * Reverse tool: applyTool calls reverse on the player actor and always succeeds, and removeTool
 * does nothing.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

public class ApplyReverseToolStrategy implements IApplyToolStrategy {
	PlayerActor mPlayerActor;
	
	public ApplyReverseToolStrategy(final PlayerActor pPlayerActor){
		mPlayerActor = pPlayerActor;
	}

	@Override
	public boolean applyTool() {
		mPlayerActor.reverse();
		return true;
	}

	@Override
	public void removeTool() {
	}
}
