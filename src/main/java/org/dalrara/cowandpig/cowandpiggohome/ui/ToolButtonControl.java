/*
 * A button that holds a count of one tool type, shows it as text such as x3 above itself, and uses
 * an IApplyToolStrategy to apply the tool on release. The count starts from the ToolConfiguration
 * and goes down only when applyTool reports success. It drives both the disabled state and
 * ignoreTouchEvents. setApplyToolStrategy must be called before the first release while tools
 * remain.
 */
package org.dalrara.cowandpig.cowandpiggohome.ui;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.dalrara.cowandpig.cowandpiggohome.Fonts;
import org.dalrara.cowandpig.cowandpiggohome.entity.IApplyToolStrategy;
import org.dalrara.cowandpig.cowandpiggohome.entity.ToolType;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.ToolConfiguration;

public class ToolButtonControl extends ButtonControl {

	protected ToolConfiguration mToolConfiguration;

	protected int mNumTools = 0;
	
	private Font mFont;
	private ChangeableText mChangeableText;
	
	private FontLibrary mFontLibrary;

	protected IApplyToolStrategy mApplyToolStrategy;

	public ToolButtonControl(float pX, float pY, float pTileWidth,
			float pTileHeight, TiledTextureRegion pTiledTextureRegion,
			FontLibrary pFontLibrary, ToolConfiguration pToolConfiguration) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		
		mToolConfiguration = pToolConfiguration;
		mNumTools = pToolConfiguration.getNum();
		
		mFontLibrary = pFontLibrary;
		mFont = mFontLibrary.get(Fonts.TOOL_BUTTON_COUNT);
		
		mChangeableText = new ChangeableText(0, 0, mFont, getText());
		mChangeableText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Places the label above the button (y is minus the label height), centred about x 46.
		final float x = 56 - mChangeableText.getWidth() / 2 - 10;
		final float y = -mChangeableText.getHeight();
		
		this.attachChild(mChangeableText);
		mChangeableText.setPosition(x, y);

		this.setDisabled(!hasTools());
	}
	
	@Override
	public boolean ignoreTouchEvents() {
		// Touches are refused at a count of zero or below, whatever the base class decides.
		if(mNumTools <= 0)
			return true;
		else
			return super.ignoreTouchEvents();		
	}
	
	public void setApplyToolStrategy(IApplyToolStrategy applyToolStrategy) {
		mApplyToolStrategy = applyToolStrategy;
	}

	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
		// Covers calls that arrive before the constructor has created the label.
		if (mChangeableText != null) {
			mChangeableText.setAlpha(pAlpha);
		}
	}

	private String getText() {
		return "x" + String.valueOf(mNumTools);		
	}

	@Override
	public Boolean onUp(MotionEvent e) {
		// With no tools the press is cancelled: the pressed flag is cleared, the look refreshed
		// and false returned without calling the base.
		if (!hasTools()) {
			mIsPressed = false;
			stateChanged();
			return false;
		} else {
			// The count drops only when the strategy reports the tool was applied; the label is
			// refreshed either way.
			if(mApplyToolStrategy.applyTool()) {
				decrementNumTool();
			}
			
			mChangeableText.setText(getText());
			return super.onUp(e);
		}
	}

	protected boolean hasTools() {
		return mNumTools > 0;
	}

	public void decrementNumTool() {
		mNumTools--;
		this.setDisabled(!hasTools());
		stateChanged();		
	}
	
	public void incrementNumTool() {
		mNumTools++;
		this.setDisabled(!hasTools());
		stateChanged();		
	}

	public ToolType getToolType() {
		return mToolConfiguration.getType();
	}

	public int getNumTools() {
		return mNumTools;
	}
	
	@Override
	protected void render() {
		super.render();
		
		if (mChangeableText != null) {
			mChangeableText.setText(getText());
		}	
		
	}
}
