/*
 * Wraps a data binding as a RecyclerView holder for its root view.
 */
package com.mj.callapp.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<out T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
