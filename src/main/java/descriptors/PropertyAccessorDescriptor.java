/*
 * Accessor function linked to its property, with a flag for default accessors.
 */
package descriptors;

public interface PropertyAccessorDescriptor extends FunctionDescriptorBase {

    boolean isDefault();

    PropertyDescriptor getCorrespondingProperty();

}
