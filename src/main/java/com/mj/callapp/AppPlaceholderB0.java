/*
 * Empty final class with no fields, methods or declared constructor.
 */
package com.mj.callapp;

public final class AppPlaceholderB0 {
}
