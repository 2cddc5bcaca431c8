/*
 * Renders survey answers as a single-choice list of checkboxes and mirrors the choice into the
 * survey view model. A click stores the tapped position and rebinds every row. Each bind then
 * ticks only the stored row, sets showError when the last option is chosen, and copies the chosen
 * option's text into the survey response. For the last option it copies the surveyChoice value
 * instead. setSurveyOptions replaces the list and triggers the same full rebind.
 */
package com.mj.callapp.ui.gui.signup

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.SurveyOptionsListModel
import com.mj.callapp.R
import com.mj.callapp.databinding.SignupBinding3
import com.mj.callapp.ui.BindingViewHolder
import org.koin.core.component.KoinComponent
import timber.log.Timber

class SurveyOptionsAdapter(private val viewModel: SignUpSurveyViewModel, val activity:SignUpSurveyActivity) :
    RecyclerView.Adapter<BindingViewHolder<SignupBinding3>>(), KoinComponent {
    private val surveyOptions = ArrayList<SurveyOptionsListModel>()
    /**
     * A value of -1 means no option is chosen yet, so no row is ticked and no response is written.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int {
        // Return the number of items in your data set
        return surveyOptions.size
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<SignupBinding3>,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val surveyOption = surveyOptions[position]
        holder.binding.message = surveyOption.optionString
        holder.binding.user = viewModel

        holder.binding.termsCheckBox.isChecked = selectedPosition == position

        // This runs for every bound row, so the flag is written once per row with the same value.
        // For example, with 4 options, position 3 sets it true, and positions 0 to 2 or -1 set it
        // false.
        if(selectedPosition == surveyOptions.size - 1) {
            viewModel.getShowError().set(true)
        } else {
            viewModel.getShowError().set(false)
        }

        // The full notifyDataSetChanged rebinds every visible row, which clears the previously
        // ticked box and gives radio-button behaviour.
        holder.binding.termsCheckBox.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
        }

        // For example, with options A, B and C: choosing B (position 1) sets the response to B's
        // optionString. Choosing C skips this branch, and the next one applies.
        if (selectedPosition != -1 && selectedPosition != surveyOptions.size - 1) {
            viewModel.getSurveyResponse().set(
                this.surveyOptions[selectedPosition].optionString)
        }

        // The last option takes its response from surveyChoice
        if(selectedPosition == surveyOptions.size - 1) {
            viewModel.getSurveyResponse().set(viewModel.getSurveyChoice().get())
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<SignupBinding3> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<SignupBinding3>(
            layoutInflater,
            R.layout.item_survey_option,
            parent,
            false
        )
        binding.step = this
        val imageDrawable: Drawable? = AppCompatResources.getDrawable(parent.context, R.drawable.survey_checkbox)
        binding.termsCheckBox.setCompoundDrawablesWithIntrinsicBounds(imageDrawable, null, null, null);
        return BindingViewHolder(binding)
    }

    /**
     * This replaces the contents rather than appending, and leaves selectedPosition unchanged.
     */
    fun setSurveyOptions(surveyOptionsList: List<SurveyOptionsListModel>) {
        Timber.d("surveyOptionsList: $surveyOptionsList")
        surveyOptions.clear()
        surveyOptions.addAll(surveyOptionsList)
        notifyDataSetChanged()
    }
}
