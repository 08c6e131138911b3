/*
 * Holds one achievement's id, display name and texture id, plus an achieved flag that starts
 * false.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

public class Achievement 
{
	private int mTextureId;
	private String mName;
	private String mId;
	
	private boolean mIsAchieved = false;
	
	public Achievement(String id, String name, int textureId)
	{
		mName = name;
		mId = id;
		mTextureId = textureId;
	}
	
	public String getId()
	{
		return mId;
	}
	
	public String getName()
	{
		return mName;
	}
	
	public int getTextureId()
	{
		return mTextureId;
	}
	
	/**
	 * Returns a boxed Boolean, but it is never null because it wraps the primitive field.
	 */
	public Boolean getIsAchieved()
	{
		return mIsAchieved;
	}
	
	/**
	 * The manager sets this to true on the object it unlocks, so the factory's shared instances
	 * can change state.
	 */
	public void setIsAchieved(boolean isAchieved)
	{
		mIsAchieved = isAchieved;
	}
}
