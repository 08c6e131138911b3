/*
 * Fades sounds in by raising their volume in steps. fadeIn queues a FadeInfo pairing a sound id
 * with a per-step increment. onUpdate feeds elapsed time to a repeating 0.1 second TimerHandler,
 * whose callback onTimePassed adds each queued increment to its sound's current volume. The Fader
 * must be registered where onUpdate is called each frame, or no step ever runs.
 */
package org.dalrara.cowandpig.cowandpiggohome.sound;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public class Fader
			implements ITimerCallback, IUpdateHandler {

		// ===========================================================
		// Fields
		// ===========================================================

		List<FadeInfo> mFadeInfos = new ArrayList<Fader.FadeInfo>();
		
		/**
		 * Drives the steps: it accumulates the time given through onUpdate and calls back
		 * onTimePassed on this Fader.
		 */
		TimerHandler mTimerHandler;
		SoundLibrary mSoundLibrary;
		
		// ===========================================================
		// Constructors
		// ===========================================================

		public Fader(final SoundLibrary pSoundLibrary) {
			this.mSoundLibrary = pSoundLibrary;
			// The 0.1 second interval with repeat set to true gives about ten volume steps per
			// second, so an increment of 0.1 takes a silent sound to full volume in about one
			// second.
			this.mTimerHandler = new TimerHandler(0.1f, true, this);
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================
		
		public void fadeIn(int pSoundId, float pIncrement){
			// Entries are only appended, so the same id queued twice gets two steps per tick and
			// rises twice as fast.
			mFadeInfos.add(new FadeInfo(pSoundId, pIncrement));
		}

		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			
			// Queued entries stay in the list at full volume, and each tick sets them to the 1.0
			// cap again.
			for (Iterator<FadeInfo> iterator = mFadeInfos.iterator(); iterator.hasNext();) {
				FadeInfo fadeInfo = iterator.next();
				Sound sound = this.mSoundLibrary.get(fadeInfo.getSoundId());
				// The last step is cut to full volume. For example, 0.5 with an increment of 0.3
				// goes to 0.8, then 1, and holds there.
				float newLevel = sound.getVolume() + fadeInfo.getIncrement();
				sound.setVolume(Math.min(newLevel, 1));
			}
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// The timer does not run by itself, so this forwarding is the only thing that advances
			// the fades.
			this.mTimerHandler.onUpdate(pSecondsElapsed);
		}

		@Override
		public void reset() {
			
		}
		
		/**
		 * Holds one queued fade: the id looked up in the SoundLibrary each tick and the volume
		 * added per step.
		 */
		public class FadeInfo {
			float mIncrement;
			int mSoundId;
			
			public FadeInfo(int pSoundId, float pIncrement){
					mIncrement = pIncrement;
					mSoundId = pSoundId;
			}

			/**
			 * @return the mSoundId
			 */
			public int getSoundId() {
				return mSoundId;
			}

			/**
			 * @return the mIncrement
			 */
			public float getIncrement() {
				return mIncrement;
			}
		}

	}
