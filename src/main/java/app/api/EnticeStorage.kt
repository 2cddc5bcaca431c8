package app.api

/** Keeps the entice value the server sends with calls. */
interface EnticeStorage {
    fun saveEntice(entice: String)

    fun getEntice(): String

    fun setEntice(entice: String)
}
