/*
 * Marker for classifiers; it only inherits Annotated and adds nothing.
 */
package descriptors;

public interface ClassifierDescriptor extends Annotated {}
