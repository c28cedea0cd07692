/*
 * Joins type-declaration, non-root, visibility and callable contracts, adding declared type
 * parameters and an inner flag.
 */
package descriptors;

import java.util.List;

public interface ClassLikeDescriptor extends TypeDeclaration,
        DeclarationDescriptorNonRoot,
        DeclarationDescriptorWithVisibility,
        CallableDescriptor<ClassLikeDescriptor> {

    List<TypeParameterDescriptor> getDeclaredTypeParameters();

    boolean isInner();

}
