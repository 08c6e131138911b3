/*
 * Declares named int identifiers, written in hexadecimal and all distinct, so comparing by value
 * always tells two entries apart. The declaration order does not match the numeric order after
 * STORY. Some values between 0x00 and 0x65 are taken by no constant: 0x33, 0x4F, 0x50, 0x55, 0x57
 * and 0x58. A new constant needs a value that no existing line already uses.
 */
package org.dalrara.cowandpig.cowandpiggohome;

public class Textures {
	/**
	 * Numbering starts at zero and goes up by one with no gaps through LEVEL_SELECTION_LOCK_ICON
	 * at 0x32.
	 */
	public static final int Background = 0X0000;
	public static final int ParallaxLayer1 = 0X0001;
	public static final int ParallaxLayer2 = 0X0002;
	public static final int ParallaxLayer3 = 0X0003;
	public static final int Ground = 0X0004;
	public static final int PlayerWheel1 = 0X0005;
	public static final int PlayerWheel2 = 0X0006;
	public static final int PlayerChasis = 0X0007;
	public static final int HUDGoButton = 0X0008;
	public static final int Ninja = 0X0009;
	public static final int ParallaxLayer4 = 0X000A;

	/**
	 * This continues straight on from ParallaxLayer4 at 0x0A; the blank line above does not break
	 * the sequence.
	 */
	public static final int FAILResetGameButton = 0X000B;
	public static final int CONTAINER_LEFT_TOP_CORNER = 0X000C;
	public static final int CONTAINER_RIGHT_TOP_CORNER = 0X000D;
	public static final int CONTAINER_LEFT_BOTTOM_CORNER = 0X000E;
	public static final int CONTAINER_RIGHT_BOTTOM_CORNER = 0X000F;
	public static final int CONTAINER_LEFT = 0X0010;
	public static final int CONTAINER_TOP = 0X0011;
	public static final int CONTAINER_RIGHT = 0X0012;
	public static final int CONTAINER_BOTTOM = 0X0013;
	public static final int HUDToolsButton = 0X0014;
	public static final int TOOL_BUTTON_BOMB = 0X0015;
	public static final int TOOL_BUTTON_JUMP = 0X0016;
	public static final int TOOL_BUTTON_REVERSE = 0X0017;
	public static final int PlayerChasisReverse = 0X0018;
	public static final int PlayerHead = 0X0019;
	public static final int DUST_PARTICLE = 0X001A;
	public static final int TOOL_BUTTON_GRAVITY = 0X001B;
	public static final int POWER_UP_GRAVITY = 0X001C;
	public static final int BLOOD_PARTICLE = 0X001D;

