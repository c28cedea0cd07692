/*
 * Function descriptor giving value and type parameters, return type, receivers, the suspend flag
 * and overridden functions.
 */
package descriptors;

import java.util.Collection;
import java.util.List;

import types.KotlinType;

public interface FunctionDescriptor
        extends Annotated, DeclarationDescriptorNonRoot, CallableDescriptor<FunctionDescriptor>  {

    FunctionDescriptor getOriginal();

    Collection<? extends FunctionDescriptor> getOverriddenDescriptors();

    List<ValueParameterDescriptor> getValueParameters();

    KotlinType getReturnType();

    List<TypeParameterDescriptor> getTypeParameters();

    /**
     * Returns the context receivers.
     */
    List<ReceiverParameterDescriptor> getContextReceiverParameters();

    ReceiverParameterDescriptor getDispatchReceiverParameter();

    ReceiverParameterDescriptor getExtensionReceiverParameter();

    boolean isSuspend();

    /**
     * The key is empty; its type parameter V fixes the type that getUserData returns for it.
     */
    interface UserDataKey<V> {}

    <V> V getUserData(UserDataKey<V> key);
}
