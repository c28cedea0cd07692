/*
 * Type parameter descriptor with its index, variance, reified flag, upper bounds and declaration
 * owner. It narrows getOriginal to its own type and restates getTypeConstructor.
 */
package descriptors;

import java.util.List;

import markers.TypeParameterOwner;
import storage.DeclarationOwner;
import types.KotlinType;
import types.TypeConstructor;
import types.Variance;

public interface TypeParameterDescriptor extends TypeDeclaration, TypeParameterOwner {

    TypeParameterDescriptor getOriginal();

    DeclarationOwner getDeclarationOwner();

    int getIndex();

    boolean isReified();

    Variance getVariance();

    List<KotlinType> getUpperBounds();

    @Override
    TypeConstructor getTypeConstructor();

    boolean isCapturedFromOuterDeclaration();
}
