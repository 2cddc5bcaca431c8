/*
 * A plain holder for a call's rating, selected answers, free-text opinion and reachability.
 */
package app.model

/**
 * Because this is a data class, equality and hashing compare the IntArray by reference, not by
 * content.
 */
data class CallRating (
        var rating: Int,
        var selectedAnswers: IntArray,
        var opinion: String,
        var reachability: String
)
