/*
 * Variable that reports var, const and delegated flags plus its constant value.
 */
package descriptors;

import constants.ConstantValue;

public interface VariableWithConstant extends VariableDescriptor {

    boolean isVar();

    boolean isConst();

    ConstantValue<?> getConstValue();

    boolean isDelegated();
}
