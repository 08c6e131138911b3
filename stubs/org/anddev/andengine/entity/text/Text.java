/* Stand-in for AndEngine's Text, written from the game's callers: a text in a font, sized from the font (width of the
 * widest line, line height x lines). Nothing is drawn. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.opengl.font.Font;

public class Text extends BaseRectangle {
	protected final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.updateText(pText);
	}

	public Font getFont() {
		return this.mFont;
	}

	public String getText() {
		return this.mText;
	}

	protected void updateText(final String pText) {
		this.mText = pText;
		final String[] lines = pText.split("\n", -1);
		int width = 0;
		for (final String line : lines) {
			width = Math.max(width, this.mFont.getStringWidth(line));
		}
		this.mWidth = this.mBaseWidth = width;
		this.mHeight = this.mBaseHeight = lines.length * this.mFont.getLineHeight();
		this.updateVertexBuffer();
	}
}
