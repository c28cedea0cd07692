/*
 * Declares an empty final class with no members or behaviour.
 */
package com.melvaRel.GameCloud.video;

public final class Placeholder {

}
