/*
 * Holds one email address: its text in number, an integer labelType and a free-text label. setType
 * writes labelType despite its name, and toString prints all three values inside parentheses.
 */
package app.contacts

/**
 * Class containing a single email address. An email address has:
 *
 *
 *  -: type,
 *  -: number,
 *  -: label.
 */
class EmailAddress {
    @JvmField var labelType = 0
    @JvmField var number: String = ""
    @JvmField var label: String = ""

    fun getNumber(): String {
        return number
    }

    fun getLabel(): String {
        return label
    }

    fun getLabelType(): Int {
        return labelType
    }

    fun setNumber(number: String) {
        this.number = number
    }

    fun setLabel(label: String) {
        this.label = label
    }

    fun setType(labelType: Int) {
        this.labelType = labelType
    }

    override fun toString(): String {
        return "($number label=$label labelType=$labelType)"
    }
}
