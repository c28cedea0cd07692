/*
 * Anything that has a Name, returned by getName.
 */
package descriptors;

import names.Name;

public interface Named {
  Name getName();
}
