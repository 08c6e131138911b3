/* Stand-in for the base of AndEngine's AlphaModifier and ScaleModifier, written from the game's callers: moves one
 * value linearly from pFromValue to pToValue over pDuration seconds. Progress is kept per entity, because one instance
 * may be registered on several entities; the listener is called once, when the first of them finishes. */
package org.anddev.andengine.entity.modifier;

import java.util.IdentityHashMap;
import java.util.Map;

import org.anddev.andengine.entity.IEntity;

public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private final IEntityModifierListener mListener;
	private final Map<IEntity, Float> mSecondsElapsed = new IdentityHashMap<IEntity, Float>();
	private boolean mListenerCalled;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEntityModifierListener pListener) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
		this.mListener = pListener;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public synchronized boolean onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final Float secondsElapsed = this.mSecondsElapsed.get(pItem);
		if (secondsElapsed != null && secondsElapsed >= this.mDuration) {
			return true;
		}
		final float elapsed = Math.min(this.mDuration, (secondsElapsed == null ? 0 : secondsElapsed) + pSecondsElapsed);
		this.mSecondsElapsed.put(pItem, elapsed);
		final float percentage = this.mDuration <= 0 ? 1 : elapsed / this.mDuration;
		this.onSetValue(pItem, this.mFromValue + (this.mToValue - this.mFromValue) * percentage);
		if (elapsed < this.mDuration) {
			return false;
		}
		if (!this.mListenerCalled && this.mListener != null) {
			this.mListenerCalled = true;
			this.mListener.onModifierFinished(this, pItem);
		}
		return true;
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);
}
