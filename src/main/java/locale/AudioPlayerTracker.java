package locale;

import com.melbero.cgxlib.CGXSession;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Follows the session's native audio players: how many run, and whether the screen lets them
 * play. All fields change under lock.
 */
public final class AudioPlayerTracker {
	public final CGXSession session;
	public final ReentrantLock lock = new ReentrantLock();
	public int playerCount = 0;
	public boolean active = true;
	public boolean paused = true;
	/**
	 * 1 while started, 0 while stopped.
	 */
	public int state = 0;

	public AudioPlayerTracker(CGXSession session) {
		this.session = session;
	}

	public final void setPaused(boolean value) {
		lock.lock();
		paused = value;
		lock.unlock();
	}

	public final void setActive(boolean value) {
		lock.lock();
		active = value;
		lock.unlock();
	}

	/**
	 * Running players resume only when not paused.
	 */
	public final void start() {
		lock.lock();
		state = 1;
		if (playerCount > 0 && !paused)
			session.AudioPlayerResume();
		lock.unlock();
	}

	public final void stop() {
		lock.lock();
		state = 0;
		if (playerCount > 0)
			session.AudioPlayerPause();
		lock.unlock();
	}
}
