/*
 * Empty final class with no fields or methods.
 */
package com.mj.callapp.device.utils;

public final class UtilsPlaceholderOne {
}
