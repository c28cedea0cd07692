/*
 * Source location contract; NO_SOURCE is the shared element for a declaration without source, and
 * its file is SourceFile.NO_SOURCE_FILE.
 */
package descriptors;

public interface SourceElement {

    SourceFile getContainingFile();

    SourceElement NO_SOURCE =
            new SourceElement() {
                @Override
                public SourceFile getContainingFile() {
                    return SourceFile.NO_SOURCE_FILE;
                }

                @Override
                public String toString() {
                    return "NO_SOURCE";
                }
            };

}
