/*
 * Maps a call log UI model's direction and its missed and declined flags to a display status.
 * mapCallType only delegates to resolveCallType.
 */
package com.mj.callapp.ui.model;

import app.model.CallLogEntry;

public final class CallLogEntryTypeMapper {


    public final static CallLogEntryUiModel.CallStatus mapCallType(CallLogEntryUiModel uiModel) {
        return resolveCallType(uiModel);
    }

    private final static CallLogEntryUiModel.CallStatus resolveCallType(CallLogEntryUiModel uiModel) {
        // Branch order matters: an incoming call that is both missed and declined yields MISS,
        // because the missed check runs first.
        if (CallLogEntry.CallType.INCOMING == uiModel.getCallType() && uiModel.getMissed()) {
            return CallLogEntryUiModel.CallStatus.MISS;
        } else if (CallLogEntry.CallType.INCOMING == uiModel.getCallType() && uiModel.getDeclined()) {
            return CallLogEntryUiModel.CallStatus.DECLINED;
        } else if (CallLogEntry.CallType.INCOMING == uiModel.getCallType() && !uiModel.getMissed()) {
            return CallLogEntryUiModel.CallStatus.IN;
        } else if ((CallLogEntry.CallType.OUTGOING == uiModel.getCallType() && uiModel.getMissed())) {
            return CallLogEntryUiModel.CallStatus.OUT;
        } else if ((CallLogEntry.CallType.OUTGOING == uiModel.getCallType() && !uiModel.getMissed())) {
            return CallLogEntryUiModel.CallStatus.OUT;
        } else {
            return CallLogEntryUiModel.CallStatus.UNDEFINED;
        }
    }
}
