package org.dalrara.cowandpig.cowandpiggohome.ui;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;

public class MultiRowLayout extends Rectangle
							implements ILayout {

		private List<IShape> mThingsToAlign = new ArrayList<IShape>();
		private List<RowLayout> mRowLayouts = new ArrayList<RowLayout>();
		private int mColumns;
		
		public MultiRowLayout(float x, float y, float width, float height, int columns){
			super(x, y, width, height);
			this.mColumns = columns;
		}
		
		@Override
		public void layout() {
			//Work out how many rows are required
			int numRows = (int)Math.ceil((float)mThingsToAlign.size() / mColumns);
			// Rows are the item count divided by columns, rounded up. Seven items in 3 columns
			// give 3 rows, each a third of the height.
			float rowHeight = this.getHeight() / numRows;
			float rowY = 0;
			RowLayout r;
			// Each call replaces the rows of an earlier call, so every shape is placed once.
			for(RowLayout old : this.mRowLayouts){
				old.detachChildren();
				this.detachChild(old);
			}
			this.mRowLayouts.clear();
			for(int i=0;i<numRows;i++){
				r = new RowLayout(0, rowY, this.getWidth(), rowHeight, RowLayout.RowLayoutAlignment.LEFT);
				this.mRowLayouts.add(r);
				this.attachChild(r);
				r.setAlpha(0);
				rowY += rowHeight;
			}
			//Add our things to align
			int i = 0, c = 0;
			for (IShape s : mThingsToAlign) {
				this.mRowLayouts.get(c).add(s);
				// The row is laid out again after each shape is added to it.
				this.mRowLayouts.get(c).layout();
				i++;
				//Work out which row we are on
				if(i == mColumns){
					// Moves to the next row once mColumns shapes have been placed.
					c++;
					i = 0;
				}
			}
		}

		@Override
		public void add(IShape pShape) {
			this.mThingsToAlign.add(pShape);
			
		}

	}
