/*
 * Constructor descriptor giving its return type, constructed class, primary flag and type
 * parameters; substitute returns a constructor descriptor for a given TypeSubstitutor.
 */
package descriptors;

import java.util.List;

import types.KotlinType;
import types.TypeSubstitutor;

public interface ConstructorDescriptor extends FunctionDescriptorBase {

    @Override
    KotlinType getReturnType();

    ClassDescriptor getConstructedClass();

    ClassLikeDescriptor getClassLikeDescriptor();

    ConstructorDescriptor substitute(TypeSubstitutor substitutor);

    boolean isPrimary();

    @Override
    List<TypeParameterDescriptor> getTypeParameters();
}
