/*
 * Mutable box for a single string that starts empty and can be overwritten.
 */
package app.model

class ValueHolder{
    var value: String = ""

}
