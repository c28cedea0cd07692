/*
 * A filter that rejects every input. One shared instance serves all callers, and the shared
 * factory returned by factory() ignores its origin and flag and hands back that same instance.
 */
package app.filter;

import app.source.DataOrigin;

public class RejectAllFilter<R> implements Filter<R> {

	static final RejectAllFilter<?> INSTANCE = new RejectAllFilter<>();
	private static final FilterFactory<?>     FACTORY  = new RejectAllFilterFactory<>();

	public static <R> FilterFactory<R> factory() {
		//noinspection unchecked
		return (FilterFactory<R>)FACTORY;
	}

	@Override public boolean accepts(Object current, Source source) { return false; }

	public static class RejectAllFilterFactory<R> implements FilterFactory<R> {

		@Override public Filter<R> create(DataOrigin origin, boolean forced) { return (Filter<R>)INSTANCE; }
	}
}
