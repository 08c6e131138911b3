/*
 * Binds the root level element of one level file into a tree of the other configuration classes.
 * That tree holds five numeric attributes; the camera, player and barn elements; and eight lists:
 * landscapes, ninjas, tools, signs, power-ups, ropes, instructions and achievements. Simple XML
 * fills every field while reading. The getters hand out the lists it built, not copies, so changes
 * made through them alter this object.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One level file. The optional lists stay null when the file leaves them out.
 */
@Root(name = "level")
public class LevelConfiguration {
	/**
	 * All five attributes are required; if one is missing, parsing fails rather than leaving the
	 * value at 0.
	 */
	@Attribute
	private int levelId;
	@Attribute
	private int width;
	@Attribute
	private int height;
	@Attribute
	private int time;
	@Attribute
	private float inkVolume;
	/**
	 * The declared type is abstract, so the type setting tells Simple XML to build an
	 * AreasOfInterestCameraConfiguration for the camera element.
	 */
	@Element(name = "camera", type = AreasOfInterestCameraConfiguration.class)
	private CameraConfiguration camera;
	@Element(name = "player")
	private PlayerActorConfiguration player;
	@Element(name = "barn")
	private BarnActorConfiguration barn;
	/**
	 * Landscapes, ninjas and tools are required lists, as are the camera, player and barn
	 * elements; a file missing any of them fails to parse.
	 */
	@ElementList(name = "landscapes", entry = "landscape")
	private List<LandscapeActorConfiguration> landscapes;
	@ElementList(name = "ninjas", entry = "ninja")
	private List<NinjaActorConfiguration> ninjas;
	@ElementList(name = "tools", entry = "tool")
	private List<ToolConfiguration> tools;
	@ElementList(name = "signs", entry = "sign", required = false)
	private List<SignActorConfiguration> signs;
	@ElementList(name = "powerUps", entry = "powerUp", required = false)
	private List<PowerUpActorConfiguration> powerUps;
	@ElementList(name = "ropes", entry = "rope", required = false)
	private List<RopeActorConfiguration> ropes;
	/**
	 * Instruction entries bind to TextureConfiguration, which carries only a numeric id.
	 */
	@ElementList(name = "instructions", entry = "instruction", required = false)
	private List<TextureConfiguration> instructions;
	@ElementList(name = "achievements", entry = "achievement", required = false)
	private List<AchievementConfiguration> achievements;

	public int getLevelId() {
		return levelId;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getTime() {
		return time;
	}

	public float getInkVolume() {
		return inkVolume;
	}

	public CameraConfiguration getCameraConfiguration() {
		return camera;
	}

	public PlayerActorConfiguration getPlayerActorConfiguration() {
		return player;
	}

	public BarnActorConfiguration getBarnActorConfiguration() {
		return barn;
	}

	public List<LandscapeActorConfiguration> getLandscapeActorConfigurations() {
		return landscapes;
	}

	public List<NinjaActorConfiguration> getNinjaActorConfigurations() {
		return ninjas;
	}

	public List<ToolConfiguration> getToolConfiguration() {
		return tools;
	}

	public List<SignActorConfiguration> getSignActorConfigurations() {
		return signs;
	}

	public List<PowerUpActorConfiguration> getPowerUpActorConfiguration() {
		return powerUps;
	}

	public List<RopeActorConfiguration> getRopeActorConfiguration() {
		return ropes;
	}

	public List<TextureConfiguration> getInstructions() {
		return instructions;
	}

	public List<AchievementConfiguration> getAchievementConfigurations() {
		return achievements;
	}
}
