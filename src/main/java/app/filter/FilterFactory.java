package app.filter;

import app.source.DataOrigin;

/**
 * Creates filters for a given data origin.
 * @param <R>    the type of thing to be filtered
 */
public interface FilterFactory<R> {

	/**
	 * Implementations may return a shared filter rather than a new one on each call.
	 */
	Filter<R> create(final DataOrigin origin, final boolean forThumbnail);
}
