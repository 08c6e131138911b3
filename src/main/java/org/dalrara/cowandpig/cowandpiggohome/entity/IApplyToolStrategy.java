package org.dalrara.cowandpig.cowandpiggohome.entity;

/**
 * Strategy that drives a tool with forces and later removes it.
 */
public interface IApplyToolStrategy {
	/*
	 * Perform the forces needed to maneuver a tool
	 */
	public boolean applyTool();
	
	public void removeTool();
}
