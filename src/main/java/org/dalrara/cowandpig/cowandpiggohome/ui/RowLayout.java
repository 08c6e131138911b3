/*
 * Lines up a list of shapes in one row at y 0 inside this rectangle, either centred with a fixed
 * gap or spread from the left edge. add both records a shape and attaches it as a child. Positions
 * change only when layout is called, so layout must run after the last add.
 */
package org.dalrara.cowandpig.cowandpiggohome.ui;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;

public class RowLayout extends Rectangle implements ILayout {

	private List<IShape> mThingsToAlign;
	private RowLayoutAlignment mRowLayoutAlignment;
	private static float MARGIN = 10;

	public enum RowLayoutAlignment {
		CENTER, /* Place the children centered horizontally. */
		LEFT; /* Place the children left aligned */
	}

	private IShape mParent;
	
	public RowLayout(float x, float y, float width, float height, List<IShape> thingsToAlign, RowLayoutAlignment rowAlignment) {
		super(x, y, width, height);
		mThingsToAlign = thingsToAlign;
		mRowLayoutAlignment = rowAlignment;
	}

	public RowLayout(float x, float y, float width, float height) {
		this(x, y, width, height, new ArrayList<IShape>(), RowLayoutAlignment.CENTER);
	}
	
	public RowLayout(float x, float y, float width, float height, RowLayoutAlignment rowAlignment) {
		this(x, y, width, height, new ArrayList<IShape>(), rowAlignment);
	}

	@Override
	public void add(final IShape shape) {
		mThingsToAlign.add(shape);
		this.attachChild(shape);
	}

	@Override
	public void layout() {
		if (mRowLayoutAlignment == RowLayoutAlignment.CENTER) {
			layoutCenter();
		} else if (mRowLayoutAlignment == RowLayoutAlignment.LEFT) {
			layoutLeft();
		}
	}

	private void layoutLeft() {
		float availableWidth = getWidth();

		float totalWidth = 0;
		
		for (IShape e : mThingsToAlign) {
			totalWidth += e.getWidth();
		}
		
		// Leftover width is shared out per shape, less one; two shapes of 100 in a width of 400
		// give a gap of 99 and x positions 0 and 199.
		float margin = ((availableWidth - totalWidth) / mThingsToAlign.size()) - 1;
		float x = 0;

		for (IShape e : mThingsToAlign) {			
			e.setPosition(x, 0);
			x += e.getWidth() + margin;
		}		
	}

	private void layoutCenter() {
		float availableWidth = getWidth();

		float totalWidth = 0;
		float margin = MARGIN;

		for (IShape e : mThingsToAlign) {
			// The gap is counted after every shape, the last one included; two shapes of 100 in a
			// width of 400 give a total of 220, a start of 90 and x positions 90 and 200.
			totalWidth += e.getWidth() + margin;
		}
		
		float x = (availableWidth - totalWidth) / 2;

		for (IShape e : mThingsToAlign) {
			e.setPosition(x, 0);
			x += e.getWidth() + margin;
		}		
	}

}
