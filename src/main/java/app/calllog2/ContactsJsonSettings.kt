package app.calllog2

/**
 * Gson model of the "Version" object of a call log or address book document. No caller reads
 * its members, so unknown keys are dropped.
 */
class ContactsJsonSettings
