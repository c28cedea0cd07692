/*
 * Parameter descriptor that adds nothing to VariableDescriptor.
 */
package descriptors;

public interface ParameterDescriptor extends VariableDescriptor {

}
