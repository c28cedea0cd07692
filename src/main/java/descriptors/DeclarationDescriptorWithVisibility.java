/*
 * Adds expect, actual and external flags, visibility and modality to an annotated non-root
 * declaration.
 */
package descriptors;

public interface DeclarationDescriptorWithVisibility extends Annotated, DeclarationDescriptorNonRoot {

    boolean isExpect();

    boolean isActual();

    @Override
    DescriptorVisibility getVisibility();

    public boolean isExternal();

    Modality getModality();

}
