/*
 * Empty final class with no fields or methods.
 */
package com.mj.callapp.ui;

public final class UiPlaceholder {}
