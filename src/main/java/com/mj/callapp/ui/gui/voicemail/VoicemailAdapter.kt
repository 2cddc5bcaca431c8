/*
 * Shows voicemails in a RecyclerView where at most one row is expanded at a time to reveal its
 * header and player, and rows can be swiped open to delete a message after a confirmation dialog.
 * Each message id gets one VoicemailItemViewModel, created through Koin the first time its row is
 * bound and then cached, so playback and loading state survive rebinding. Delete hides the row at
 * once, runs the request on the io scheduler and shows the row again if the request fails. Every
 * state change calls notifyDataSetChanged, so each row re-reads the selection and visibility on
 * its next bind.
 */
package com.mj.callapp.ui.gui.voicemail

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mj.callapp.R
import com.mj.callapp.databinding.VoicemailItemBinding3 as VoicemailItemBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.VoicemailUiModel
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactRemoteIconRes
import com.mj.callapp.ui.utils.formatDurationHours
import app.phone.PhoneNumberFacade
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.util.Locale

class VoicemailAdapter(private val viewModel: VoicemailViewModel) : RecyclerView.Adapter<BindingViewHolder<VoicemailItemBinding>>(),
        KoinComponent {

    /**
     * Holds the distinct list given to setVoicemails; its indexes are the adapter positions.
     */
    private val voicemails = mutableListOf<VoicemailUiModel>()
    /**
     * Index of the expanded row, or -1 when no row is expanded.
     */
    private var selectedPosition = -1
    /**
     * Set by the positive button and read by the dismiss listener, which runs after either button
     * is pressed.
     */
    private var deleteConfirmed: Boolean = false
    /**
     * Player of the most recently expanded row, paused when a different row is expanded.
     */
    private var currentPlayer: VoicemailItemViewModel? = null
    private var disposables = CompositeDisposable()

    // Used to bind the voicemail model to the item view using data binding.
    private val players = HashMap<String, VoicemailItemViewModel>()

    /**
     * Pressing Delete sets the flag and calls onDeleteCall, so the dismiss that follows skips
     * onCancelCall. Pressing Cancel, or dismissing the dialog any other way, leaves the flag false
     * and calls onCancelCall. The flag is then reset so the next dialog starts from false.
     */
    private fun showDeleteDialog(context: Context, pos: Int, onDeleteCall: (c: Context, p: Int) -> Unit, onCancelCall : (c: Context) -> Unit) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        builder.setView(inflater.inflate(R.layout.dialog_delete_voicemail, null))
        // Capitalises only the first letter of the label, so "delete" becomes "Delete".
        builder.setPositiveButton(context.getString(R.string.delete).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }) { dialog, _ ->
            deleteConfirmed = true
            onDeleteCall(context, pos)
        }
        builder.setNegativeButton(context.getString(R.string.cancel).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }) { dialog, id ->
            deleteConfirmed = false
        }
        builder.setOnDismissListener { dialog ->
            if (!deleteConfirmed) {
                onCancelCall(context)
            }
            deleteConfirmed = false
        }
        val dialog = builder.create()
        // The bold style is set in the show listener because the dialog's buttons are reached
        // through getButton only once the dialog is shown.
        dialog.setOnShowListener { d ->
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }
        dialog.show()
    }

    /**
     * For a non-blank id, hides the row before the request finishes. On success it drops the
     * cached player and clears the selection if this row was expanded; on failure it shows a toast
     * and restores the row. A blank id sends no request and only logs the item.
     */
    public fun deleteVoicemail(context: Context, pos : Int){
        val msgId = voicemails[pos].getMessageId()
        if (msgId.isNotBlank()) {
            voicemails[pos].visible = false
            // Relies on onBindViewHolder having already cached a player for this message id.
            players[msgId]!!.deleteVoicemail(msgId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        Timber.d("Voicemail  removed")
                        players[msgId]?.pausePlayback()
                        players.remove(msgId)
                        // Clears the selection so the expanded state is not passed to whichever
                        // row moves into this index.
                        if (selectedPosition == pos) selectedPosition = -1
                        notifyDataSetChanged()
                    },
                    {
                        Toast.makeText(context,"Oops we can not delete this item!", Toast.LENGTH_LONG).show()
                        voicemails[pos].visible = true
                        players[msgId]!!.loading.set(false)
                        notifyDataSetChanged()
                    })

        } else {
            val voicemail = voicemails[pos]
            Timber.d("pos = $pos; ${voicemail.getCallerName()}; ${voicemail.getDialedDid()};")
            FirebaseCrashlytics.getInstance().log("pos = $pos; ${voicemail.getCallerName()}; ${voicemail.getDialedDid()};")
            players[msgId]?.loading?.set(false)
        }
    }


    /**
     * The item is read at bindingAdapterPosition, but the selection test and the click listener
     * below use the position parameter that was captured at bind time.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<VoicemailItemBinding>, @SuppressLint("RecyclerView") position: Int) {
        val voicemail = voicemails[holder.bindingAdapterPosition]
        val binding = holder.binding
        // Uses the caller name only when there is no dialed number; for example, an empty number
        // with the name "Ann" gives "Ann". Otherwise the number is shown in dialable form.
        var transcript: String = if ((voicemail.getDialedDid().isEmpty() && voicemail.getCallerName().isNotEmpty())){
            voicemail.getCallerName()
        } else
            PhoneNumberFacade.toDialable(voicemail.getDialedDid())
        binding.setTranscript(transcript)
        binding.setTime(formatDurationHours(voicemail.getDurationSeconds().toLong()))
        binding.setCallerName(voicemail.formatOrigTime(holder.itemView.context))
        binding.setContactName("")
        binding.setDate("")
        binding.setVoicemailUrl("")
        binding.swipeLayout.setOffset(voicemail.offset)
        // The bar's maximum is in milliseconds, so a 30-second message gives 30000.
        binding.loadingBar.setMax(voicemail.getDurationSeconds() * 1000)
        val phone = PhoneNumberFacade.formatNumber(voicemail.getDialedDid())
        // Takes the first contact whose key contains the formatted number, in the map's iteration
        // order. An empty formatted number matches no contact.
        val match = viewModel.contactsByNumber.entries.firstOrNull { phone.isNotEmpty() && it.key.contains(phone) }
        val s = match?.value
        // A matching contact replaces the number shown as the title with the contact's name and
        // fills in the avatar fields.
        if(s != null) {
            binding.setTranscript(s.name)
            binding.setDate(PhoneNumberFacade.formatNumber(voicemail.getDialedDid()))
            binding.setVoicemailUrl("${s.avatarUri.toString()}")
            binding.setContactName(s.initials)
            binding.setPosition(s.contactRemoteIconRes())
            binding.setDuration(s.contactAvatarColor())
            binding.setUnread(s.isRemote())
        }

        val selected = position == selectedPosition
        binding.headerLayout.setVisibility(if (selected) View.VISIBLE else View.GONE)
        binding.playerLayout.setVisibility(if (selected) View.VISIBLE else View.GONE)
        binding.footerLayout.setBackgroundColor(if (selected) ContextCompat.getColor(holder.itemView.context, R.color.voicemail_selected_background) else ContextCompat.getColor(holder.itemView.context, R.color.voicemail_background))

        if(selected) {
            binding.contactAvatar.setBackgroundResource(R.drawable.bg_contact_avatar_selected)
        } else {
            binding.contactAvatar.setBackgroundResource(R.drawable.bg_contact_avatar)
        }
        // One player view model per message, reused across binds
        var player = players[voicemail.getMessageId()]
        // The first bind of a message builds its player with the voicemail as the Koin parameter;
        // later binds reuse the cached one.
        if (player == null ) {
            player = get<VoicemailItemViewModel> { parametersOf(voicemail) }
            players[voicemail.getMessageId()] = player
        }
        binding.setContactInfo(player)

        // Do this binding in the onBind to adjust the item bar state based on selection
        binding.setVoicemailStatus(object : VoicemailItemListener{
            // Tapping a collapsed row pauses the previous player and expands this row; tapping the
            // expanded row collapses it. The full rebind then recomputes every row's selected
            // flag.
            override fun onItemAction(view : View, messageId: String?) {
                if (!selected) {
                    if (currentPlayer != null){
                        currentPlayer!!.pausePlayback()
                    }
                    selectedPosition = position
                    currentPlayer = player
                    currentPlayer!!.onClickActivated(view)
                } else {
                    selectedPosition = -1
                }
                notifyDataSetChanged()
            }
        })
        // Delete voicemail function
        binding.setPlaybackState(object : VoicemailViewListener {
            override fun onViewClicked(view: View) {
                // A row that is being removed has no adapter position, so the click is ignored.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION){
                    players[voicemails[holder.bindingAdapterPosition].getMessageId()]!!.loading.set(true)
                    players[voicemails[holder.bindingAdapterPosition].getMessageId()]?.stopTracking()
                    val c: Context = view.context
                    // Cancelling closes the swipe and clears the loading flag that was set just
                    // above.
                    showDeleteDialog(c, holder.bindingAdapterPosition, ::deleteVoicemail, {
                        holder.binding.swipeLayout.close()
                        players[voicemails[holder.bindingAdapterPosition].getMessageId()]!!.loading.set(false)
                    })
                }
            }
        })

        // Deleted rows stay in the list, with visible set to false, until the list is replaced, so
        // their views are hidden with GONE.
        if(!voicemail.visible) {
            binding.swipeLayout.setVisibility(View.GONE)
        } else {
            binding.swipeLayout.setVisibility(View.VISIBLE)
        }
        // Applies the bindings now so a recycled view does not briefly show the previous item's
        // values.
        binding.executePendingBindings()
    }

    override fun onViewRecycled(holder: BindingViewHolder<VoicemailItemBinding>) {
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION){
            // Saves the swipe offset so the next bind of this item restores it.
            voicemails[holder.bindingAdapterPosition].offset = holder.binding.swipeLayout.getOffset()
            players[voicemails[holder.bindingAdapterPosition].getMessageId()]?.disposeSubscriptions()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VoicemailItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // The item is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        val binding = DataBindingUtil.inflate<VoicemailItemBinding>(inflater,
                R.layout.item_voicemail, parent, false) as VoicemailItemBinding
        return BindingViewHolder(binding)
    }

    fun setVoicemails(newVoicemails : List<VoicemailUiModel>) {
        Timber.d("setVoicemails: ${newVoicemails.size}")
        voicemails.clear()
        // Duplicates are removed by equals, so [a, b, a] becomes [a, b]. The player cache, keyed
        // by message id, is kept across calls.
        voicemails.addAll(newVoicemails.distinct())
        notifyDataSetChanged()
    }

    override fun getItemCount() = voicemails.size
}
