/*
 * Declares an empty final class that has no fields or methods.
 */
package cn.galnerel.happyhelp;

public final class EmptyConstants {
}
