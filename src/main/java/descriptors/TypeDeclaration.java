/*
 * Annotated declaration of a type, giving its type constructor and default type.
 */
package descriptors;

import types.SimpleType;
import types.TypeConstructor;

public interface TypeDeclaration extends Annotated {

    TypeDeclaration getOriginal();

    TypeConstructor getTypeConstructor();

    SimpleType getDefaultType();

}
