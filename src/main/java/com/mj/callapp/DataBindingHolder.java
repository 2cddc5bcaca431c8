/*
 * Empty class that carries the data binding library's build-info annotation.
 */
package com.mj.callapp;

@androidx.databinding.BindingBuildInfo
public class DataBindingHolder {
}
