/* Stand-in for AndEngine's Entity, written from the game's callers: position, rotation and scale (about the rotation
 * and scale centres), colour, alpha, visibility, a child list in attach order, update handlers and entity modifiers.
 * An update runs the handlers, then the modifiers, then the children; the lists may change while they are iterated.
 * Nothing is drawn: onDraw only walks the visible tree. */
package org.anddev.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mRotation;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;
	protected boolean mVisible = true;

	private IEntity mParent;
	private final List<IEntity> mChildren = new CopyOnWriteArrayList<IEntity>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public void setPosition(final IEntity pOtherEntity) {
		this.setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	@Override
	public float getScaleX() {
		return this.mScaleX;
	}

	@Override
	public float getScaleY() {
		return this.mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	/** The point (in local coordinates) the entity turns about; shapes use their centre. */
	protected float getRotationCenterX() {
		// The centres are fixed at 0 here and there is no setter, unlike AndEngine's Entity, which
		// keeps rotation and scale centres that can be set.
		return 0;
	}

	protected float getRotationCenterY() {
		return 0;
	}

	protected float getScaleCenterX() {
		return this.getRotationCenterX();
	}

	protected float getScaleCenterY() {
		return this.getRotationCenterY();
	}

	@Override
	public float getRed() {
		return this.mRed;
	}

	@Override
	public float getGreen() {
		return this.mGreen;
	}

	@Override
	public float getBlue() {
		return this.mBlue;
	}

	@Override
	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.setAlpha(pAlpha);
	}

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pParent) {
		this.mParent = pParent;
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		pEntity.setParent(this);
		this.mChildren.add(pEntity);
	}

	/** Harmless for null and for entities that are not children. */
	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (pEntity == null || !this.mChildren.remove(pEntity)) {
			return false;
		}
		if (pEntity.getParent() == this) {
			pEntity.setParent(null);
		}
		return true;
	}

	@Override
	public void detachChildren() {
		for (final IEntity child : this.mChildren) {
			this.detachChild(child);
		}
	}

	@Override
	public IEntity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	@Override
	public int getChildCount() {
		return this.mChildren.size();
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** Handlers, then modifiers, then children; anything removed earlier in the same pass is skipped. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			if (this.mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntityModifier entityModifier : this.mEntityModifiers) {
			if (this.mEntityModifiers.contains(entityModifier) && entityModifier.onUpdate(pSecondsElapsed, this)) {
				this.mEntityModifiers.remove(entityModifier);
			}
		}
		for (final IEntity child : this.mChildren) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/**
	 * This stub only resets the update handlers; AndEngine's Entity reset also restores
	 * visibility, position, rotation, scale and colour to their starting values and resets its
	 * entity modifiers and children.
	 */
	@Override
	public void reset() {
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.reset();
		}
	}

	/**
	 * Each call here returns a new array, while AndEngine's Entity writes the result into a shared
	 * static buffer that the next conversion overwrites.
	 */
	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] point = this.convertLocalToParentCoordinates(pX, pY);
		return this.mParent == null ? point : this.mParent.convertLocalToSceneCoordinates(point[0], point[1]);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		return this.convertParentToLocalCoordinates(point[0], point[1]);
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(0, 0);
	}

	/** Scale about the scale centre, turn about the rotation centre (degrees, clockwise with y down), then move by (x, y). */
	private float[] convertLocalToParentCoordinates(float pX, float pY) {
		final float scaleCenterX = this.getScaleCenterX();
		final float scaleCenterY = this.getScaleCenterY();
		pX = scaleCenterX + (pX - scaleCenterX) * this.mScaleX;
		pY = scaleCenterY + (pY - scaleCenterY) * this.mScaleY;
		if (this.mRotation != 0) {
			final float rotationCenterX = this.getRotationCenterX();
			final float rotationCenterY = this.getRotationCenterY();
			final double angle = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(angle);
			final float sin = (float) Math.sin(angle);
			final float dX = pX - rotationCenterX;
			final float dY = pY - rotationCenterY;
			pX = rotationCenterX + dX * cos - dY * sin;
			pY = rotationCenterY + dX * sin + dY * cos;
		}
		return new float[] { pX + this.mX, pY + this.mY };
	}

	private float[] convertParentToLocalCoordinates(float pX, float pY) {
		pX -= this.mX;
		pY -= this.mY;
		if (this.mRotation != 0) {
			final float rotationCenterX = this.getRotationCenterX();
			final float rotationCenterY = this.getRotationCenterY();
			final double angle = Math.toRadians(-this.mRotation);
			final float cos = (float) Math.cos(angle);
			final float sin = (float) Math.sin(angle);
			final float dX = pX - rotationCenterX;
			final float dY = pY - rotationCenterY;
			pX = rotationCenterX + dX * cos - dY * sin;
			pY = rotationCenterY + dX * sin + dY * cos;
		}
		final float scaleCenterX = this.getScaleCenterX();
		final float scaleCenterY = this.getScaleCenterY();
		if (this.mScaleX != 0) {
			pX = scaleCenterX + (pX - scaleCenterX) / this.mScaleX;
		}
		if (this.mScaleY != 0) {
			pY = scaleCenterY + (pY - scaleCenterY) / this.mScaleY;
		}
		return new float[] { pX, pY };
	}

	@Override
	public void onDraw(final GL10 pGL, final Camera pCamera) {
		if (this.mVisible) {
			this.onManagedDraw(pGL, pCamera);
		}
	}

	/** Draws this entity (nothing), then its children in attach order. */
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		// No GL transformation is applied here, unlike AndEngine, which pushes the entity's
		// translation, rotation and scale before drawing it and its children.
		this.doDraw(pGL, pCamera);
		for (final IEntity child : this.mChildren) {
			child.onDraw(pGL, pCamera);
		}
	}

	protected void doDraw(final GL10 pGL, final Camera pCamera) {
	}
}
