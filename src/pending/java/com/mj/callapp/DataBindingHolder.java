package com.mj.callapp;

/**
 * Declares no members and carries only this annotation.
 */
@androidx.databinding.e_2
public class DataBindingHolder {
}
