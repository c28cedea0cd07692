package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState

// Getters and setters over the MutableState holders remembered by the address component.

private fun addressComponentLambda10(state: MutableState<Boolean>): Boolean {
    // Reading value inside composition records a read, so the calling scope recomposes whenever
    // this state is later written.
    return state.value
}

/**
 * Internal rather than private, so this is the only setter in this file reachable from elsewhere
 * in the module. Writing the value invalidates every composition scope that read it.
 */
internal fun addressComponentLambda11(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun addressComponentLambda13(state: MutableState<String>): String {
    return state.value
}

/**
 * Replaces the whole stored string rather than appending, so callers pass the complete updated
 * text.
 */
private fun addressComponentLambda14(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda16(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda17(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda19(state: MutableState<String>): String {
    return state.value
}

/**
 * This and the getters below at 37 to 43 have no matching setter in this file; their states can
 * only be written through the holder itself.
 */
private fun addressComponentLambda20(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda22(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda23(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda25(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda26(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda28(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda29(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda3(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun addressComponentLambda31(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda32(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda34(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda35(state: MutableState<String>, text: String) {
    state.value = text
}

private fun addressComponentLambda36(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun addressComponentLambda37(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda39(state: MutableState<DropDownMenuParameter>): DropDownMenuParameter {
    return state.value
}

private fun addressComponentLambda4(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun addressComponentLambda40(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun addressComponentLambda41(state: MutableState<String>): String {
    return state.value
}

private fun addressComponentLambda43(state: MutableState<StateDropDownMenuParameter>): StateDropDownMenuParameter {
    return state.value
}

private fun addressComponentLambda6(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun addressComponentLambda7(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
