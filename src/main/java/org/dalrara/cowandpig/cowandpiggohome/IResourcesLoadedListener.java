/*
 * Callback with a single method to signal that resources are loaded.
 */
package org.dalrara.cowandpig.cowandpiggohome;

public interface IResourcesLoadedListener {
	public void loaded();
}
