package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

/**
 * What a level's camera element holds; the game reads it as AreasOfInterestCameraConfiguration.
 */
public abstract class CameraConfiguration {
}
