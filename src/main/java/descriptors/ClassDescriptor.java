/*
 * Describes a class: its kind and modifier flags, constructors, supertypes, companion object,
 * sealed subclasses, receivers and several member scopes. The default type is narrowed to
 * SimpleType and the original to ClassDescriptor.
 */
package descriptors;

import java.util.Collection;
import java.util.List;

import scopes.MemberScope;
import types.SimpleType;
import types.TypeSubstitution;

public interface ClassDescriptor extends ClassifierDescriptor, ClassLikeDescriptor {

    @Override
    SimpleType getDefaultType();

    ClassKind getKind();

    boolean isCompanionObject();

    boolean isData();

    boolean isInline();

    Collection<ClassConstructorDescriptor> getConstructors();

    @Override
    Modality getModality();

    @Override
    DescriptorVisibility getVisibility();

    boolean isFun();

    boolean isSealed();

    Collection<ClassDescriptor> getSealedSubclasses();

    @Override
    DeclarationDescriptor getContainingDeclaration();

    ClassDescriptor getCompanionObjectDescriptor();

    ClassConstructorDescriptor getUnsubstitutedPrimaryConstructor();

    SupertypeList<SimpleType> getSupertypes();

    MemberScope getUnsubstitutedMemberScope();

    MemberScope getStaticScope();

    MemberScope getUnsubstitutedInnerClassesScope();

    /**
     * Unlike the unsubstituted scope getters above, this one takes a TypeSubstitution, so its
     * result depends on the substitution passed in.
     */
    MemberScope getMemberScope(TypeSubstitution typeSubstitution);

    ClassDescriptor getOriginal();

    @Override
    List<TypeParameterDescriptor> getDeclaredTypeParameters();

    ReceiverParameterDescriptor getThisAsReceiverParameter();

    /**
     * Returns the context receivers.
     */
    List<ReceiverParameterDescriptor> getContextReceiverParameters();
}