	/**
	 * The run keeps going from BLOOD_PARTICLE at 0x1D, so BARN takes 0x1E.
	 */
	public static final int BARN = 0X001E;
	public static final int NINJA_PIG = 0X001F;
	public static final int NINJA_COW = 0X0020;
	public static final int NINJA_SHEEP = 0X0021;
	public static final int POOF = 0X0022;
	public static final int SOIL = 0X0023;
	public static final int MAIN_MENU_TITLE = 0X0024;
	public static final int MAIN_MENU_PLAY_BUTTON = 0X0025;
	public static final int TOOL_BUTTON_LEFT = 0X0026;
	public static final int TOOL_BUTTON_RIGHT = 0X0027;
	public static final int TRY_AGAIN_BUTTON = 0X0028;
	public static final int MAIN_MENU_BUTTON = 0X0029;
	public static final int NEXT_LEVEL_BUTTON = 0X002A;
	public static final int TOOL_BUTTON_PAUSE = 0X002B;
	public static final int SIGN_RIGHT = 0X002C;
	public static final int SIGN_LEFT = 0X002D;
	public static final int MENU_BUTTON = 0X002E;
	public static final int CONTINUE_BUTTON = 0X002F;
	public static final int LEVEL_SELECTION_BACKGROUND = 0X0030;
	public static final int LEVEL_SELECTION_PIG_ICON = 0X0031;
	public static final int LEVEL_SELECTION_LOCK_ICON = 0X0032;
	/**
	 * 0x33 is skipped here, so this value sits two above the lock icon; from here the run goes up
	 * by one to STORY at 0x4E.
	 */
	public static final int MAIN_MENU_SETTINGS_BUTTON = 0X0034;
	public static final int WIN_CONTAINER = 0X0035;
	public static final int WIN_TEXT = 0X0036;
	public static final int LEVEL_CLEARED_TEXT = 0X0037;
	public static final int LEVEL_HIGH_SCORE_TEXT = 0X0038;
	public static final int INSTRUCTIONS_1 = 0X0039;
	public static final int INSTRUCTIONS_2 = 0X003A;
	public static final int INSTRUCTIONS_3 = 0X003B;
	public static final int INSTRUCTIONS_4 = 0X003C;
	public static final int INSTRUCTIONS_5 = 0X003D;
	public static final int MAIN_MENU_INSTRUCTIONS_BUTTON = 0X003E;
	public static final int ACHIEVEMENTS_SPLASH_BADGES_COLLECTED_TITLE = 0X003F;
	public static final int ACHIEVEMENTS_SPLASH_BADGES_CONTAINER = 0X0040;
	public static final int ACHIEVEMENTS_10_PIG_CAUGHT_ICON = 0X0041;
	public static final int ACHIEVEMENTS_BRIDGING_THE_GAP_ICON = 0X0042;
	public static final int ACHIEVEMENTS_DEFAULT_ICON = 0X0043;
	public static final int ACHIEVEMENTS_SPLASH_SUN = 0X0044;
	public static final int MAIN_MENU_SOCIAL_BUTTON = 0X0045;
	public static final int MAIN_MENU_SCORES_BUTTON = 0X0046;
	public static final int ACHIEVEMENTS_SCENE_BACKGROUND = 0X0047;
	public static final int ACHIEVEMENTS_LOCKED_ICON = 0X0048;
	public static final int OPEN_FEINT_BUTTON = 0X0049;
	public static final int PLAYER_ARM = 0X004A;
	public static final int USVSTHEMICON = 0X004B;
	public static final int TOOL_INK_LEVEL_BUTTON = 0X004C;
	public static final int TOOL_BUTTON_BACKGROUND = 0X004D;
	
	public static final int STORY = 0X004E;

	/**
	 * From here on, values no longer follow line order: this one is 0x56, while the entries below
	 * continue with 0x53, 0x54, 0x51 and 0x52.
	 */
	public static final int LEVEL_PERSONAL_BEST_TEXT = 0X0056;
	
	public static final int FACEBOOK_BUTTON = 0X0053;
	
	public static final int TWITTER_BUTTON = 0X0054;
	
	/**
	 * These two take 0x51 and 0x52, which are lower than the three constants declared just above
	 * them.
	 */
	public static final int EPISODE1_COMPLETE_FOREGROUND = 0X0051;
	public static final int EPISODE1_COMPLETE_BACKGROUND = 0X0052;

	/**
	 * This block fills 0x59 through 0x5D with no repeats, but in the scrambled order 0x5D, 0x5A,
	 * 0x5C, 0x59, 0x5B.
	 */
	public static final int ACHIEVEMENTS_20_COW_CAUGHT_ICON = 0X005D;
	public static final int ACHIEVEMENTS_20_PIG_CAUGHT_ICON = 0X005A;
	public static final int ACHIEVEMENTS_10_COW_CAUGHT_ICON = 0X005C;
	public static final int ACHIEVEMENTS_1_PIG_CAUGHT_ICON = 0X0059;
	public static final int ACHIEVEMENTS_1_COW_CAUGHT_ICON = 0X005B;
	
	/**
	 * Values go up by one from 0x5E here to 0x65 at INSTRUCTIONS_HOW_TO_2, the highest value in
	 * the class.
	 */
	public static final int INSTRUCTIONS_HOW_TO_DRIVE = 0X005E;
	
	public static final int INSTRUCTIONS_HOW_TO_DRAW1 = 0X005F;

	public static final int INSTRUCTIONS_HOW_TO_DRAW2 = 0X0060;

	public static final int INSTRUCTIONS_HOW_TO_DRAW3 = 0X0061;

	public static final int INSTRUCTIONS_HOW_TO_PAUSE = 0X0062;
	public static final int INSTRUCTIONS_HOW_TO_JUMP = 0X0063;
	
	public static final int INSTRUCTIONS_HOW_TO_1 = 0X0064;
	public static final int INSTRUCTIONS_HOW_TO_2 = 0X0065;
}
