/*
 * Builds a number and subscription picker from parallel string lists packed into the fragment's
 * arguments. onCreateView reads the lists back by index into SubscriptionModel and
 * SelectNumberModel rows, hands them to two RecyclerView adapters and picks a default selected
 * number on the view model shared with the activity. An asynchronous last-login lookup may reorder
 * the number rows in place; these are the same list instance the number adapter holds.
 * onViewCreated then uses selectableNumbers, filled by onCreateView, to hide the number list when
 * nothing is selectable.
 */
package com.mj.callapp.ui.gui.selectsubscription

import app.account.AccountTokenUseCase as GetLastLoginNumberUseCase
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.addTo
import com.mj.callapp.databinding.SubscriptionListBinding
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.compat.SharedViewModelCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SelectSubscriptionNumberFragment : Fragment(), KoinComponent {

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so selectedNumber,
     * pendingCount and disposables are the same instance the summary fragment binds to.
     */
    val viewModel: SelectSubscriptionViewModel by SharedViewModelCompat.sharedViewModel(
        this,
        SelectSubscriptionViewModel::class.java
    )
    lateinit var binding: SubscriptionListBinding
    private lateinit var subscriptionAdapter: SelectSubscriptionAdapter
    /**
     * Assigned in onCreateView and read in onViewCreated, which the fragment lifecycle always runs
     * afterwards.
     */
    private lateinit var selectableNumbers: ArrayList<String>
    private val subscriptionService: GetLastLoginNumberUseCase by inject()
    private val screenTracker: AnalyticsTracker by inject()

    companion object Factory {
        // onCreateView reads the lists back by the same keys. The Triple's three lists become
        // parallel number, premium and validity lists. onCreateView indexes each group by one
        // driving list, so any list in a group that is shorter than its driver makes it throw
        // IndexOutOfBoundsException.
        fun newInstance(
            numbers: ArrayList<String>,
            machines: ArrayList<String>,
            selectableNumbers: ArrayList<String>,
            expiredStatusList: ArrayList<String>,
            standAloneStatusList: ArrayList<String>,
            ipplist: ArrayList<String>,
            subsValiditylist: ArrayList<String>,
            selectnumberdetails: kotlin.Triple<List<String>, List<String>, List<String>>,
            numisExpiredList: ArrayList<String>,
            isSAAReactivatedAtStoreList: ArrayList<String>
        ) =
            SelectSubscriptionNumberFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList("number.list", numbers)
                    putStringArrayList("machine.list", machines)
                    putStringArrayList("select.number.list", selectableNumbers)
                    putStringArrayList("expired.list", expiredStatusList)
                    putStringArrayList("standalone.list", standAloneStatusList)
                    putStringArrayList("validity.list", subsValiditylist)
                    putStringArrayList("ipp.list", ipplist)
                    // putStringArrayList takes only an ArrayList, so each List is copied into a
                    // new ArrayList through its constructor.
                    putStringArrayList("select.number.details.number", selectnumberdetails.first.let(::ArrayList))
                    putStringArrayList("select.number.details.premium", selectnumberdetails.second.let(::ArrayList))
                    putStringArrayList("select.number.details.validity", selectnumberdetails.third.let(::ArrayList))
                    putStringArrayList("select.number.details.validity", selectnumberdetails.third.let(::ArrayList))
                    putStringArrayList("number.expired.list", numisExpiredList.let(::ArrayList))
                    putStringArrayList("saa.reactivated.at.store.list", isSAAReactivatedAtStoreList)
                }
            }
    }

    // Returns 1 if any of the selectable number models is marked as expired, otherwise 0
    private fun countFlaggedSubscriptions(
        list: ArrayList<SelectNumberModel>,
        areExpiredSubscriptions: Boolean
    ): Int {
        // Returns as soon as the first "true" is found, so the result is only ever 0 or 1. For
        // example, flags ["false","true","true"] give 1. When areExpiredSubscriptions is false no
        // row is scanned. The result becomes SelectNumberAdapter's selectedPosition.
        var taskMode = 0
        if (areExpiredSubscriptions) {
            list.forEach {
                if (it.isExpired == "true") {
                    taskMode += 1
                    return taskMode
                }
            }
        }
        return taskMode
    }

    // Returns 1 if any of the subscriptions is marked as reactivated at store, otherwise 0
    private fun countFlaggedItems(
        list: ArrayList<SubscriptionModel>,
        pendingSAAReactivateAtStore: Boolean
    ): Int {
        // Same early return as countFlaggedSubscriptions, so the result is 0 or 1. It is gated by
        // pendingSAAReactivateAtStore and becomes SelectSubscriptionAdapter's selectedPosition.
        var taskMode = 0
        if (pendingSAAReactivateAtStore) {
            list.forEach {
                if (it.isSAAReactivatedAtStore == "true") {
                    taskMode += 1
                    return taskMode
                }
            }
        }
        return taskMode
    }

    /**
     * Moves the last-login row to index 0 only when the number is non-empty, does not start with
     * "0", is in numberList and its flag in expiredSubsModelList is "false". The index is found in
     * numberList but applied to selectNumberModel, which works because both were built in the same
     * order. Example: numbers [A,B,C], flags [false,false,true], last login B gives rows [B,A,C].
     * numberList itself is not reordered.
     */
    private fun moveLastLoginToFront(
        lastLoginNumber: String?,
        numberList: ArrayList<String>,
        expiredSubsModelList: ArrayList<String>,
        selectNumberModel: ArrayList<SelectNumberModel>
    ) = run {
        Timber.d("lastLoginNumber is $lastLoginNumber")
        if (!(null == lastLoginNumber || lastLoginNumber.isEmpty()) && !lastLoginNumber.startsWith(
                "0"
            )
        ) {
            // indexOf returns the first match, so a duplicated number moves only its first row.
            if (lastLoginNumber in numberList && expiredSubsModelList[numberList.indexOf
                    (lastLoginNumber)
                ] == "false"
            ) selectNumberModel.add(
                0,
                selectNumberModel.removeAt(numberList.indexOf(lastLoginNumber))
            )
        }
    }

    // Errors while reading the last login number are ignored
    private fun ignoreError(throwable: Throwable) = run {

    }

    /**
     * The view lookups use safe calls because findViewById may return null. The empty check must
     * run after onCreateView has filled selectableNumbers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenTracker.trackScreen(AppScreen.SelectSubscriptionNumberScreen)
        val numberList = view.findViewById<RecyclerView>(AppResources.ViewIds.selectNumberList)
        val noSelectableText = view.findViewById<TextView>(AppResources.ViewIds.emptyText)
        //  hide Recycler view if no items
        if (selectableNumbers.isEmpty()) {
            Timber.d("selectableNumbers isNull")
            numberList?.visibility = View.GONE
            noSelectableText?.setText(AppResources.StringResources.noSelectableNumbers)
            noSelectableText?.setTextColor(Color.RED)
            // Besides hiding the list and showing a red message, this marks the number as not
            // editable on the shared view model.
            viewModel.numberEditable.set(false)
        }
    }

    /**
     * Any missing argument key falls back to an empty list. With no arguments at all, no rows are
     * built and both "any not expired" flags end up false.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val selectedLayout =
            DataBindingUtil.inflate<SubscriptionListBinding>(
                inflater,
                AppResources.LayoutIds.selectSubscriptionNumber,
                container,
                false
            )
        binding = selectedLayout
        binding.viewModel = viewModel
        // get the number, machine and expiry info from the arguments
        val numberList: ArrayList<String> =
            arguments?.getStringArrayList("number.list") ?: arrayListOf()
        val machineList: ArrayList<String> =
            arguments?.getStringArrayList("machine.list") ?: arrayListOf()
        val booleanExpiredList: ArrayList<String> =
            arguments?.getStringArrayList("expired.list") ?: arrayListOf()
        val standAloneList: ArrayList<String> =
            arguments?.getStringArrayList("standalone.list") ?: arrayListOf()
        val validityList: ArrayList<String> =
            arguments?.getStringArrayList("validity.list") ?: arrayListOf()
        val ippList: ArrayList<String> = arguments?.getStringArrayList("ipp.list") ?: arrayListOf()

        val selectNumberNumberList: ArrayList<String> =
            arguments?.getStringArrayList("select.number.details.number")
                ?: arrayListOf()
        val selectNumberPremiumList: ArrayList<String> =
            arguments?.getStringArrayList("select.number.details.premium")
                ?: arrayListOf()
        val selectNumberValidityList: ArrayList<String> =
            arguments?.getStringArrayList("select.number.details.validity")
                ?: arrayListOf()
        val isExpiredNumberList: ArrayList<String> =
            arguments?.getStringArrayList("number.expired.list") ?: arrayListOf()
        val isSAAReactivateAtStore: ArrayList<String> =
            arguments?.getStringArrayList("saa.reactivated.at.store.list") ?: arrayListOf()

        selectableNumbers = arguments?.getStringArrayList("select.number.list") ?: arrayListOf()
        // displayNames receives the machine-indexed number list, not the selectable numbers.
        viewModel.displayNames = numberList
        Timber.d("Selectable numbers in fragment $selectableNumbers and size is ${selectableNumbers.size}")

        var subscriptions = ArrayList<SubscriptionModel>()
        // The machine list drives this loop. Every other machine-indexed list is read at the same
        // index and must be at least as long.
        for (index in machineList.indices) {
            subscriptions.add(
                SubscriptionModel(
                    machine = machineList[index],
                    number = numberList[index],
                    isExpired = booleanExpiredList[index],
                    validity = validityList[index],
                    isStandAlone = standAloneList[index],
                    ippBalance = ippList[index],
                    isSAAReactivatedAtStore = isSAAReactivateAtStore[index]
                )
            )
        }

        // True when at least one machine entry has expired flag "false". For example, flags
        // ["true","false"] give true. This flag decides whether the plans adapter is selectable
        // and whether countFlaggedItems scans at all.
        var pendingSAAReactivateAtStore: Boolean =
            machineList.filterIndexed { index, _ ->
                booleanExpiredList[index] == "false"
            }.isNotEmpty()

        var selectNumberModel = ArrayList<SelectNumberModel>()
        for (index in selectNumberNumberList.indices) {
            selectNumberModel.add(
                SelectNumberModel(
                    number = selectNumberNumberList[index],
                    isExpired = isExpiredNumberList[index],
                    isPremium = selectNumberPremiumList[index],
                    validity = selectNumberValidityList[index]
                )
            )
        }

        // Same test over the per-number flags: true if any number is not expired. It gates
        // countFlaggedSubscriptions and the number adapter's hasSelection.
        var areExpiredSubscriptions: Boolean =
            selectNumberNumberList.filterIndexed { index, _ ->
                isExpiredNumberList[index] == "false"
            }.isNotEmpty()


        // The emitted last-login number is passed to moveLastLoginToFront. A failure goes to
        // ignoreError, which leaves the row order unchanged. The disposable is kept on the shared
        // view model rather than being disposed by this fragment.
        subscriptionService.execute().subscribe({
            moveLastLoginToFront(
                lastLoginNumber = it,
                numberList = selectNumberNumberList,
                expiredSubsModelList = isExpiredNumberList,
                selectNumberModel = selectNumberModel
            )
        }, ::ignoreError).addTo(viewModel.disposables)

        // Reset every time the view is recreated.
        viewModel.pendingCount.set(0)

        Timber.d("selectNumbersModel $selectNumberModel")

        val showSelectSubscriptionError = countFlaggedSubscriptions(

            selectNumberModel, areExpiredSubscriptions
        )
        val showSAAReactivateStoreError =
            countFlaggedItems(subscriptions, pendingSAAReactivateAtStore)
        viewModel.dialogVisible.value = true
        var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        // The plans adapter receives the subscription rows together with the number rows, plus the
        // 0-or-1 position computed just above.
        val itemAdapter =
            SelectSubscriptionAdapter(
                context = requireContext(),
                objects = subscriptions,
                viewModel = viewModel,
                selectable = pendingSAAReactivateAtStore,
                selectedPosition = showSAAReactivateStoreError,
                selectNumbersModel = selectNumberModel
            )
        subscriptionAdapter = itemAdapter
        val selectNumberAdapter = SelectNumberAdapter(
            context = requireContext(),
            objects = selectNumberModel,
            viewModel = viewModel,
            hasSelection = areExpiredSubscriptions,
            selectedPosition = showSelectSubscriptionError
        )

        // To show SAA as selected in order of priroity
        if (subscriptions.firstOrNull()?.isStandAlone == "true") {
            // A stand-alone first subscription wins. Otherwise the first number row becomes the
            // default. The second branch checks selectableNumbers but reads selectNumberModel, so
            // if the last-login callback has already run, its reordered row is the one chosen.
            viewModel.selectedNumber.set(subscriptions[0].number)
        } else
            if (selectableNumbers.size > 0) {
                viewModel.selectedNumber.set(selectNumberModel[0].number)
            }
        // The plans list shows the machine-indexed subscriptions, while the numbers list shows the
        // number rows.
        binding.plansRecyclerView.adapter = subscriptionAdapter

        binding.plansRecyclerView.layoutManager = layoutManager

        binding.numbersRecyclerView.adapter = selectNumberAdapter
        binding.numbersRecyclerView.layoutManager = LinearLayoutManager(activity)
        return binding.root
    }
}
