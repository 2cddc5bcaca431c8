/*
 * Wraps the text of one survey option, which defaults to empty, and prints it in toString.
 */
package app.model

class SurveyOptionsListModel (var optionString: String = "") {

    override fun toString(): String {
        return "SurveyOptionsListModel( optionString= $optionString)"
    }
}
