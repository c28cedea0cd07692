/*
 * Visitor with one method per descriptor kind; each takes the descriptor and a caller-supplied
 * value of type D and returns R, matching DeclarationDescriptor.accept.
 */
package descriptors;

public interface DescriptorVisitor<R, D> {

    R visitPackageFragment(PackageFragmentDescriptor descriptor, D data);

    R visitPackageView(PackageViewDescriptor descriptor, D data);

    R visitClass(ClassDescriptor descriptor, D data);

    R visitFunctionOwner(FunctionOwner descriptor, D data);

    R visitModule(ModuleDescriptor descriptor, D data);

    R visitValueParameter(ValueParameterDescriptor descriptor, D data);

    R visitTypeParameter(TypeParameterDescriptor descriptor, D data);

    /**
     * Takes the broader FunctionDescriptorBase, while constructors have their own visitConstructor
     * method.
     */
    R visitCallable(FunctionDescriptorBase descriptor, D data);

    R visitTypeAlias(TypeAliasDescriptor descriptor, D data);

    R visitProperty(PropertyDescriptor descriptor, D data);

    R visitReceiverParameter(ReceiverParameterDescriptor descriptor, D data);

    R visitConstructor(ConstructorDescriptor descriptor, D data);

    R visitScript(ScriptDescriptor descriptor, D data);
}
