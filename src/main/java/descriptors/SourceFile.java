package descriptors;

public interface SourceFile {

    String getName();

    SourceFile NO_SOURCE_FILE =
            new SourceFile() {
                @Override
                public String getName() {
                    // Callers of getName must handle null for this file.
                    return null;
                }
            };

}
