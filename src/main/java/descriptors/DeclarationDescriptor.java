/*
 * Base declaration contract: name, annotations, original, containing declaration, and visitor
 * dispatch through accept.
 */
package descriptors;

import annotations.Annotations;

public interface DeclarationDescriptor extends Named, Annotations {
    DeclarationDescriptor getOriginal();

    DeclarationDescriptor getContainingDeclaration();

    <R, D> R accept(DescriptorVisitor <R, D> visitor, D data);
}
