package com.mj.callapp.ui.gui.main

import androidx.lifecycle.ViewModel

/**
 * The learn-more screen shows static text only; its view model holds no state.
 */
class LearnMoreViewModel : ViewModel()
