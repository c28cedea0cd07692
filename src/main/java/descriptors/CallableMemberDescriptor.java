/*
 * Callable member descriptor that narrows its overridden descriptors and its original to its own
 * type, reports how it came to exist, and can be copied into another declaration.
 */
package descriptors;

import java.util.Collection;

public interface CallableMemberDescriptor extends FunctionDescriptor, DeclarationDescriptorWithVisibility {

    @Override
    Collection<? extends CallableMemberDescriptor> getOverriddenDescriptors();

    /**
     * Lets the overridden set be replaced after the descriptor already exists.
     */
    void setOverriddenDescriptors(Collection<? extends CallableMemberDescriptor> overriddenDescriptors);

    CallableMemberDescriptor getOriginal();

    enum Kind {
        DECLARATION,
        FAKE_OVERRIDE,
        DELEGATION,
        SYNTHESIZED;

        public boolean isReal() {
            // Only FAKE_OVERRIDE counts as not real; DECLARATION, DELEGATION and SYNTHESIZED all
            // return true.
            return this != FAKE_OVERRIDE;
        }
    }

    Kind getKind();

    /**
     * Creates a copy of this callable in the given declaration with the given modality, visibility and kind.
     */
    CallableMemberDescriptor newCopyBuilder(
            DeclarationDescriptor containingDeclaration,
            Modality modality,
            DescriptorVisibility visibility,
            CallableMemberDescriptor.Kind kind,
            boolean copyOverrides
    );

}
