package locale;

/**
 * One frame of an AnimateView definition: a drawable resource shown for duration milliseconds.
 * -1 marks an attribute the definition did not give.
 */
public final class AnimationFrame {
	public int drawable = -1;
	public int duration = -1;
}
