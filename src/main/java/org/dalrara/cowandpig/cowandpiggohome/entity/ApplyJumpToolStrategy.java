package org.dalrara.cowandpig.cowandpiggohome.entity;

/**
 * The main goal of ApplyJumpToolStrategy is to cause the player to jump.
 */
public class ApplyJumpToolStrategy implements IApplyToolStrategy{
    /*
     * MEMBERS
     */
    PlayerActor mPlayerActor;

    /*
     * CONSTRUCTORS
     */
    public ApplyJumpToolStrategy(final PlayerActor pPlayerActor) {
        mPlayerActor = pPlayerActor;
    }

    @Override
    public boolean applyTool() {
        boolean success = false;
        // When the player cannot jump, nothing happens and false is returned, so the caller can
        // tell the tool was not used.
        if(mPlayerActor.canJump()){
            mPlayerActor.jump();
            success = true;
        }
        return success;
    }

	@Override
	public void removeTool() {
		
	}
}
