/*
 * Declares a class with no fields or methods, so it adds no behavior.
 */
package com.torlerio.factory.utils;

public class DateUtils {
}
