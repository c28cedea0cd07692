/*
 * Variable descriptor giving a KotlinType and its containing declaration; it extends
 * FunctionDescriptor.
 */
package descriptors;

import types.KotlinType;

public interface VariableDescriptor extends FunctionDescriptor {

    @Override
    DeclarationDescriptor getContainingDeclaration();

    KotlinType getType();

}
