/*
 * Three slide states: idle, moving left or moving right.
 */
package cn.galnerel.happyhelp.view;

enum SlideState {
	IDLE, GOING_LEFT, GOING_RIGHT
}
