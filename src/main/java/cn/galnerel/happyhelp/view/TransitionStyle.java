/*
 * Names twelve transition styles; only the constants are declared here.
 */
package cn.galnerel.happyhelp.view;

public enum TransitionStyle {
	Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut, RotateUp, RotateDown, Accordion
}
