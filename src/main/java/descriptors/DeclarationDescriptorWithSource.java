package descriptors;

/**
 * Descriptors that may contain source file data of declaration that they are describing
 */

public interface DeclarationDescriptorWithSource extends DeclarationDescriptor {

    /**
     * SourceElement.NO_SOURCE stands for no source; its file's getName returns null.
     */
    SourceElement getSource();

}
