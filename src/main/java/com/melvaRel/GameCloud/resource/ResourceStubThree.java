/*
 * Empty final class with no members or behaviour.
 */
package com.melvaRel.GameCloud.resource;

public final class ResourceStubThree {}
