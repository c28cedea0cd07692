package com.melbero.cgxlib;

/**
 * The pad editor's piece ids by control name.
 */
public final class ViewId {
	public static final int padD = ViewIds.padPiece01;
	public static final int padL = ViewIds.padPiece02;
	public static final int padR = ViewIds.padPiece03;
	public static final int btA = ViewIds.padPiece04;
	public static final int btB = ViewIds.padPiece05;
	public static final int btX = ViewIds.padPiece06;
	public static final int btY = ViewIds.padPiece07;
	public static final int btL = ViewIds.padPiece08;
	public static final int btR = ViewIds.padPiece09;
	public static final int btSelect = ViewIds.padPiece10;
	public static final int btStart = ViewIds.padPiece11;
	public static final int btEnter = ViewIds.padPiece12;
	public static final int btEsc = ViewIds.padPiece13;
	public static final int btL3 = ViewIds.padPiece14;
	public static final int btR3 = ViewIds.padPiece15;
	public static final int btSettings = ViewIds.padPiece16;
	public static final int btLTr = ViewIds.leftShoulder;
	public static final int btRTr = ViewIds.rightShoulder;
}
