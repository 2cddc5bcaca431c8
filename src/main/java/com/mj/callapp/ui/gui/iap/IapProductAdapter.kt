/*
 * Shows IapProduct titles in a RecyclerView and sends row clicks to the callback passed to the
 * constructor. Each inflated row binding receives this adapter as its purchase variable, so clicks
 * come back through onProductClicked with a row position. That position is resolved against the
 * same product list the rows were bound from. setProducts replaces that list and redraws every
 * row.
 */
package com.mj.callapp.ui.gui.iap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.AppResources
import app.purchase.IapProduct
import com.mj.callapp.databinding.IapPurchaseBinding
import com.mj.callapp.ui.BindingViewHolder
import org.koin.core.component.KoinComponent
import timber.log.Timber

class IapProductAdapter(
    private val onClickOnIapProduct: (View, IapProduct) -> Unit
) : RecyclerView.Adapter<BindingViewHolder<IapPurchaseBinding>>(), KoinComponent {

    private val products = mutableListOf<IapProduct>()

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: BindingViewHolder<IapPurchaseBinding>, position: Int) {
        val product = products[position]
        holder.binding.apply {
            // The row's adapter position is bound as count. onProductClicked expects exactly such
            // a position into the current products list.
            count = position
            title = product.title
        }
    }

    // Method for handling the click event
    fun onProductClicked(view: View, position: Int) {
        // The position must be valid for the current list. A position kept from before setProducts
        // shrank the list would throw IndexOutOfBoundsException.
        onClickOnIapProduct(view, products[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<IapPurchaseBinding> = DataBindingUtil.inflate<IapPurchaseBinding>(
        LayoutInflater.from(parent.context),
        AppResources.LayoutIds.IAP_PURCHASE,
        parent,
        false
    ).apply {
        // The adapter is set once, when the row is created rather than on each bind, because every
        // row shares the same adapter.
        purchase = this@IapProductAdapter
    }.run { BindingViewHolder(this) }

    /**
     * Sets the list of products shown by the adapter.
     *
     * @param productsList is list of IapProducts.
     */
    fun setProducts(productsList: List<IapProduct>) {
        Timber.i("productsList: $productsList")
        // The list is cleared first so the new products replace the old ones instead of being
        // appended. notifyDataSetChanged then redraws all rows, since no difference between the
        // lists is computed.
        products.clear()
        products.addAll(productsList)
        notifyDataSetChanged()
    }

}
