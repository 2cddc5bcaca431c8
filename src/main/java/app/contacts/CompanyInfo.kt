/*
 * An immutable holder for five company strings that are set once through the constructor and read
 * back through getters; there are no setters.
 */
package app.contacts

class CompanyInfo(
    private val company: String,
    private val department: String,
    private val jobDescription: String,
    private val symbol: String,
    private val officeAddress: String
) {

    fun getCompany()       = company

    fun getDepartment()    = department

    fun getJobDescription()= jobDescription

    fun getOfficeAddress() = officeAddress

    fun getSymbol()        = symbol
}
